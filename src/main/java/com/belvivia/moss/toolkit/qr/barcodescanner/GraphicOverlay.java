package com.belvivia.moss.toolkit.qr.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.belvivia.moss.call.LayoutChangeListener;
import com.google.common.base.Preconditions;

import java.util.ArrayList;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview).
 *
 * <p>Graphics are drawn in image coordinates and mapped to view coordinates through a matrix that
 * scales the image to fill the view and crops it around the center.
 */
public class GraphicOverlay extends View {
    /**
     * Guards the graphics list and image size, which are written from other threads and read in
     * onDraw.
     */
    public final Object lock = new Object();
    public final ArrayList<Graphic> graphics = new ArrayList<>();
    // Matrix for transforming from image coordinates to overlay view coordinates.
    public final Matrix transform = new Matrix();

    /** Base class for a custom graphics object to be rendered within the graphic overlay. */
    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /** Draw the graphic on the supplied canvas. */
        public abstract void draw(Canvas canvas);
    }

    public int imageWidth;

    public int imageHeight;

    public float scaleFactor = 1.0f;

    public float offsetX;

    public float offsetY;

    /**
     * Starts out true so the first draw computes the matrix.
     */
    public boolean transformationDirty = true;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A layout change alters the view size, so the matrix has to be rebuilt.
        addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
    }

    /**
     * Sets the source image size and marks the transformation matrix for recomputation.
     */
    public final void setImageDimensions(int width, int height) {
        // Zero or negative sizes are rejected, which keeps the ratio math in the matrix update
        // from dividing by zero.
        Preconditions.checkArgument(width > 0, "image width must be positive");
        Preconditions.checkArgument(height > 0, "image height must be positive");

        synchronized (lock) {
            this.imageWidth = width;
            this.imageHeight = height;
            this.transformationDirty = true;
        }

        // postInvalidate is used because it may be called from a thread other than the UI thread.
        postInvalidate();
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Recomputes the scale and crop offsets only when they are marked dirty; callers must hold the
     * lock.
     */
    public final void updateTransformationMatrix() {
        // Skips the update until an image size has been set.
        if (!transformationDirty || imageWidth <= 0 || imageHeight <= 0) return;

        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) getWidth() / getHeight();

        offsetX = 0.0f;
        offsetY = 0.0f;

        // Example: a 400x300 image in a 1000x500 view gives a ratio of 1.33, under 2, so the scale
        // is 2.5 and offsetY is (750 - 500) / 2 = 125.
        if (viewRatio > imageRatio) {
            // View is wider than the image, scale to fit width
            scaleFactor = (float) getWidth() / imageWidth;
            // Center vertical crop
            offsetY = (getWidth() / imageRatio - getHeight()) / 2;
        } else {
            // View is taller than image, scale to fit height
            scaleFactor = (float) getHeight() / imageHeight;
            // Center horizontal crop
            offsetX = (getHeight() * imageRatio - getWidth()) / 2;
        }

        transform.reset();
        transform.setScale(scaleFactor, scaleFactor);
        // The offsets are subtracted so the scaled image stays centered and its overflow is
        // cropped equally on both sides.
        transform.postTranslate(-offsetX, -offsetY);

        transformationDirty = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Holding the lock keeps the size and graphics from changing partway through a draw.
        synchronized (lock) {
            updateTransformationMatrix();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
