/*
 * Binds the profile edit screen's toolbar, text input and error label. bind finds them in the
 * order toolbar, input, profileEditError, which is also the constructor's parameter order. It
 * throws naming the first id it cannot find.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for profile_input_edit.xml. */
public final class ProfileInputEditBinding implements ViewBinding {
    private final View rootView;

    public final TextView profileEditError;

    public final BaseEditToolbar toolbar;

    public final EditText input;

    /**
     * Parameter order differs from field order. Because EditText is a TextView, swapping input and
     * profileEditError at the call site would still compile and bind the wrong views.
     */
    private ProfileInputEditBinding(View rootView, BaseEditToolbar toolbar, EditText input, TextView profileEditError) {
        this.profileEditError = profileEditError;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.input = input;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProfileInputEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileInputEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_input_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileInputEditBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Typed as BaseEditToolbar, so the view under this id must be of that class. A view of
            // another type fails the cast instead of reaching the break.
            BaseEditToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.profileEditError;
            TextView profileEditError = ViewBindings.findChildViewById(rootView, id);
            if (profileEditError == null) {
                break missingId;
            }
            return new ProfileInputEditBinding(rootView, toolbar, input, profileEditError);
        }
        // Reached only after a break, with id naming the failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
