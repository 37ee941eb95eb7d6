/*
 * A mutable holder filled field by field from the uploads table and read back by the list screens.
 * Every field except ID is private. Its pin getter and setter do not follow the get/set pattern,
 * so they are called by their exact names.
 */
package com.velnezo.simplefilesharing.model;

/**
 * One row of the uploads table: a file shared by code, with its shown name (aliance), upload time,
 * pin flag (non-zero means pinned) and readable size. ID is public because callers use both ID and
 * getID().
 */
public class ShareUploadedFiles {
    /**
     * Public as well as having accessors; writing the field directly and calling setID change the
     * same value.
     */
    public int ID;
    private String filepath;
    private String name;
    /**
     * The name shown to the user, which can differ from name.
     */
    private String aliance;
    /**
     * Kept as the stored text, so ordering by it is ordering by string.
     */
    private String dateTime;
    /**
     * Stored as an int, not a boolean, matching the table column.
     */
    private int is_pinned;
    /**
     * Already formatted for display, so it cannot be summed or compared as a number.
     */
    private String filesize;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliance() {
        return aliance;
    }

    public void setAliance(String aliance) {
        this.aliance = aliance;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Not named getIs_pinned, so code that expects get-style accessors will not find it.
     */
    public int is_pinned() {
        return is_pinned;
    }

    public void set_pinned(int is_pinned) {
        this.is_pinned = is_pinned;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
