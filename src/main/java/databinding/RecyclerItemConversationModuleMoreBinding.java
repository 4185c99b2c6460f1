/*
 * Binds an already-inflated view holding one TextView under the firstText id. It offers no inflate
 * method, and bind returns the binding or throws with that id's name when the view is absent.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_module_more.xml. */
public final class RecyclerItemConversationModuleMoreBinding implements ViewBinding {
    private final View rootView;

    public final TextView firstText;

    private RecyclerItemConversationModuleMoreBinding(View rootView, TextView firstText) {
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The only failure case is a missing firstText, so any exception from this method names that
     * id.
     */
    public static RecyclerItemConversationModuleMoreBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            return new RecyclerItemConversationModuleMoreBinding(rootView, firstText);
        }
        // Resource name of the missing id, used to make the exception message readable.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
