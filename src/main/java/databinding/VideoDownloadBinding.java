/*
 * Groups the views of the video download overlay: a circular progress indicator plus status and
 * title texts, under a VideoDownloadView root. It has no inflate or bind, so whoever creates it
 * passes in views it already found, and nothing here checks them for null.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.media_preview.widget.VideoDownloadView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding for layout_video_download.xml; its owner looks the views up and builds it. */
public final class VideoDownloadBinding implements ViewBinding {
    private final VideoDownloadView rootView;

    public final CircularProgressIndicator progressBar;

    public final TextView statusText;

    public final TextView titleText;

    public VideoDownloadBinding(VideoDownloadView rootView, CircularProgressIndicator progressBar, TextView statusText, TextView titleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    /**
     * Narrows the return type to VideoDownloadView, so callers get the custom view without a cast.
     */
    @Override
    public VideoDownloadView getRoot() {
        return rootView;
    }
}
