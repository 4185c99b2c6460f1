/*
 * Connects the activity_profile_settings layout to a toolbar, three CommonItemView views, a delete
 * button and a SwitchCompat. inflate produces the root, optionally adds it to a parent, and
 * delegates to bind. bind finds the six views in a fixed order and builds the binding only if all
 * are present. Any missing id ends in a NullPointerException naming that id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_profile_settings.xml. */
public final class ActivityProfileSettingsBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar profileSettingsToolbar;

    public final CommonItemView civEditContact;

    public final CommonItemView civReport;

    public final CommonItemView civShareContact;

    public final Button btnDeleteContact;

    public final SwitchCompat svBlock;

    /**
     * Constructor is private and receives only views already checked for null in bind.
     */
    private ActivityProfileSettingsBinding(View rootView, BaseToolbar profileSettingsToolbar, CommonItemView civEditContact, CommonItemView civReport, CommonItemView civShareContact, Button btnDeleteContact, SwitchCompat svBlock) {
        this.rootView = rootView;
        this.profileSettingsToolbar = profileSettingsToolbar;
        this.civEditContact = civEditContact;
        this.civReport = civReport;
        this.civShareContact = civShareContact;
        this.btnDeleteContact = btnDeleteContact;
        this.svBlock = svBlock;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityProfileSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is invoked on it.
     */
    public static ActivityProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works for a root obtained elsewhere, as long as the six ids exist beneath it; views
     * outside rootView's subtree are not found.
     */
    public static ActivityProfileSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.profileSettingsToolbar;
            BaseToolbar profileSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileSettingsToolbar == null) {
                break missingId;
            }
            id = R.id.civEditContact;
            CommonItemView civEditContact = ViewBindings.findChildViewById(rootView, id);
            if (civEditContact == null) {
                break missingId;
            }
            id = R.id.civReport;
            CommonItemView civReport = ViewBindings.findChildViewById(rootView, id);
            if (civReport == null) {
                break missingId;
            }
            id = R.id.civShareContact;
            CommonItemView civShareContact = ViewBindings.findChildViewById(rootView, id);
            if (civShareContact == null) {
                break missingId;
            }
            id = R.id.btnDeleteContact;
            // Any subclass of Button in the layout passes this cast; a view of an unrelated class
            // throws ClassCastException.
            Button btnDeleteContact = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteContact == null) {
                break missingId;
            }
            id = R.id.svBlock;
            // svBlock is looked up last, so it is reached only after the five views above were all
            // found.
            SwitchCompat svBlock = ViewBindings.findChildViewById(rootView, id);
            if (svBlock == null) {
                break missingId;
            }
            return new ActivityProfileSettingsBinding(rootView, profileSettingsToolbar, civEditContact, civReport, civShareContact, btnDeleteContact, svBlock);
        }
        // Example: with every view present except civReport, the flow breaks after the third
        // lookup and id holds R.id.civReport, so the message carries the resource name for
        // civReport.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
