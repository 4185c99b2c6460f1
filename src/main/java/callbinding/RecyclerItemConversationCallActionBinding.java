/*
 * Wraps a conversation list row that holds one call action view. bind expects a root that is
 * already inflated and finds the action view among its descendants. It throws a
 * NullPointerException naming the id when that view is absent. The constructor is private, so bind
 * is the only way to get an instance.
 */
package callbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_call_action.xml. */
public final class RecyclerItemConversationCallActionBinding implements ViewBinding {
    private final View rootView;

    public final View conversationItemCallAction;

    private RecyclerItemConversationCallActionBinding(View rootView, View conversationItemCallAction) {
        this.rootView = rootView;
        this.conversationItemCallAction = conversationItemCallAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationCallActionBinding bind(View rootView) {
        int id;
        missingId: {
            // The action view must be a descendant of rootView. A root that itself carries this id
            // is not matched, because the lookup searches only the root's children.
            id = R.id.conversationItemCallAction;
            View conversationItemCallAction = ViewBindings.findChildViewById(rootView, id);
            if (conversationItemCallAction == null) {
                break missingId;
            }
            return new RecyclerItemConversationCallActionBinding(rootView, conversationItemCallAction);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
