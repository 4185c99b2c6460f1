/*
 * Joins the p_2 and BarcodeHandler interfaces in one final class with an empty body.
 */
package app.barcode3;


import com.google.zxing.p_2;

public final class BarcodeWriterAdapter implements p_2, BarcodeHandler {
}
