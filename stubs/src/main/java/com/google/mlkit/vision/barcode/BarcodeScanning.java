// Stand-in for ML Kit barcode scanning (Google Maven only, not reachable here): only the members this app calls; decoding is done with ZXing.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Creates barcode scanners. */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                try {
                    return Tasks.forResult(decode(image, options.getFormats()));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            // This stub does nothing on close, unlike ML Kit, where close releases the detector.
            @Override
            public void close() {
            }
        };
    }

    private static List<Barcode> decode(InputImage image, int formats) {
        Bitmap bitmap = image.getBitmapInternal();
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result;
            if (formats == Barcode.FORMAT_QR_CODE) {
                result = new QRCodeReader().decode(binary, hints);
            } else {
                MultiFormatReader reader = new MultiFormatReader();
                reader.setHints(hints);
                result = reader.decodeWithState(binary);
            }
            List<Barcode> barcodes = new ArrayList<>();
            // Unlike ML Kit, which reports each barcode found with its own format constant, this
            // stub gives at most one barcode, and any non-QR result gets FORMAT_ALL_FORMATS.
            int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_ALL_FORMATS;
            ResultPoint[] found = result.getResultPoints();
            Point[] points = new Point[found == null ? 0 : found.length];
            for (int i = 0; i < points.length; i++) {
                points[i] = new Point((int) found[i].getX(), (int) found[i].getY());
            }
            barcodes.add(new Barcode(result.getText(), format, points));
            return barcodes;
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return Collections.emptyList();
        }
    }
}
