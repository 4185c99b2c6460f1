/*
 * Public final class implementing p_2, with only an empty public constructor.
 */
package app.barcode2;

import com.google.zxing.p_2;

public final class NoopBarcodeWriter implements p_2 {

    public NoopBarcodeWriter() {
    }
}
