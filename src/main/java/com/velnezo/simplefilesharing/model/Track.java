/*
 * A read-only holder for an audio track: it has getters and no setters. Size and length are
 * display strings, so they cannot be compared as numbers without parsing.
 */
package com.velnezo.simplefilesharing.model;

/**
 * An audio track on the device: path, title, and its size and length as shown text.
 */
public class Track {
    private String path;
    private String title;
    private String size;
    private String length;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getLength() {
        return length;
    }
}
