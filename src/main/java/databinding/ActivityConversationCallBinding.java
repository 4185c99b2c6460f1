/*
 * Binds the call screen's fifteen required views, including two VideoView surfaces, several avatar
 * and background images, the action RecyclerView and duration and name labels. inflate builds the
 * layout unattached and passes its root to bind, which walks the children in constructor order and
 * throws at the first missing one. A returned binding therefore holds non-null references for all
 * fifteen, set once in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.torvavel.view.VideoView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_conversation_call.xml. */
public final class ActivityConversationCallBinding implements ViewBinding {
    private final View rootView;

    /**
     * Kept as plain View, as are conversationCallPipEnter and conversationCallAction, so their
     * lookups impose no view class.
     */
    public final View conversationCallSwitchCamera;

    public final View conversationCallPipEnter;

    /**
     * Only the reference is held; the binding attaches no adapter or layout manager to this
     * RecyclerView.
     */
    public final RecyclerView conversationCallActionRecycler;

    public final ImageView conversationCallRemoteUserAvatar;

    /**
     * Exposed as FrameLayout so callers can add or remove children; the binding itself changes
     * none.
     */
    public final FrameLayout conversationCallRemoteLayout;

    public final View conversationCallAction;

    public final TextView conversationCallDuration;

    /**
     * conversationCallRemoteVideo and conversationCallVideo share the VideoView type, so only the
     * ids tell them apart; swapping the ids in the layout would still compile and bind without
     * error.
     */
    public final VideoView conversationCallRemoteVideo;

    public final VideoView conversationCallVideo;

    /**
     * Four ImageViews end in Background or Blur; each is looked up by its own id, and all four
     * must exist for bind to succeed.
     */
    public final ImageView conversationCallBackground;

    public final ImageView conversationCallUserAvatar;

    public final TextView conversationCallUserName;

    public final ImageView conversationCallRemoteBackground;

    public final ImageView backgroundBlur;

    public final ImageView avatarBlur;

    /**
     * Private, so the only route to a binding is bind, which has null-checked every argument
     * before calling here.
     */
    private ActivityConversationCallBinding(View rootView, View conversationCallSwitchCamera, View conversationCallPipEnter, RecyclerView conversationCallActionRecycler, ImageView conversationCallRemoteUserAvatar, FrameLayout conversationCallRemoteLayout, View conversationCallAction, TextView conversationCallDuration, VideoView conversationCallRemoteVideo, VideoView conversationCallVideo, ImageView conversationCallBackground, ImageView conversationCallUserAvatar, TextView conversationCallUserName, ImageView conversationCallRemoteBackground, ImageView backgroundBlur, ImageView avatarBlur) {
        this.rootView = rootView;
        this.conversationCallSwitchCamera = conversationCallSwitchCamera;
        this.conversationCallPipEnter = conversationCallPipEnter;
        this.conversationCallActionRecycler = conversationCallActionRecycler;
        this.conversationCallRemoteUserAvatar = conversationCallRemoteUserAvatar;
        this.conversationCallRemoteLayout = conversationCallRemoteLayout;
        this.conversationCallAction = conversationCallAction;
        this.conversationCallDuration = conversationCallDuration;
        this.conversationCallRemoteVideo = conversationCallRemoteVideo;
        this.conversationCallVideo = conversationCallVideo;
        this.conversationCallBackground = conversationCallBackground;
        this.conversationCallUserAvatar = conversationCallUserAvatar;
        this.conversationCallUserName = conversationCallUserName;
        this.conversationCallRemoteBackground = conversationCallRemoteBackground;
        this.backgroundBlur = backgroundBlur;
        this.avatarBlur = avatarBlur;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no LayoutParams from its XML layout_ attributes, and adding it
     * later falls back to the container's default params.
     */
    public static ActivityConversationCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflate call so the returned view is the layout root; with
     * true, inflate would return the parent, and bind and getRoot would receive the parent
     * instead.
     */
    public static ActivityConversationCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_conversation_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fifteen lookups run in field order; each stores its id first, so a break leaves id naming
     * the child not found, and all later lookups are skipped.
     */
    public static ActivityConversationCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conversationCallSwitchCamera;
            View conversationCallSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallSwitchCamera == null) {
                break missingId;
            }
            id = R.id.conversationCallPipEnter;
            View conversationCallPipEnter = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallPipEnter == null) {
                break missingId;
            }
            id = R.id.conversationCallActionRecycler;
            RecyclerView conversationCallActionRecycler = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallActionRecycler == null) {
                break missingId;
            }
            id = R.id.conversationCallRemoteUserAvatar;
            ImageView conversationCallRemoteUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallRemoteUserAvatar == null) {
                break missingId;
            }
            id = R.id.conversationCallRemoteLayout;
            FrameLayout conversationCallRemoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallRemoteLayout == null) {
                break missingId;
            }
            id = R.id.conversationCallAction;
            View conversationCallAction = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallAction == null) {
                break missingId;
            }
            id = R.id.conversationCallDuration;
            TextView conversationCallDuration = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallDuration == null) {
                break missingId;
            }
            // Both video lookups cast to VideoView; a different class under either id throws
            // ClassCastException at this assignment, before the null check.
            id = R.id.conversationCallRemoteVideo;
            VideoView conversationCallRemoteVideo = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallRemoteVideo == null) {
                break missingId;
            }
            id = R.id.conversationCallVideo;
            VideoView conversationCallVideo = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallVideo == null) {
                break missingId;
            }
            id = R.id.conversationCallBackground;
            ImageView conversationCallBackground = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallBackground == null) {
                break missingId;
            }
            id = R.id.conversationCallUserAvatar;
            ImageView conversationCallUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallUserAvatar == null) {
                break missingId;
            }
            id = R.id.conversationCallUserName;
            TextView conversationCallUserName = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallUserName == null) {
                break missingId;
            }
            id = R.id.conversationCallRemoteBackground;
            ImageView conversationCallRemoteBackground = ViewBindings.findChildViewById(rootView, id);
            if (conversationCallRemoteBackground == null) {
                break missingId;
            }
            id = R.id.backgroundBlur;
            ImageView backgroundBlur = ViewBindings.findChildViewById(rootView, id);
            if (backgroundBlur == null) {
                break missingId;
            }
            // avatarBlur is checked last, so a layout missing only this view still performs
            // fourteen successful lookups before failing.
            id = R.id.avatarBlur;
            ImageView avatarBlur = ViewBindings.findChildViewById(rootView, id);
            if (avatarBlur == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order exactly; several neighbours share
            // a type, such as the ImageView runs, so a reordering here would still compile.
            return new ActivityConversationCallBinding(rootView, conversationCallSwitchCamera, conversationCallPipEnter, conversationCallActionRecycler, conversationCallRemoteUserAvatar, conversationCallRemoteLayout, conversationCallAction, conversationCallDuration, conversationCallRemoteVideo, conversationCallVideo, conversationCallBackground, conversationCallUserAvatar, conversationCallUserName, conversationCallRemoteBackground, backgroundBlur, avatarBlur);
        }
        // Only the first missing view is reported; once it is added, the next absent id, if any,
        // surfaces on the following run.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
