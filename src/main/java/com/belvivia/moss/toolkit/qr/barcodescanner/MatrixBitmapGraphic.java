package com.belvivia.moss.toolkit.qr.barcodescanner;

import android.graphics.Canvas;

/**
 * Graphic drawn onto the canvas with the overlay's image-to-view matrix.
 */
public class MatrixBitmapGraphic extends GraphicOverlay.Graphic {
    @Override
    public final void draw(Canvas canvas) {
        // Draws using the overlay's current image-to-view matrix.
        canvas.drawBitmap(null, overlay.transform, null);
    }

    protected MatrixBitmapGraphic() {
        // Built with a null overlay, so draw dereferences a null overlay unless one is assigned.
        super(null);
    }
}
