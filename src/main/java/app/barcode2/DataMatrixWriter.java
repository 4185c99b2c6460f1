package app.barcode2;

import com.google.zxing.v_2;

import java.util.EnumMap;

/**
 * Every call throws. Empty contents get their own message.
 */
public final class DataMatrixWriter implements v_2 {
    @Override
    public com.google.zxing.common.b_2 a(String contents, com.google.zxing.a_2 format, int width, int height, EnumMap hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + com.google.zxing.a_2.QR_CODE);
        }
    }
}
