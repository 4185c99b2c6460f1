package com.belvivia.moss.toolkit.qr.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Graphic drawn onto the canvas with the overlay's image-to-view matrix.
 */
public class MatrixBitmapGraphic extends GraphicOverlay.Graphic {
    private final Bitmap bitmap;

    @Override
    public final void draw(Canvas canvas) {
        // Draws using the overlay's current image-to-view matrix.
        canvas.drawBitmap(bitmap, overlay.transform, null);
    }

    protected MatrixBitmapGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        // Built on the overlay it is drawn on, with the bitmap it draws.
        super(overlay);
        this.bitmap = bitmap;
    }
}
