/*
 * Gives typed access to a cancel button and a delete button. Its inflate methods inflate the
 * conversation delete sheet layout, and bind also accepts a root inflated elsewhere. bind returns
 * a binding only when both buttons exist, otherwise throwing with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for conversation_delete_sheet.xml, the chat delete sheet (its own layout: the search's no-result row is recycler_item_result_no.xml). */
public final class RecyclerItemResultNoBinding implements ViewBinding {
    private final View rootView;

    public final Button btnCancel;

    public final Button btnDelete;

    private RecyclerItemResultNoBinding(View rootView, Button btnCancel, Button btnDelete) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is returned unattached and without container layout
     * params.
     */
    public static RecyclerItemResultNoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerItemResultNoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the explicit addView below does that, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.conversation_delete_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btnCancel before btnDelete, so a root lacking both is reported as missing
     * btnCancel.
     */
    public static RecyclerItemResultNoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            return new RecyclerItemResultNoBinding(rootView, btnCancel, btnDelete);
        }
        // id holds the failed lookup here, and its resource name goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
