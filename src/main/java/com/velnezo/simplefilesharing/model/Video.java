/*
 * A mutable holder for one video, filled through setters. Only path, title and size can be read
 * back; duration and modification date are stored but have no getters here.
 */
package com.velnezo.simplefilesharing.model;

import java.util.Date;

/**
 * A video on the device: path, title, size in whole megabytes, duration and modification date.
 */
public class Video {
    private String path;
    private String title;
    /**
     * In whole megabytes, not bytes, unlike the byte sizes kept by the picker models.
     */
    private long size;
    private long duration;
    private Date dateModified;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Stores the given Date object itself; later changes to that object show up here.
     */
    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }
}
