// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked photo or video. */
public class LocalMedia {
    /** The path as picked. */
    public String c;
    public String d;
    /** The file's real path. */
    public String i;
    /** The MIME type. */
    public String o;
    public boolean J;

    private long id;
    private int width;
    private int height;
    private int cropImageWidth;
    private int cropImageHeight;
    private long duration;
    private long size;
    private String fileName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return c;
    }

    public void setPath(String path) {
        this.c = path;
    }

    public String getRealPath() {
        return i;
    }

    public void setRealPath(String realPath) {
        this.i = realPath;
    }

    public String getMimeType() {
        return o;
    }

    public void setMimeType(String mimeType) {
        this.o = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropImageWidth() {
        return cropImageWidth;
    }

    public void setCropImageWidth(int cropImageWidth) {
        this.cropImageWidth = cropImageWidth;
    }

    public int getCropImageHeight() {
        return cropImageHeight;
    }

    public void setCropImageHeight(int cropImageHeight) {
        this.cropImageHeight = cropImageHeight;
    }

    /** Length of a video in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
