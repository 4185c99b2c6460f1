// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.input;

import com.banuba.sdk.types.FrameData;

/** Feeds frames to the player it is used by. */
public class StreamInput {
    /** Receives the pushed frames. */
    public interface Receiver {
        void onFrame(FrameData frameData, long timestampNs);
    }

    private volatile Receiver receiver;

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void push(FrameData frameData, long timestampNs) {
        Receiver current = receiver;
        if (current != null) {
            current.onFrame(frameData, timestampNs);
        }
    }
}
