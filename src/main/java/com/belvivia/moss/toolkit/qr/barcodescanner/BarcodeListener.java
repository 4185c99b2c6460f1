/*
 * Declares an empty marker interface that has no methods.
 */
package com.belvivia.moss.toolkit.qr.barcodescanner;

public interface BarcodeListener {}
