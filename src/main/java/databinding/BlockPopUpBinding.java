/*
 * Binds two buttons, btnCancel and btnBlock, under one inflated root and exposes them as final
 * fields. Both inflate overloads end in bind, which requires both buttons to be present. Otherwise
 * it throws before any binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for block_pop_up.xml. */
public final class BlockPopUpBinding implements ViewBinding {
    private final View rootView;

    public final Button btnCancel;

    public final Button btnBlock;

    private BlockPopUpBinding(View rootView, Button btnCancel, Button btnBlock) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnBlock = btnBlock;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater drops the root's own layout parameters from the XML.
     */
    public static BlockPopUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, so the binding always holds the inflated root
     * rather than the parent. parent must be non-null when attachToParent is true.
     */
    public static BlockPopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.block_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * btnCancel is looked up first, so if both ids are missing, only btnCancel appears in the
     * message.
     */
    public static BlockPopUpBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnBlock;
            Button btnBlock = ViewBindings.findChildViewById(rootView, id);
            if (btnBlock == null) {
                break missingId;
            }
            return new BlockPopUpBinding(rootView, btnCancel, btnBlock);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
