// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

import android.content.Context;

/** Makes media sources and tracks. */
public class PeerConnectionFactory {
    private static long nextHandle = 1;

    /** Process-wide options given once before the first factory is made. */
    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        /** Builds [InitializationOptions]. */
        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    /** Builds a [PeerConnectionFactory]. */
    public static class Builder {
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        /**
         * The encoder and decoder factories set on the builder are ignored, and nothing checks
         * that initialize ran; WebRTC throws IllegalStateException when it has not.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private static boolean initialized;

    /**
     * This only sets a flag, where WebRTC loads its native library and starts its native side.
     */
    public static synchronized void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    private static synchronized long newHandle() {
        return nextHandle++;
    }

    public VideoSource createVideoSource(boolean isScreencast, boolean alignTimestamps) {
        return new VideoSource(newHandle());
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return createVideoSource(isScreencast, true);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(newHandle(), id, source);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(newHandle());
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(newHandle(), id);
    }

    public void dispose() {
    }
}
