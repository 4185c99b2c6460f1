// Stand-in for ML Kit barcode scanning (Google Maven only, not reachable here): only the members this app calls; decoding is done with ZXing.
package com.google.mlkit.vision.barcode.common;

/** A detected barcode. */
public class Barcode {
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final int format;

    public Barcode(String rawValue, int format) {
        this.rawValue = rawValue;
        this.format = format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }
}
