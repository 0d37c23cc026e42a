// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package model;

import android.text.TextUtils;

/** A clip to play: a directory, the primary and secondary file in it with their aligns, looping. */
public final class VideoSourceBuilder {
    private String directory;
    private String primaryFile;
    private int primaryAlign;
    private String secondaryFile;
    private int secondaryAlign;
    private boolean looping;

    public VideoSourceBuilder setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public VideoSourceBuilder setPrimaryFile(String file, int align) {
        this.primaryFile = file;
        this.primaryAlign = align;
        return this;
    }

    public VideoSourceBuilder setSecondaryFile(String file, int align) {
        this.secondaryFile = file;
        this.secondaryAlign = align;
        return this;
    }

    public VideoSourceBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** Valid when a directory and a primary file are set. */
    public boolean isValid() {
        return !TextUtils.isEmpty(directory) && !TextUtils.isEmpty(primaryFile);
    }

    public String getDirectory() {
        return directory;
    }

    public String getPrimaryFile() {
        return primaryFile;
    }

    public int getPrimaryAlign() {
        return primaryAlign;
    }

    public boolean isLooping() {
        return looping;
    }
}
