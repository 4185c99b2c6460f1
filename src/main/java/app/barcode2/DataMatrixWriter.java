/*
 * A ZXing Writer whose encode calls produce no matrix: the four-argument form forwards with null
 * hints, and the five-argument form throws IllegalArgumentException in every case.
 */
package app.barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Empty contents get their own message; a null contents fails here with
        // NullPointerException from isEmpty.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }
    }
}
