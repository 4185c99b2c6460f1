/*
 * Binds an edit toolbar, a second view of the same toolbar type, and four editable fields under
 * one layout root. inflate produces the tree and calls bind, which looks up six ids in order. It
 * returns a holder only when every child exists, and otherwise throws with the first missing id's
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for edit_contact.xml. */
public final class EditContactBinding implements ViewBinding {
    private final View rootView;

    public final BaseEditToolbar toolbar;

    public final EditText etAlias;

    public final EditText etTags;

    /**
     * Same type as toolbar, so the two fields differ only by the id they were found under.
     */
    public final BaseEditToolbar confirmButton;

    public final EditText noteInput;

    public final EditText tagsInput;

    /**
     * Private; bind is the only caller and passes only views it has checked for null.
     */
    private EditContactBinding(View rootView, BaseEditToolbar toolbar, EditText etAlias, EditText etTags, BaseEditToolbar confirmButton, EditText noteInput, EditText tagsInput) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etAlias = etAlias;
        this.etTags = etTags;
        this.confirmButton = confirmButton;
        this.noteInput = noteInput;
        this.tagsInput = tagsInput;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EditContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent by hand only when attachToParent is true.
     * parent must be non-null in that case, or addView fails.
     */
    public static EditContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if etTags is absent, the toolbar and etAlias lookups succeed and the third breaks
     * out. confirmButton, noteInput and tagsInput are then never searched.
     */
    public static EditContactBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseEditToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.etAlias;
            EditText etAlias = ViewBindings.findChildViewById(rootView, id);
            if (etAlias == null) {
                break missingId;
            }
            id = R.id.etTags;
            EditText etTags = ViewBindings.findChildViewById(rootView, id);
            if (etTags == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            BaseEditToolbar confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.noteInput;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }
            id = R.id.tagsInput;
            EditText tagsInput = ViewBindings.findChildViewById(rootView, id);
            if (tagsInput == null) {
                break missingId;
            }
            return new EditContactBinding(rootView, toolbar, etAlias, etTags, confirmButton, noteInput, tagsInput);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
