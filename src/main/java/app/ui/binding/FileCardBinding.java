/*
 * Collects a file card's download animation, icon, name and size views under their
 * MessageFileCardView root; the constructor only stores what it receives and checks none of it for
 * null, so whoever builds it must pass found views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.moss.home.widget.MessageFileCardView;

/** View binding for layout_message_file_card_view.xml; its owner looks the views up and builds it. */
public final class FileCardBinding implements ViewBinding {
    private final MessageFileCardView rootView;

    public final LottieAnimationView fileCardDownload;

    public final AppCompatImageView fileCardIcon;

    public final TextView fileCardName;

    public final TextView fileCardSize;

    public FileCardBinding(MessageFileCardView rootView, LottieAnimationView fileCardDownload, AppCompatImageView fileCardIcon, TextView fileCardName, TextView fileCardSize) {
        this.rootView = rootView;
        this.fileCardDownload = fileCardDownload;
        this.fileCardIcon = fileCardIcon;
        this.fileCardName = fileCardName;
        this.fileCardSize = fileCardSize;
    }

    /**
     * Returns the MessageFileCardView itself, the same view whose children these fields hold.
     */
    @Override
    public MessageFileCardView getRoot() {
        return rootView;
    }
}
