/*
 * Gives typed access to a single title text view under a root the caller has already inflated;
 * bind is the only factory.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for conversation_module_more.xml. */
public final class ConversationModuleMoreBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    private ConversationModuleMoreBinding(View rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a new holder on each call. A root without the title child makes it throw
     * NullPointerException carrying that id's resource name.
     */
    public static ConversationModuleMoreBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ConversationModuleMoreBinding(rootView, title);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
