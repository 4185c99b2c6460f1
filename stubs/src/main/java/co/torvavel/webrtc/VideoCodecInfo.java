// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import java.util.Collections;
import java.util.Map;

/** Names a video codec and its parameters. */
public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public VideoCodecInfo(String name) {
        this(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }
}
