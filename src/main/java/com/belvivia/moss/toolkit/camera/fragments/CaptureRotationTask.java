/*
 * Runnable that stores its angle on the fragment's rotationAngle, wrapped into the range 0 up to
 * 360 degrees.
 */
package com.belvivia.moss.toolkit.camera.fragments;

public final class CaptureRotationTask implements Runnable {
    public final CaptureFragment fragment;

    public final float angle;

    @Override 
    public final void run() {
        // Normalize the angle into the range [0, 360)
        float normalized = this.angle % 360.0F;
        CaptureFragment fragment = this.fragment;
        fragment.rotationAngle = normalized;
        // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and is raised to 270 here,
        // while 450 gives 90 and needs no adjustment.
        if (normalized < 0.0F) {
            fragment.rotationAngle = normalized + 360.0F;
        }
    }

    public CaptureRotationTask(CaptureFragment fragment, float angle) {
        this.fragment = fragment;
        this.angle = angle;
    }
}
