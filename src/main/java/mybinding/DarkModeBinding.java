/*
 * Inflates the dark_mode layout and keeps typed references to its two mode labels, the mode
 * selector row, the toolbar and the switch. bind looks up autoSwitch, tvLightMode, tvDarkMode,
 * llModeSelector and toolbar in that order and throws a NullPointerException that names the first
 * one it cannot find. btnSwitch is never looked up by its own id. It is set to the same object as
 * autoSwitch, so both fields control one switch.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for dark_mode.xml. */
public final class DarkModeBinding implements ViewBinding {
    private final View rootView;

    public final SwitchCompat autoSwitch;

    public final TextView tvLightMode;

    public final TextView tvDarkMode;

    public final LinearLayout llModeSelector;

    /**
     * Holds the same SwitchCompat object as autoSwitch. A listener or checked state set through
     * either field is seen through the other.
     */
    public final SwitchCompat btnSwitch;

    public final BaseToolbar toolbar;

    private DarkModeBinding(View rootView, SwitchCompat autoSwitch, TextView tvLightMode, TextView tvDarkMode, LinearLayout llModeSelector, SwitchCompat btnSwitch, BaseToolbar toolbar) {
        this.rootView = rootView;
        this.autoSwitch = autoSwitch;
        this.tvLightMode = tvLightMode;
        this.tvDarkMode = tvDarkMode;
        this.llModeSelector = llModeSelector;
        this.btnSwitch = btnSwitch;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DarkModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching it and is then added by hand only when attachToParent
     * is true. In that case parent must be non-null, or addView throws.
     */
    public static DarkModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dark_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DarkModeBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the exception below names whichever view was
        // missing first. For example, if autoSwitch and tvLightMode are found but tvDarkMode is
        // not, the message ends with tvDarkMode's resource name.
        missingId: {
            id = R.id.autoSwitch;
            SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSwitch == null) {
                break missingId;
            }
            id = R.id.tvLightMode;
            TextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLightMode == null) {
                break missingId;
            }
            id = R.id.tvDarkMode;
            TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (tvDarkMode == null) {
                break missingId;
            }
            id = R.id.llModeSelector;
            LinearLayout llModeSelector = ViewBindings.findChildViewById(rootView, id);
            if (llModeSelector == null) {
                break missingId;
            }
            // The screen's one auto switch, which the activity calls btnSwitch.
            SwitchCompat btnSwitch = autoSwitch;
            // btnSwitch needs no lookup, so toolbar is the fifth and last id checked. Only its
            // absence can fail the bind at this step.
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new DarkModeBinding(rootView, autoSwitch, tvLightMode, tvDarkMode, llModeSelector, btnSwitch, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
