/*
 * Holds a FrameLayout root with close and download image buttons, a download hint view and a video
 * player, exposing each as a final field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.media_preview.widget.VideoDownloadView;
import com.flyjingfish.openimagefulllib.StandardOpenImageVideoPlayer2;

/** View binding for open_image_fragment_video.xml; its owner looks the views up and builds it. */
public final class FragmentVideoPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView closeButton;

    public final ImageView downloadButton;

    public final VideoDownloadView downloadHint;

    public final StandardOpenImageVideoPlayer2 videoPlayer;

    /**
     * Stores each argument as passed, without lookup or null check, so the caller must supply
     * views from the same inflated tree.
     */
    public FragmentVideoPreviewBinding(FrameLayout rootView, ImageView closeButton, ImageView downloadButton, VideoDownloadView downloadHint, StandardOpenImageVideoPlayer2 videoPlayer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.downloadButton = downloadButton;
        this.downloadHint = downloadHint;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Returns FrameLayout rather than View, so callers can use the root's concrete type without a
     * cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
