// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** Makes video encoders, hardware ones where the stand-in would have them. */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    private final SoftwareVideoEncoderFactory softwareFactory = new SoftwareVideoEncoderFactory();

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return softwareFactory.createEncoder(info);
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return softwareFactory.getSupportedCodecs();
    }
}
