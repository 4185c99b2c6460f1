/*
 * Gives typed access to the notification-setting dialog's cancel and confirm views. Both are kept
 * as plain View, so any view type works. inflate creates R.layout.dialog_notification_setting and
 * hands it to bind. bind requires both ids among the root's descendants, checking cancel before
 * confirm, and throws a NullPointerException naming the first one absent.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for dialog_notification_setting.xml. */
public final class DialogNotificationSettingBinding implements ViewBinding {
    private final View rootView;

    public final View notificationSettingCancel;

    public final View notificationSettingConfirm;

    private DialogNotificationSettingBinding(View rootView, View notificationSettingCancel, View notificationSettingConfirm) {
        this.rootView = rootView;
        this.notificationSettingCancel = notificationSettingCancel;
        this.notificationSettingConfirm = notificationSettingConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogNotificationSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, then adds the root to parent only when attachToParent is true; a null
     * parent with true throws at addView.
     */
    public static DialogNotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNotificationSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.notificationSettingCancel;
            View notificationSettingCancel = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingCancel == null) {
                break missingId;
            }
            id = R.id.notificationSettingConfirm;
            View notificationSettingConfirm = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingConfirm == null) {
                break missingId;
            }
            return new DialogNotificationSettingBinding(rootView, notificationSettingCancel, notificationSettingConfirm);
        }
        // Reached only after a break; id names cancel if that lookup failed, otherwise confirm.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
