/*
 * A plain mutable holder for one tag, filled field by field through the setters. The adapters read
 * the name and colour, and they match tags by id turned into a string.
 */
package com.velnezo.simplefilesharing.model;

/**
 * One row of the tags table: its id, name, colour and whether it is one of the default tags.
 */
public class AllTags {
    /**
     * Other code matches tags by this id turned into text, e.g. 3 becomes "3".
     */
    private int id;
    private String tag;
    /**
     * A packed ARGB int, passed straight to setBackgroundColor by the tag adapters.
     */
    private int color;
    /**
     * Kept as a raw int exactly as stored in the tags table, not as a boolean.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
