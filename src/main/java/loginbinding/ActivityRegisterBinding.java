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

    public final LinearLayout llTopHeader;

    public final EditText etUserName;

    public final EditText etUserBio;

    public final TextView tvSex;

    public final Button btnNext;

    public final TextView eula;

    public final ImageView ivAvatar;

    private ActivityRegisterBinding(View rootView, LinearLayout llTopHeader, EditText etUserName, EditText etUserBio, TextView tvSex, Button btnNext, TextView eula, ImageView ivAvatar) {
        this.rootView = rootView;
        this.llTopHeader = llTopHeader;
        this.etUserName = etUserName;
        this.etUserBio = etUserBio;
        this.tvSex = tvSex;
        this.btnNext = btnNext;
        this.eula = eula;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRegisterBinding bind(View rootView) {
        int id;
        missingId: {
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
            return new ActivityRegisterBinding(rootView, llTopHeader, etUserName, etUserBio, tvSex, btnNext, eula, ivAvatar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
