/*
 * Binds the notification layout's toolbar, three item rows and a hint TextView to final fields.
 * Both inflate overloads end in bind. bind checks the five ids in declaration order and throws on
 * the first one not found, so callers get either a fully populated binding or an exception.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for notification.xml. */
public final class NotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the inflated layout itself, never the parent passed to inflate.
     */
    private final View rootView;

    public final BaseToolbar notificationToolbar;

    public final CommonItemView notificationSetting;

    public final CommonItemView notificationShowText;

    public final TextView notificationBatteryHint;

    public final CommonItemView notificationBatterySetting;

    private NotificationBinding(View rootView, BaseToolbar notificationToolbar, CommonItemView notificationSetting, CommonItemView notificationShowText, TextView notificationBatteryHint, CommonItemView notificationBatterySetting) {
        this.rootView = rootView;
        this.notificationToolbar = notificationToolbar;
        this.notificationSetting = notificationSetting;
        this.notificationShowText = notificationShowText;
        this.notificationBatteryHint = notificationBatteryHint;
        this.notificationBatterySetting = notificationBatterySetting;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NotificationBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. Attaching is done below
        // by addView when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id left at that view's id. For example, if only
        // notificationBatteryHint is missing, id is R.id.notificationBatteryHint when the block
        // ends.
        missingId: {
            id = R.id.notificationToolbar;
            BaseToolbar notificationToolbar = ViewBindings.findChildViewById(rootView, id);
            if (notificationToolbar == null) {
                break missingId;
            }
            id = R.id.notificationSetting;
            CommonItemView notificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (notificationSetting == null) {
                break missingId;
            }
            id = R.id.notificationShowText;
            CommonItemView notificationShowText = ViewBindings.findChildViewById(rootView, id);
            if (notificationShowText == null) {
                break missingId;
            }
            id = R.id.notificationBatteryHint;
            // Declared as a plain TextView, so any TextView subclass with this id passes the cast,
            // while a view that is not a TextView throws ClassCastException.
            TextView notificationBatteryHint = ViewBindings.findChildViewById(rootView, id);
            if (notificationBatteryHint == null) {
                break missingId;
            }
            id = R.id.notificationBatterySetting;
            CommonItemView notificationBatterySetting = ViewBindings.findChildViewById(rootView, id);
            if (notificationBatterySetting == null) {
                break missingId;
            }
            return new NotificationBinding(rootView, notificationToolbar, notificationSetting, notificationShowText, notificationBatteryHint, notificationBatterySetting);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
