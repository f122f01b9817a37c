/*
 * Value object holding a requested or configured image width, height and scale type. It can be
 * built from numbers or from a "width,height[,type]" string, and toString writes that same shape,
 * which TFSImageConfigMap uses as a lookup key.
 */
package com.alibaba.doraemon.image;

import java.security.InvalidParameterException;

public class TFSImageRect {

    private long width;

    private long height;

    private TFSScaleType type;

    public TFSImageRect(long width, long height) {
        super();
        this.width = width;
        this.height = height;
        // The two-argument form defaults to the zoom scale type.
        this.type = TFSScaleType.zoom;
    }

    public TFSImageRect(long width, long height, TFSScaleType type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public TFSImageRect(String rectString) {

        if (rectString == null) {
            // Only null is checked here; a string without a comma fails on parts[1] with
            // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            throw new InvalidParameterException();
        }

        String[] parts = rectString.split(",");
        this.width = Long.valueOf(parts[0]);
        this.height = Long.valueOf(parts[1]);
        // Only exactly three parts set a type; two parts, or more than three, fall back to zoom.
        if (parts.length == 3) {
            this.type = TFSScaleType.buildScaleType(parts[2]);
        } else {
            this.type = TFSScaleType.zoom;
        }
    }

    public long getHeight() {
        return height;
    }

    /**
     * @return the type
     */
    public TFSScaleType getScaleType() {
        return type;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    /**
     * @param type the type to set
     */
    public void setScaleType(TFSScaleType type) {
        this.type = type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append(width).append(",").append(height);
        // The type part and its comma are added only when the scale type's text is not empty.
        if (!type.toString().equals("")) {
            sb.append(",").append(type.toString());
        }
        return sb.toString();
    }

}
