// Stand-in for ML Kit barcode scanning (Google Maven only, not reachable here): only the members this app calls; decoding is done with ZXing.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

/** A detected barcode. */
public class Barcode {
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final int format;
    private final Point[] cornerPoints;

    public Barcode(String rawValue, int format) {
        this(rawValue, format, new Point[0]);
    }

    public Barcode(String rawValue, int format, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.format = format;
        this.cornerPoints = cornerPoints;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    /** The smallest rectangle holding the corner points; empty when none are known. */
    public Rect getBoundingBox() {
        Rect box = new Rect();
        for (int i = 0; i < cornerPoints.length; i++) {
            Point p = cornerPoints[i];
            if (i == 0) {
                box.set(p.x, p.y, p.x, p.y);
            } else {
                box.union(p.x, p.y);
            }
        }
        return box;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }
}
