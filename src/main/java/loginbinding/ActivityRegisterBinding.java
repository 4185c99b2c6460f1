/*
 * Gives typed access to the registration layout's twelve views: five EditTexts (input, user name,
 * bio, region and name), four TextViews (sex, gender, description and agreement), a header, an
 * avatar ImageView and a next button. inflate creates R.layout.activity_register and passes the
 * root to bind. bind resolves the twelve children one after another and throws a
 * NullPointerException naming the first one absent; otherwise it stores them all in final fields.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_register.xml. */
public final class ActivityRegisterBinding implements ViewBinding {
    private final View rootView;

    public final EditText input;

    public final LinearLayout llTopHeader;

    public final EditText etUserName;

    public final EditText etUserBio;

    public final TextView tvSex;

    public final Button btnNext;

    public final TextView eula;

    public final ImageView ivAvatar;

    public final EditText etRegion;

    public final TextView tvGender;

    public final TextView tvDescription;

    public final EditText etName;

    private ActivityRegisterBinding(View rootView, EditText input, LinearLayout llTopHeader, EditText etUserName, EditText etUserBio, TextView tvSex, Button btnNext, TextView eula, ImageView ivAvatar, EditText etRegion, TextView tvGender, TextView tvDescription, EditText etName) {
        this.rootView = rootView;
        this.input = input;
        this.llTopHeader = llTopHeader;
        this.etUserName = etUserName;
        this.etUserBio = etUserBio;
        this.tvSex = tvSex;
        this.btnNext = btnNext;
        this.eula = eula;
        this.ivAvatar = ivAvatar;
        this.etRegion = etRegion;
        this.tvGender = tvGender;
        this.tvDescription = tvDescription;
        this.etName = etName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; a caller that needs the root inside a container has to add
     * it separately.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it only shapes the root's layout params during inflation. It
     * receives the root through addView only if attachToParent is true, and a null parent with
     * true throws at that call.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id must exist among rootView's descendants with the type of its local variable. A wrong
     * type fails with ClassCastException at the assignment, and a missing id fails with the
     * NullPointerException below.
     */
    public static ActivityRegisterBinding bind(View rootView) {
        int id;
        // The first null lookup breaks out of this block to the throw; with all twelve views
        // found, control reaches the constructor call instead.
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.llTopHeader;
            LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (llTopHeader == null) {
                break missingId;
            }
            id = R.id.etUserName;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }
            id = R.id.etUserBio;
            EditText etUserBio = ViewBindings.findChildViewById(rootView, id);
            if (etUserBio == null) {
                break missingId;
            }
            id = R.id.tvSex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.eula;
            TextView eula = ViewBindings.findChildViewById(rootView, id);
            if (eula == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.etRegion;
            EditText etRegion = ViewBindings.findChildViewById(rootView, id);
            if (etRegion == null) {
                break missingId;
            }
            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            return new ActivityRegisterBinding(rootView, input, llTopHeader, etUserName, etUserBio, tvSex, btnNext, eula, ivAvatar, etRegion, tvGender, tvDescription, etName);
        }
        // Example: if input, llTopHeader and etUserName resolve but etUserBio does not, id holds
        // R.id.etUserBio, and its full resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
