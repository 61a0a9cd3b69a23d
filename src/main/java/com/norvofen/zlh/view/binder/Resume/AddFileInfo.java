/*
 * Holds one file entry as fixed values: a display name, its size in bytes, a preformatted time
 * string, its absolute path and a numeric date. Only getters are exposed, so every value is set
 * once in the constructor.
 */
package com.norvofen.zlh.view.binder.Resume;

/**
 * A document found on the device: name, size in bytes, formatted date, absolute path and the
 * last-modified time used for sorting.
 */
public class AddFileInfo {
    private String name;
    private long size;
    /**
     * This is already formatted text for display. It is kept separate from date, so sorting by
     * date never has to parse it.
     */
    private String time;
    private boolean check;
    private String path;
    private long date;

    public AddFileInfo(String name, long size, String time, boolean check, String path, long date) {
        this.name = name;
        this.size = size;
        this.time = time;
        this.check = check;
        this.path = path;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }
}
