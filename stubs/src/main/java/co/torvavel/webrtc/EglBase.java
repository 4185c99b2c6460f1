// Stand-in for the call SDK's native WebRTC media layer (a device-level media engine, not rebuilt): only the members the SDK calls.
package co.torvavel.webrtc;

/** The shared EGL context of renderers and codecs; the stand-in holds no GL state. */
public class EglBase {
    /** An EGL context handle. */
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
