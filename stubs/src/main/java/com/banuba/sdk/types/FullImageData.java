// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.types;

import android.util.Size;
import com.banuba.sdk.effect_player.CameraOrientation;
import java.nio.ByteBuffer;

/** A full camera image in three planes. */
public class FullImageData {
    /** How the image is turned and mirrored. */
    public static class Orientation {
        public final CameraOrientation cameraOrientation;
        public final boolean requireMirroring;
        public final int faceOrientation;

        public Orientation(CameraOrientation cameraOrientation, boolean requireMirroring, int faceOrientation) {
            this.cameraOrientation = cameraOrientation;
            this.requireMirroring = requireMirroring;
            this.faceOrientation = faceOrientation;
        }
    }

    final Size size;
    final ByteBuffer[] planes;
    final int[] rowStrides;
    final Orientation orientation;

    public FullImageData(Size size, ByteBuffer planeY, ByteBuffer planeU, ByteBuffer planeV, int rowStrideY,
            int rowStrideU, int rowStrideV, int pixelStrideY, int pixelStrideU, int pixelStrideV, Orientation orientation) {
        this.size = size;
        this.planes = new ByteBuffer[] {copy(planeY), copy(planeU), copy(planeV)};
        this.rowStrides = new int[] {rowStrideY, rowStrideU, rowStrideV};
        this.orientation = orientation;
    }

    private static ByteBuffer copy(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source.duplicate());
        copy.flip();
        return copy;
    }

    public Size getSize() {
        return size;
    }

    public ByteBuffer getPlane(int index) {
        return planes[index].duplicate();
    }

    public int getRowStride(int index) {
        return rowStrides[index];
    }
}
