/*
 * Declares a holder class with an empty nested options class and no other members.
 */
package com.belvivia.moss.toolkit.qr.barcodescanner;

public class BarcodeScannerHolder {
    public static class ScannerOptions {
    }
}
