/*
 * Binds the auth2_f_verify layout's toolbar, submit view, code input and error text. inflate
 * creates the tree from the layout, bind finds the four children by ID and stores them in final
 * fields, and getRoot returns the top view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for auth2_f_verify.xml. */
public final class Auth2FVerifyBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final View verifySubmit;

    /**
     * Declared as EditText, so callers can read and set the entered code directly. The layout's
     * view with this ID must be an EditText or a subclass.
     */
    public final EditText etCode;

    public final TextView verifyError;

    private Auth2FVerifyBinding(View rootView, BaseToolbar toolbar, View verifySubmit, EditText etCode, TextView verifyError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.verifySubmit = verifySubmit;
        this.etCode = etCode;
        this.verifyError = verifyError;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static Auth2FVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static Auth2FVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the root is added with addView
        // after a detached inflate.
        View root = inflater.inflate(R.layout.auth2_f_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Auth2FVerifyBinding bind(View rootView) {
        int id;
        // Four lookups run in order, and the first null breaks to the throw with id naming that
        // view. For example, a missing etCode stops the search after toolbar and verifySubmit were
        // found.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.verifySubmit;
            View verifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (verifySubmit == null) {
                break missingId;
            }
            id = R.id.etCode;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.verifyError;
            TextView verifyError = ViewBindings.findChildViewById(rootView, id);
            if (verifyError == null) {
                break missingId;
            }
            return new Auth2FVerifyBinding(rootView, toolbar, verifySubmit, etCode, verifyError);
        }
        // A missing ID ends binding with a NullPointerException whose message carries the resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
