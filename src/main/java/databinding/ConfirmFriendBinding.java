/*
 * Binds an edit toolbar, three text views and two editable fields found under one layout root.
 * inflate builds the tree detached, optionally attaches it, and passes its root to bind. bind
 * checks all six children in a fixed order and constructs the holder only when none is missing.
 * Otherwise it throws, naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for confirm_friend.xml. */
public final class ConfirmFriendBinding implements ViewBinding {
    private final View rootView;

    public final BaseEditToolbar toolbar;

    public final TextView alias;

    public final TextView tags;

    public final TextView remarks;

    public final EditText aliasInput;

    public final EditText tagsInput;

    /**
     * Private so that only bind, after every lookup has succeeded, can create an instance.
     */
    private ConfirmFriendBinding(View rootView, BaseEditToolbar toolbar, TextView alias, TextView tags, TextView remarks, EditText aliasInput, EditText tagsInput) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.alias = alias;
        this.tags = tags;
        this.remarks = remarks;
        this.aliasInput = aliasInput;
        this.tagsInput = tagsInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ConfirmFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only controls the later addView; the inflater itself never attaches. parent
     * must be non-null when attachToParent is true.
     */
    public static ConfirmFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run toolbar, alias, tags, remarks, aliasInput, then tagsInput. The shared id
     * variable is reassigned before each one, so it still names the failing view after the break.
     */
    public static ConfirmFriendBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseEditToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }
            id = R.id.tags;
            TextView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }
            id = R.id.remarks;
            TextView remarks = ViewBindings.findChildViewById(rootView, id);
            if (remarks == null) {
                break missingId;
            }
            id = R.id.aliasInput;
            EditText aliasInput = ViewBindings.findChildViewById(rootView, id);
            if (aliasInput == null) {
                break missingId;
            }
            id = R.id.tagsInput;
            EditText tagsInput = ViewBindings.findChildViewById(rootView, id);
            if (tagsInput == null) {
                break missingId;
            }
            return new ConfirmFriendBinding(rootView, toolbar, alias, tags, remarks, aliasInput, tagsInput);
        }
        // Example: if only tagsInput is missing, five lookups succeed and id ends as
        // R.id.tagsInput. Its resource name is then appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
