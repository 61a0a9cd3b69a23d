/*
 * Value object for a MediaStore row; only the path counts for equality and hash, so lists and sets
 * match a photo built from a bare path with id 0.
 */
package com.norvofen.zlh.view.photoPicker.entity;

/**
 * One picked photo; two photos are the same when their paths are.
 */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
