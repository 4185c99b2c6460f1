/*
 * Gives typed access to the login layout's nine views: a header, next, paste and login buttons,
 * two text inputs, two error labels and an end-user agreement label. inflate creates
 * R.layout.activity_login and passes it to bind. bind resolves every child by id into a local and,
 * at the first null, leaves the labelled block and throws. It builds the holder, whose fields are
 * final, only when all nine views resolved.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
    private final View rootView;

    public final LinearLayout llTopHeader;

    public final Button btnNext;

    public final EditText etLoginPrivateKey;

    public final TextView tvInvalidKeyError;

    public final Button btnPaste;

    public final TextView eula;

    public final EditText nsecInput;

    public final TextView nsecError;

    public final Button btnLogin;

    private ActivityLoginBinding(View rootView, LinearLayout llTopHeader, Button btnNext, EditText etLoginPrivateKey, TextView tvInvalidKeyError, Button btnPaste, TextView eula, EditText nsecInput, TextView nsecError, Button btnLogin) {
        this.rootView = rootView;
        this.llTopHeader = llTopHeader;
        this.btnNext = btnNext;
        this.etLoginPrivateKey = etLoginPrivateKey;
        this.tvInvalidKeyError = tvInvalidKeyError;
        this.btnPaste = btnPaste;
        this.eula = eula;
        this.nsecInput = nsecInput;
        this.nsecError = nsecError;
        this.btnLogin = btnLogin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the root then carries no layout
     * params from a container.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation and attachment are split: the inflater never attaches, and addView runs only when
     * attachToParent is true. bind then receives the same root either way.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        // Block label used as a forward jump target. Each break skips the constructor call and
        // falls through to the exception, with id still holding the failed lookup.
        missingId: {
            id = R.id.llTopHeader;
            LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (llTopHeader == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.etLoginPrivateKey;
            EditText etLoginPrivateKey = ViewBindings.findChildViewById(rootView, id);
            if (etLoginPrivateKey == null) {
                break missingId;
            }
            id = R.id.tvInvalidKeyError;
            TextView tvInvalidKeyError = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidKeyError == null) {
                break missingId;
            }
            id = R.id.btnPaste;
            Button btnPaste = ViewBindings.findChildViewById(rootView, id);
            if (btnPaste == null) {
                break missingId;
            }
            id = R.id.eula;
            TextView eula = ViewBindings.findChildViewById(rootView, id);
            if (eula == null) {
                break missingId;
            }
            id = R.id.nsecInput;
            EditText nsecInput = ViewBindings.findChildViewById(rootView, id);
            if (nsecInput == null) {
                break missingId;
            }
            id = R.id.nsecError;
            TextView nsecError = ViewBindings.findChildViewById(rootView, id);
            if (nsecError == null) {
                break missingId;
            }
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            return new ActivityLoginBinding(rootView, llTopHeader, btnNext, etLoginPrivateKey, tvInvalidKeyError, btnPaste, eula, nsecInput, nsecError, btnLogin);
        }
        // Example: if llTopHeader through etLoginPrivateKey resolve but tvInvalidKeyError does
        // not, id is R.id.tvInvalidKeyError here, and the message ends with that resource's full
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
