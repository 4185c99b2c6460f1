// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A track of video; the frames of its source go to the sinks added to it. A track made again from
 * the handle of a factory-made track shares that track's source.
 */
public class VideoTrack extends MediaStreamTrack {
    private static final Map<Long, VideoSource> sourcesByHandle = new ConcurrentHashMap<>();
    private final VideoSource source;
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(long nativeTrack) {
        this(nativeTrack, String.valueOf(nativeTrack), sourcesByHandle.get(nativeTrack));
    }

    public VideoTrack(long nativeTrack, String id, VideoSource source) {
        super(nativeTrack, id);
        this.source = source;
        if (source != null) {
            sourcesByHandle.put(nativeTrack, source);
        }
    }

    public void addSink(VideoSink sink) {
        if (sinks.addIfAbsent(sink) && source != null) {
            source.addSink(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        if (sinks.remove(sink) && source != null) {
            source.removeSink(sink);
        }
    }

    @Override
    public void dispose() {
        for (VideoSink sink : sinks) {
            removeSink(sink);
        }
    }
}
