/*
 * Implements the ZXing Writer contract by refusing every request: the four-argument encode
 * forwards with null hints, and the five-argument form always throws IllegalArgumentException
 * naming the requested format.
 */
package app.barcode3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.EncodeHintType;

import java.util.Map;

public final class UnsupportedBarcodeWriter implements Writer {
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Forwarding with null hints sends both overloads to the same failure path.
        return encode(contents, format, width, height, null);
    }

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
}
