/*
 * Binds the settings screen: two buttons held as plain View, a toolbar and six item rows. Callers
 * get an instance from either inflate overload or from bind on an existing root. bind checks the
 * nine ids in field order and throws a NullPointerException naming the first missing one, so every
 * field of a returned binding is non-null.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for settings.xml. */
public final class SettingsBinding implements ViewBinding {
    private final View rootView;

    /**
     * Plain View type, so any view class with this id is accepted. Callers need a cast to use
     * button-specific methods.
     */
    public final View myBtnLogout;

    public final View myBtnSwitchAccount;

    public final BaseToolbar myProfileToolbar;

    public final CommonItemView myAccountSecurity;

    public final CommonItemView myGeneral;

    public final CommonItemView myPrivacy;

    public final CommonItemView myMessageNotification;

    public final CommonItemView myAbout;

    public final CommonItemView shareApp;

    /**
     * Private. bind is the only caller and passes views it has already checked.
     */
    private SettingsBinding(View rootView, View myBtnLogout, View myBtnSwitchAccount, BaseToolbar myProfileToolbar, CommonItemView myAccountSecurity, CommonItemView myGeneral, CommonItemView myPrivacy, CommonItemView myMessageNotification, CommonItemView myAbout, CommonItemView shareApp) {
        this.rootView = rootView;
        this.myBtnLogout = myBtnLogout;
        this.myBtnSwitchAccount = myBtnSwitchAccount;
        this.myProfileToolbar = myProfileToolbar;
        this.myAccountSecurity = myAccountSecurity;
        this.myGeneral = myGeneral;
        this.myPrivacy = myPrivacy;
        this.myMessageNotification = myMessageNotification;
        this.myAbout = myAbout;
        this.shareApp = shareApp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated with attachToRoot false so the method returns the inflated root. When
     * attachToParent is true, the root is added afterwards as parent's last child.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. For example, if myPrivacy is
        // missing, the five views before it are found, the break leaves id as R.id.myPrivacy, and
        // the remaining three are never looked up.
        missingId: {
            id = R.id.myBtnLogout;
            View myBtnLogout = ViewBindings.findChildViewById(rootView, id);
            if (myBtnLogout == null) {
                break missingId;
            }
            id = R.id.myBtnSwitchAccount;
            View myBtnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
            if (myBtnSwitchAccount == null) {
                break missingId;
            }
            id = R.id.myProfileToolbar;
            BaseToolbar myProfileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myProfileToolbar == null) {
                break missingId;
            }
            id = R.id.myAccountSecurity;
            CommonItemView myAccountSecurity = ViewBindings.findChildViewById(rootView, id);
            if (myAccountSecurity == null) {
                break missingId;
            }
            id = R.id.myGeneral;
            CommonItemView myGeneral = ViewBindings.findChildViewById(rootView, id);
            if (myGeneral == null) {
                break missingId;
            }
            id = R.id.myPrivacy;
            CommonItemView myPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (myPrivacy == null) {
                break missingId;
            }
            id = R.id.myMessageNotification;
            CommonItemView myMessageNotification = ViewBindings.findChildViewById(rootView, id);
            if (myMessageNotification == null) {
                break missingId;
            }
            id = R.id.myAbout;
            CommonItemView myAbout = ViewBindings.findChildViewById(rootView, id);
            if (myAbout == null) {
                break missingId;
            }
            id = R.id.shareApp;
            // Last required view. Once it is found, the constructor below runs with all nine.
            CommonItemView shareApp = ViewBindings.findChildViewById(rootView, id);
            if (shareApp == null) {
                break missingId;
            }
            return new SettingsBinding(rootView, myBtnLogout, myBtnSwitchAccount, myProfileToolbar, myAccountSecurity, myGeneral, myPrivacy, myMessageNotification, myAbout, shareApp);
        }
        // Reached only through a break, so id always names a view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
