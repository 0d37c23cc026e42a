// Stand-in for the alpha-video player library (outside code; no registry serves it as a jar).
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

/** A clip to play: a directory, the portrait and landscape file in it with their aligns, looping. */
public final class DataSource {
    private String baseDir;
    private String portraitPath;
    private int portraitScaleType;
    private String landscapePath;
    private int landscapeScaleType;
    private boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        return this;
    }

    public DataSource setPortraitPath(String path, int scaleType) {
        this.portraitPath = path;
        this.portraitScaleType = scaleType;
        return this;
    }

    public DataSource setLandscapePath(String path, int scaleType) {
        this.landscapePath = path;
        this.landscapeScaleType = scaleType;
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** Valid when a directory and a portrait file are set. */
    public boolean isValid() {
        return !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(portraitPath);
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public int getPortraitScaleType() {
        return portraitScaleType;
    }

    public boolean isLooping() {
        return looping;
    }
}
