// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/** A source of video frames; what its capturer observer receives goes to the sinks of its tracks. */
public class VideoSource extends MediaSource {
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            for (VideoSink sink : sinks) {
                sink.onFrame(frame);
            }
        }
    };

    public VideoSource(long nativeSource) {
        super(nativeSource);
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    void addSink(VideoSink sink) {
        sinks.addIfAbsent(sink);
    }

    void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
