// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** Makes video decoders. */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[] {new VideoCodecInfo("VP8"), new VideoCodecInfo("VP9")};
    }
}
