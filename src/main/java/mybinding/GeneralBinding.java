/*
 * Inflates the general settings layout and keeps typed references to its toolbar, the language,
 * dark-mode and text-size item rows, and a switch. bind looks up the language row, the dark-mode
 * row, the switch, the toolbar and the text-size row in that order. It throws a
 * NullPointerException naming the first one that is absent. Unlike the dark_mode binding,
 * btnSwitch here is found by its own id.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for general.xml. */
public final class GeneralBinding implements ViewBinding {
    private final View rootView;

    public final CommonItemView mySettingsGeneralLanguage;

    public final CommonItemView mySettingsGeneralDarkMode;

    /**
     * This field is found by the btnSwitch id, so it is a separate view and not an alias of any
     * other field.
     */
    public final SwitchCompat btnSwitch;

    public final BaseToolbar mySettingsGeneral;

    public final CommonItemView mySettingsGeneralTextSize;

    private GeneralBinding(View rootView, CommonItemView mySettingsGeneralLanguage, CommonItemView mySettingsGeneralDarkMode, SwitchCompat btnSwitch, BaseToolbar mySettingsGeneral, CommonItemView mySettingsGeneralTextSize) {
        this.rootView = rootView;
        this.mySettingsGeneralLanguage = mySettingsGeneralLanguage;
        this.mySettingsGeneralDarkMode = mySettingsGeneralDarkMode;
        this.btnSwitch = btnSwitch;
        this.mySettingsGeneral = mySettingsGeneral;
        this.mySettingsGeneralTextSize = mySettingsGeneralTextSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GeneralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, with parent supplying layout params. The root is added to
     * parent afterwards only when attachToParent is true, and parent must then be non-null.
     */
    public static GeneralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GeneralBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break reports the view that failed. For example,
        // if both item rows are found but the switch is not, the message ends with btnSwitch's
        // resource name, and the toolbar and text-size row are never checked.
        missingId: {
            id = R.id.mySettingsGeneralLanguage;
            CommonItemView mySettingsGeneralLanguage = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsGeneralLanguage == null) {
                break missingId;
            }
            id = R.id.mySettingsGeneralDarkMode;
            CommonItemView mySettingsGeneralDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsGeneralDarkMode == null) {
                break missingId;
            }
            id = R.id.btnSwitch;
            SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }
            id = R.id.mySettingsGeneral;
            BaseToolbar mySettingsGeneral = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsGeneral == null) {
                break missingId;
            }
            id = R.id.mySettingsGeneralTextSize;
            CommonItemView mySettingsGeneralTextSize = ViewBindings.findChildViewById(rootView, id);
            if (mySettingsGeneralTextSize == null) {
                break missingId;
            }
            // All five lookups returned views by this point, so the binding never holds a null
            // field.
            return new GeneralBinding(rootView, mySettingsGeneralLanguage, mySettingsGeneralDarkMode, btnSwitch, mySettingsGeneral, mySettingsGeneralTextSize);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
