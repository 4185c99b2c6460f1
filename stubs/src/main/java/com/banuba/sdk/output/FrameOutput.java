// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.output;

import com.banuba.sdk.frame.FramePixelBuffer;
import com.banuba.sdk.frame.FramePixelBufferFormat;

/** Hands each rendered frame to a callback. */
public class FrameOutput implements IOutput {
    /** Receives the rendered frames. */
    public interface IFramePixelBufferProvider {
        void onFrame(IOutput output, FramePixelBuffer buffer);
    }

    private final IFramePixelBufferProvider callback;
    private FramePixelBufferFormat format = FramePixelBufferFormat.I420_BT601_FULL;
    private volatile boolean closed;

    public FrameOutput(IFramePixelBufferProvider callback) {
        this.callback = callback;
    }

    public void setFormat(FramePixelBufferFormat format) {
        this.format = format;
    }

    public void deliver(FramePixelBuffer buffer) {
        if (!closed) {
            callback.onFrame(this, buffer);
        }
    }

    public void close() {
        closed = true;
    }
}
