/*
 * Inflates or binds the conversation_file layout and keeps typed references to its toolbar, icon
 * and four text views. Both inflate overloads route through bind. bind checks six ids in a fixed
 * order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for conversation_file.xml. */
public final class ConversationFileBinding implements ViewBinding {
    /**
     * Private, so the root is reachable only through getRoot, while the child views are public
     * fields.
     */
    private final View rootView;

    public final BaseToolbar toolbar;

    public final ImageView icon;

    public final TextView name;

    public final TextView size;

    public final TextView open;

    public final TextView pathHint;

    /**
     * Private constructor: instances come only from bind, which reaches it only after every lookup
     * returned non-null.
     */
    private ConversationFileBinding(View rootView, BaseToolbar toolbar, ImageView icon, TextView name, TextView size, TextView open, TextView pathHint) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.open = open;
        this.pathHint = pathHint;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ConversationFileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static ConversationFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach and adds the view afterwards if asked. The
        // returned root is therefore the inflated layout itself, not the parent. With
        // attachToParent set, parent must be non-null.
        View root = inflater.inflate(R.layout.conversation_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConversationFileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }
            id = R.id.open;
            TextView open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }
            id = R.id.pathHint;
            TextView pathHint = ViewBindings.findChildViewById(rootView, id);
            if (pathHint == null) {
                break missingId;
            }
            return new ConversationFileBinding(rootView, toolbar, icon, name, size, open, pathHint);
        }
        // With six lookups, if toolbar, icon and name are found but size is missing, id is
        // R.id.size and the message ends with that resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
