/*
 * A mutable holder for a device image. Only the path can be read back; the title has a setter but
 * no getter.
 */
package com.velnezo.simplefilesharing.model;

/**
 * An image on the device: its file path and title.
 */
public class Image {
    private String path;
    private String title;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
