/*
 * A mutable holder filled through the setters. path and type are read together to decide how an
 * item is sent. Only contacts are described as carrying a uri, so code reading uri must expect
 * null for other kinds.
 */
package com.velnezo.simplefilesharing.model;

import android.net.Uri;

/**
 * A picked item: its file path (or number, for call logs), its kind ("Image", "Video", "Music",
 * "Files", "Application", "Calllog", "Contact") and, for contacts, its uri.
 */
public class FileToSendPath {
    /**
     * Holds a file path for most kinds but a phone number for call logs, so it cannot always be
     * opened as a file.
     */
    private String path;
    private String type;
    private Uri uri;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
