/*
 * Keeps typed references to the thirty required child views of the profile screen. These cover
 * toolbar, avatar and name texts, public-key rows, action buttons, a list, and three state views
 * for loading, content and success. There is no inflate method: the caller inflates the layout and
 * passes the root to bind. bind resolves every ID in a fixed order and throws naming the first one
 * it could not find. All fields are final and set once, so a built binding never changes which
 * views it points at.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belvivia.moss.base.widget.CopyView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.contact.widget.AddFriendShipInfo;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_profile.xml. */
public final class ProfileViewBinding implements ViewBinding {
    /**
     * The view passed to bind. Every field below was found beneath it.
     */
    private final View rootView;

    public final LinearLayout llMoments;

    public final AddFriendShipInfo llApplying;

    public final BaseToolbar profileToolbar;

    public final Button btnVoiceOrVideoCall;

    public final Button btnMessages;

    public final TextView tvWhatsUp;

    /**
     * Typed as plain View, so any widget with this ID satisfies the lookup, and callers can only
     * use View methods without a cast.
     */
    public final View profileMoments;

    public final LinearLayout llOtherRequestAccepted;

    public final LinearLayout llWhatsUp;

    public final RecyclerView recyclerView;

    public final TextView tvNpub;

    public final CopyView copyNpub;

    public final ImageView ivAvatar;

    public final TextView tvRealName;

    public final TextView tvName;

    public final TextView tvRegion;

    public final TextView tvDescription;

    public final TextView blockedHint;

    public final View layoutActions;

    public final LinearLayout llPublicKey;

    public final LinearLayout llAbout;

    public final TextView tvDisplayName;

    /**
     * Declared as TextView, so bind accepts any TextView subclass placed under this ID in the
     * layout.
     */
    public final TextView etPublicKey;

    /**
     * loadingView, contentView and successView are plain Views. The lookup checks only that the ID
     * exists, not what kind of widget it is.
     */
    public final View loadingView;

    public final View contentView;

    public final View successView;

    public final TextView nameView;

    public final TextView descriptionView;

    public final ImageView avatarView;

    public final Button actionButton;

    /**
     * The constructor assigns fields in a different order from its parameters, which is harmless
     * because each final field is set once. bind's call must still list the thirty arguments in
     * parameter order, because many share a type, such as TextView or LinearLayout, and a swap
     * would compile unnoticed.
     */
    private ProfileViewBinding(View rootView, LinearLayout llMoments, AddFriendShipInfo llApplying, BaseToolbar profileToolbar, Button btnVoiceOrVideoCall, Button btnMessages, TextView tvWhatsUp, View profileMoments, LinearLayout llOtherRequestAccepted, LinearLayout llWhatsUp, RecyclerView recyclerView, TextView tvNpub, CopyView copyNpub, ImageView ivAvatar, TextView tvRealName, TextView tvName, TextView tvRegion, TextView tvDescription, TextView blockedHint, View layoutActions, LinearLayout llPublicKey, LinearLayout llAbout, TextView tvDisplayName, TextView etPublicKey, View loadingView, View contentView, View successView, TextView nameView, TextView descriptionView, ImageView avatarView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.successView = successView;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.etPublicKey = etPublicKey;
        this.tvDisplayName = tvDisplayName;
        this.llAbout = llAbout;
        this.llPublicKey = llPublicKey;
        this.llMoments = llMoments;
        this.llApplying = llApplying;
        this.profileToolbar = profileToolbar;
        this.btnVoiceOrVideoCall = btnVoiceOrVideoCall;
        this.btnMessages = btnMessages;
        this.tvWhatsUp = tvWhatsUp;
        this.profileMoments = profileMoments;
        this.llOtherRequestAccepted = llOtherRequestAccepted;
        this.llWhatsUp = llWhatsUp;
        this.recyclerView = recyclerView;
        this.tvNpub = tvNpub;
        this.copyNpub = copyNpub;
        this.ivAvatar = ivAvatar;
        this.tvRealName = tvRealName;
        this.tvName = tvName;
        this.tvRegion = tvRegion;
        this.tvDescription = tvDescription;
        this.blockedHint = blockedHint;
        this.layoutActions = layoutActions;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Runs thirty lookups beneath rootView, from llMoments through actionButton, and stops at the
     * first one that returns null. Its cost grows with the number of IDs, since each lookup
     * searches the tree again.
     */
    public static ProfileViewBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it names the view that failed.
            id = R.id.llMoments;
            LinearLayout llMoments = ViewBindings.findChildViewById(rootView, id);
            if (llMoments == null) {
                break missingId;
            }
            id = R.id.llApplying;
            AddFriendShipInfo llApplying = ViewBindings.findChildViewById(rootView, id);
            if (llApplying == null) {
                break missingId;
            }
            id = R.id.profileToolbar;
            BaseToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileToolbar == null) {
                break missingId;
            }
            id = R.id.btnVoiceOrVideoCall;
            Button btnVoiceOrVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceOrVideoCall == null) {
                break missingId;
            }
            id = R.id.btnMessages;
            Button btnMessages = ViewBindings.findChildViewById(rootView, id);
            if (btnMessages == null) {
                break missingId;
            }
            id = R.id.tvWhatsUp;
            TextView tvWhatsUp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsUp == null) {
                break missingId;
            }
            id = R.id.profileMoments;
            View profileMoments = ViewBindings.findChildViewById(rootView, id);
            if (profileMoments == null) {
                break missingId;
            }
            id = R.id.llOtherRequestAccepted;
            LinearLayout llOtherRequestAccepted = ViewBindings.findChildViewById(rootView, id);
            if (llOtherRequestAccepted == null) {
                break missingId;
            }
            id = R.id.llWhatsUp;
            LinearLayout llWhatsUp = ViewBindings.findChildViewById(rootView, id);
            if (llWhatsUp == null) {
                break missingId;
            }
            // This uses the same ID as PreferencesBinding. Each binding searches only beneath its
            // own root, so the shared ID does not mix their views.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvNpub;
            TextView tvNpub = ViewBindings.findChildViewById(rootView, id);
            if (tvNpub == null) {
                break missingId;
            }
            id = R.id.copyNpub;
            CopyView copyNpub = ViewBindings.findChildViewById(rootView, id);
            if (copyNpub == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tvRealName;
            TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
            if (tvRealName == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvRegion;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.blockedHint;
            TextView blockedHint = ViewBindings.findChildViewById(rootView, id);
            if (blockedHint == null) {
                break missingId;
            }
            id = R.id.layoutActions;
            View layoutActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }
            id = R.id.llPublicKey;
            LinearLayout llPublicKey = ViewBindings.findChildViewById(rootView, id);
            if (llPublicKey == null) {
                break missingId;
            }
            id = R.id.llAbout;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }
            id = R.id.tvDisplayName;
            TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }
            id = R.id.etPublicKey;
            TextView etPublicKey = ViewBindings.findChildViewById(rootView, id);
            if (etPublicKey == null) {
                break missingId;
            }
            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.successView;
            View successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only after all thirty views were found, so none of the fields is null.
            return new ProfileViewBinding(rootView, llMoments, llApplying, profileToolbar, btnVoiceOrVideoCall, btnMessages, tvWhatsUp, profileMoments, llOtherRequestAccepted, llWhatsUp, recyclerView, tvNpub, copyNpub, ivAvatar, tvRealName, tvName, tvRegion, tvDescription, blockedHint, layoutActions, llPublicKey, llAbout, tvDisplayName, etPublicKey, loadingView, contentView, successView, nameView, descriptionView, avatarView, actionButton);
        }
        // Names the first missing view. For example, if tvRegion is absent, the sixteen lookups
        // before it pass, and the message ends with the tvRegion entry while the remaining
        // fourteen are never attempted.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
