/*
 * Gives typed access to the nine child views of a home conversation row: texts, images, a
 * background view and a Lottie animation view. It offers no inflate method, so a caller inflates
 * the row and passes it to bind. bind checks each id in a fixed order and either returns a binding
 * with all nine non-null or throws, naming the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_home_conversation_room.xml. */
public final class RecyclerItemHomeConversationRoomBinding implements ViewBinding {
    private final View rootView;

    public final TextView nameText;

    public final View itemBackground;

    public final TextView contentText;

    public final ImageView avatarImage;

    public final ImageView callIcon;

    public final LottieAnimationView sendStateView;

    public final TextView unreadBadge;

    public final TextView timeText;

    public final ImageView muteIcon;

    /**
     * Private so every instance passes through bind's nine null checks first.
     */
    private RecyclerItemHomeConversationRoomBinding(View rootView, TextView nameText, View itemBackground, TextView contentText, ImageView avatarImage, ImageView callIcon, LottieAnimationView sendStateView, TextView unreadBadge, TextView timeText, ImageView muteIcon) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.itemBackground = itemBackground;
        this.contentText = contentText;
        this.avatarImage = avatarImage;
        this.callIcon = callIcon;
        this.sendStateView = sendStateView;
        this.unreadBadge = unreadBadge;
        this.timeText = timeText;
        this.muteIcon = muteIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects the row's root with all nine ids below it; nothing is created or attached here.
     */
    public static RecyclerItemHomeConversationRoomBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step sets id before looking the view up, so when a break leaves the block, id
            // names exactly the view that was absent.
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.itemBackground;
            View itemBackground = ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }
            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.callIcon;
            ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
            if (callIcon == null) {
                break missingId;
            }
            id = R.id.sendStateView;
            // Needs a LottieAnimationView under this id for the typed result to hold.
            LottieAnimationView sendStateView = ViewBindings.findChildViewById(rootView, id);
            if (sendStateView == null) {
                break missingId;
            }
            id = R.id.unreadBadge;
            TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
            if (unreadBadge == null) {
                break missingId;
            }
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.muteIcon;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }
            // All lookups succeeded at this point, so the returned binding has no null fields.
            return new RecyclerItemHomeConversationRoomBinding(rootView, nameText, itemBackground, contentText, avatarImage, callIcon, sendStateView, unreadBadge, timeText, muteIcon);
        }
        // Only the first miss in check order is reported. For example, a row missing both callIcon
        // and muteIcon throws for callIcon.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
