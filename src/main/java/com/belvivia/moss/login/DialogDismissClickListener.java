/*
 * Click handler for the notification-setting dialog, with the action code fixed at construction.
 * Code 0 only dismisses; any other code marks the dialog as changed, asks ActivityUtils to open
 * the system notification settings, and then dismisses.
 */
package com.belvivia.moss.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belvivia.moss.base.util.ActivityUtils;

/**
 * 对话框按钮点击监听器
 *
 * action 为 0 时仅关闭对话框，否则先打开通知设置再关闭
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final NotificationSettingDialogFragment dialog;

    public DialogDismissClickListener(NotificationSettingDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // 仅关闭对话框
                dialog.dismiss();
                return;
            default: {
                // 标记已处理，打开通知设置后关闭对话框
                NotificationSettingDialogFragment frag = dialog;
                // The flag is set first, so it is recorded even when the fragment is detached and
                // no settings screen opens.
                frag.setNotificationChanged(true);
                FragmentActivity activity = frag.getActivity();
                // getActivity() returns null once the fragment is detached; the settings step is
                // then skipped, but the dialog is still dismissed below.
                if (activity != null) {
                    ActivityUtils.INSTANCE.openNotificationSettings(activity);
                }
                frag.dismiss();
                return;
            }
        }
    }
}
