/*
 * Either backs out of the relay detail screen or deletes its relay from the current user, picked
 * by mode. Deletion is refused with a toast when the URL is one of the SDK's private relays.
 * Otherwise the URL is removed from the user's not-used relay list, the changed user is passed to
 * UserManager.markLoggedIn, and the screen closes with an OK result naming the deleted URL.
 */
package com.belvivia.moss.my.settings.relaymanager;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import orzs.faawt.ckj_20260322175801.R;
import com.belvivia.moss.base.manager.UserManager;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.req.account.User;
import com.hjq.toast.Toaster;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final /* synthetic */ class RelayDeleteAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ RelayDetailActivity relayDetail;

    public /* synthetic */ RelayDeleteAction(RelayDetailActivity relayDetailActivity, int i) {
        this.mode = i;
        this.relayDetail = relayDetailActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        RelayDetailActivity relayDetail = this.relayDetail;
        switch (i) {
            case 0:
                relayDetail.onBackPressed();
                return unit;
            default:
                if (CollectionsKt.contains(MossSdk.getPrivateRelays(), relayDetail.getRelayUrl())) {
                    Toaster.show(R.string.relays_detail_delete_disabled);
                } else {
                    String str = relayDetail.getRelayUrl();
                    // A null URL ends the action silently, with no toast, no change to the user
                    // and no result set.
                    if (str != null) {
                        User user = UserManager.getCurrentUser();
                        if (user != null) {
                            user.getNotUsedRelay().remove(str);
                            UserManager.markLoggedIn(user);
                            Intent putExtra = relayDetail.getIntent().putExtra("RelayDetailActivityDeletedResponseKey", str);
                            // -1 is Activity.RESULT_OK. It is set before going back so the result
                            // is in place when the screen closes, and the extra under
                            // RelayDetailActivityDeletedResponseKey tells the caller which URL was
                            // removed.
                            relayDetail.setResult(-1, putExtra);
                            relayDetail.onBackPressed();
                        } else {
                            Toaster.show("delete failed.");
                        }
                    }
                }
                return unit;
        }
    }
}
