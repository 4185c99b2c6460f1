/*
 * Renders one video track into a SurfaceViewRenderer child that is built on each attach to a
 * window and released on each detach. The scale mode and mirror flag are kept in fields so they
 * can be applied again to every new renderer. The NativeTrackManager holds the track, asks
 * isRendererActive whether a renderer exists, and calls onTrackAcquired and onTrackReleaseImminent
 * to add the renderer as a sink of the native track and to remove it again.
 */
package co.torvavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import co.torvavel.model.MediaStreamTrack;
import co.torvavel.model.MediaTrackSink;
import co.torvavel.util.EglUtils;
import co.torvavel.util.NativeTrackManager;
import co.torvavel.webrtc.RendererCommon;
import co.torvavel.webrtc.SurfaceViewRenderer;
import co.torvavel.webrtc.VideoTrack;

/**
 * Shows the video of one participant track. The renderer exists while the view is attached to a
 * window; the native track of the set track is acquired then and released on detach.
 */
public class VideoView extends FrameLayout implements MediaTrackSink, NativeTrackManager.Listener {

    /** How the video is fitted into the view. */
    public enum VideoScaleMode {
        FIT(RendererCommon.ScalingType.SCALE_ASPECT_FIT),
        FILL(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        private final RendererCommon.ScalingType rendererScaleType;

        VideoScaleMode(RendererCommon.ScalingType rendererScaleType) {
            this.rendererScaleType = rendererScaleType;
        }

        public RendererCommon.ScalingType getRendererScaleType() {
            return rendererScaleType;
        }
    }

    /**
     * Owns the track set on this view and reports back through the listener methods at the end of
     * the class.
     */
    private final NativeTrackManager trackManager;
    /**
     * Null while the view is detached, so getSurfaceViewRenderer also returns null then.
     */
    private SurfaceViewRenderer surfaceViewRenderer;
    private VideoScaleMode videoScaleMode = VideoScaleMode.FILL;
    private boolean mirrorHorizontally;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackManager = new NativeTrackManager(context.getApplicationContext(), this);
    }

    public SurfaceViewRenderer getSurfaceViewRenderer() {
        return surfaceViewRenderer;
    }

    @Override
    public MediaStreamTrack getTrack() {
        return trackManager.getTrack();
    }

    @Override
    public void setTrack(MediaStreamTrack track) {
        trackManager.setTrack(track);
    }

    public VideoScaleMode getVideoScaleMode() {
        return videoScaleMode;
    }

    public void setVideoScaleMode(VideoScaleMode videoScaleMode) {
        this.videoScaleMode = videoScaleMode;
        // The stored field is what onAttachedToWindow applies again, so the choice survives a
        // detach and a later attach.
        new SetScalingTypeCoroutine(this, videoScaleMode).run();
    }

    public boolean getMirrorHorizontally() {
        return mirrorHorizontally;
    }

    public void setMirrorHorizontally(boolean mirror) {
        mirrorHorizontally = mirror;
        new SetMirrorCoroutine(this, mirror).run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(getContext());
        // Every view uses the one process-wide EGL context from EglUtils.
        renderer.init(EglUtils.INSTANCE.getEglBase().getEglBaseContext(), null);
        surfaceViewRenderer = renderer;
        addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new SetScalingTypeCoroutine(this, videoScaleMode).run();
        new SetMirrorCoroutine(this, mirrorHorizontally).run();
        // The renderer is stored and configured before acquiring, so isRendererActive already
        // returns true and onTrackAcquired has a sink to add.
        trackManager.acquireNativeTrack();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The track is released before the field is cleared, so onTrackReleaseImminent removes the
        // same renderer that was added as its sink.
        trackManager.releaseNativeTrack();
        SurfaceViewRenderer renderer = surfaceViewRenderer;
        surfaceViewRenderer = null;
        if (renderer != null) {
            removeView(renderer);
            renderer.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isRendererActive() {
        return surfaceViewRenderer != null;
    }

    @Override
    public void onTrackAcquired(VideoTrack track) {
        track.addSink(surfaceViewRenderer);
    }

    @Override
    public void onTrackReleaseImminent(VideoTrack track) {
        track.removeSink(surfaceViewRenderer);
    }
}
