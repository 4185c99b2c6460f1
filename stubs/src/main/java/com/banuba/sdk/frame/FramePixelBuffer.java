// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.frame;

import java.nio.ByteBuffer;

/** The pixels of one output frame, in planes. */
public class FramePixelBuffer {
    private final int width;
    private final int height;
    private final ByteBuffer[] planes;
    private final int[] bytesPerRow;

    public FramePixelBuffer(int width, int height, ByteBuffer[] planes, int[] bytesPerRow) {
        this.width = width;
        this.height = height;
        this.planes = planes;
        this.bytesPerRow = bytesPerRow;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getPlane(int index) {
        return planes[index].duplicate();
    }

    public int getBytesPerRowOfPlane(int index) {
        return bytesPerRow[index];
    }
}
