package app.barcode3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public final class UnsupportedBarcodeWriter implements Writer {
    /**
     * Every call throws IllegalArgumentException, regardless of contents, format, size or hints.
     */
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, EnumMap hints) {
        throw new IllegalArgumentException("Can only encode PDF_417, but got " + BarcodeFormat.QR_CODE);
    }
}
