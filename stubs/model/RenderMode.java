// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package model;

public enum RenderMode {
    GL_TEXTURE_VIEW
}
