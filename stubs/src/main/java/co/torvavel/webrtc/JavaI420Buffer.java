// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import java.nio.ByteBuffer;

/** An I420 buffer held in Java byte buffers. */
public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideU;
    private final int strideV;

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU,
            ByteBuffer dataV, int strideV) {
        this.width = width;
        this.height = height;
        this.dataY = dataY;
        this.dataU = dataU;
        this.dataV = dataV;
        this.strideY = strideY;
        this.strideU = strideU;
        this.strideV = strideV;
    }

    /**
     * The release callback is ignored, so it never runs; WebRTC's JavaI420Buffer keeps it and runs
     * it once the buffer's reference count drops to zero.
     */
    public static JavaI420Buffer wrap(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU,
            int strideU, ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        return new JavaI420Buffer(width, height, dataY, strideY, dataU, strideU, dataV, strideV);
    }

    public static JavaI420Buffer allocate(int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        return new JavaI420Buffer(width, height, ByteBuffer.allocateDirect(width * height), width,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public ByteBuffer getDataY() {
        return dataY.slice();
    }

    @Override
    public ByteBuffer getDataU() {
        return dataU.slice();
    }

    @Override
    public ByteBuffer getDataV() {
        return dataV.slice();
    }

    @Override
    public int getStrideY() {
        return strideY;
    }

    @Override
    public int getStrideU() {
        return strideU;
    }

    @Override
    public int getStrideV() {
        return strideV;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        return this;
    }

    /**
     * No reference count is kept here: retain and release do nothing, where in WebRTC they change
     * the count.
     */
    @Override
    public void retain() {
    }

    @Override
    public void release() {
    }
}
