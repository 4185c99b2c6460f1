/*
 * Gives typed access to the eight child views of the conversation top view layout, so callers use
 * fields instead of repeated id lookups. Unlike the other bindings here, inflate adds the layout
 * straight into a caller's parent and then binds that parent, so the binding's root is the parent
 * itself. bind looks up each required child in a fixed order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_top_view.xml. */
public final class LayoutConversationTopViewBinding implements ViewBinding {
    /**
     * The view that bind searched; on the inflate path this is the caller's parent, not a view
     * created by this class.
     */
    private final View rootView;

    public final View conversationTopGroupCallJoin;

    public final TextView conversationTopGroupJoinRequest;

    public final TextView conversationTopGroupNotice;

    public final RecyclerView conversationTopGroupCalleeRecycler;

    public final View conversationTopGroupCallDivider;

    public final TextView conversationTopGroupCallTitle;

    public final TextView conversationTopGroupTranferInvite;

    public final View conversationTopGroupCall;

    private LayoutConversationTopViewBinding(View rootView, View conversationTopGroupCallJoin, TextView conversationTopGroupJoinRequest, TextView conversationTopGroupNotice, RecyclerView conversationTopGroupCalleeRecycler, View conversationTopGroupCallDivider, TextView conversationTopGroupCallTitle, TextView conversationTopGroupTranferInvite, View conversationTopGroupCall) {
        this.rootView = rootView;
        this.conversationTopGroupCallJoin = conversationTopGroupCallJoin;
        this.conversationTopGroupJoinRequest = conversationTopGroupJoinRequest;
        this.conversationTopGroupNotice = conversationTopGroupNotice;
        this.conversationTopGroupCalleeRecycler = conversationTopGroupCalleeRecycler;
        this.conversationTopGroupCallDivider = conversationTopGroupCallDivider;
        this.conversationTopGroupCallTitle = conversationTopGroupCallTitle;
        this.conversationTopGroupTranferInvite = conversationTopGroupTranferInvite;
        this.conversationTopGroupCall = conversationTopGroupCall;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a parent given, the two-argument inflate attaches the layout's views to it. bind then
     * finds them among the parent's children, and the parent becomes the binding's root, so there
     * is no attachToParent choice here.
     */
    public static LayoutConversationTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_conversation_top_view, parent);
        // Binding parent, not a fresh root, means getRoot hands back the caller's own group and
        // every field is a child of it.
        return bind(parent);
    }

    /**
     * Expects a view whose subtree already holds all eight ids; no view is created or attached
     * here.
     */
    public static LayoutConversationTopViewBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id set to
        // the view that was missing, and the code after the block can name it.
        missingId: {
            // Checks run in field order and stop at the first miss. For example, if both the
            // notice and the title are absent, the message names conversationTopGroupNotice,
            // because it is checked earlier.
            id = R.id.conversationTopGroupCallJoin;
            View conversationTopGroupCallJoin = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupCallJoin == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupJoinRequest;
            TextView conversationTopGroupJoinRequest = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupJoinRequest == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupNotice;
            TextView conversationTopGroupNotice = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupNotice == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupCalleeRecycler;
            RecyclerView conversationTopGroupCalleeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupCalleeRecycler == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupCallDivider;
            View conversationTopGroupCallDivider = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupCallDivider == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupCallTitle;
            TextView conversationTopGroupCallTitle = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupCallTitle == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupTranferInvite;
            TextView conversationTopGroupTranferInvite = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupTranferInvite == null) {
                break missingId;
            }
            id = R.id.conversationTopGroupCall;
            View conversationTopGroupCall = ViewBindings.findChildViewById(rootView, id);
            if (conversationTopGroupCall == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null, so no public field of the
            // result is ever null.
            return new LayoutConversationTopViewBinding(rootView, conversationTopGroupCallJoin, conversationTopGroupJoinRequest, conversationTopGroupNotice, conversationTopGroupCalleeRecycler, conversationTopGroupCallDivider, conversationTopGroupCallTitle, conversationTopGroupTranferInvite, conversationTopGroupCall);
        }
        // Turns the numeric id into its resource name, in the form package:id/name, so the
        // exception says which view the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
