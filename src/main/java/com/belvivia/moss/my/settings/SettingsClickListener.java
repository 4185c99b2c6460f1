package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.base.util.ToastUtils;
import com.belvivia.moss.contact.widget.AddFriendShipInfo;

import orzs.faawt.ckj_20260322175801.R;

/**
 * With kind equal to 0 this shows the "already latest version" toast. Other values do nothing on
 * click.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;

    public SettingsClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ToastUtils.INSTANCE.showDoneToast(R.string.settings_about_v_update_latest_toast);
                return;
            default:
                int defaultCode = AddFriendShipInfo.DEFAULT_CODE;
                return;
        }
    }
}
