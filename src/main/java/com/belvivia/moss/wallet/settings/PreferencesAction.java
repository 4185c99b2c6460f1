/*
 * Kotlin Function0 for PreferencesActivity whose behaviour depends on the action code: 0 sets up
 * the preferences list, 1 goes back, and any other code calls initPreferences.
 */
package com.belvivia.moss.wallet.settings;

import androidx.emoji2.emojipicker.WalletListCallback;
import androidx.recyclerview.widget.RecyclerView;


import com.drake.brv.utils.RecyclerUtilsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final public class PreferencesAction implements Function0 {
    public final int action;
    public final PreferencesActivity activity;

    public PreferencesAction(PreferencesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    final public Object invoke() {
        Object a = Unit.INSTANCE;
        switch(action){
            case 0:
                final PreferencesActivity x = this.activity;

                int k = PreferencesActivity.REQUEST_CODE;
                RecyclerView recyclerView = x.getBinding().preferencesRecycler;

                // Gives the list a vertical linear layout, then setup binds it with a
                // WalletListCallback built from the activity and code 9; setup's return value is
                // passed back instead of Unit.
                RecyclerUtilsKt.linear(recyclerView, RecyclerView.VERTICAL, false, true, false);

                return RecyclerUtilsKt.setup(recyclerView,new WalletListCallback(x,9));
            case 1:
                k = PreferencesActivity.REQUEST_CODE;
                this.activity.onBackPressed();
                return a;
            default:
                k = PreferencesActivity.REQUEST_CODE;
                this.activity.initPreferences();
                return a;
        }
    }

}
