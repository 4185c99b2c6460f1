package com.belvivia.moss.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.moss.base.util.UiModeUtils;

import kotlin.jvm.functions.Function0;

/**
 * The target type depends on type: 0 expects the message adapter, anything else the recycler
 * helper; a mismatch throws ClassCastException.
 */
public final class RecyclerBindAction implements Function0 {
    public final int type;
    public final Object target;

    public RecyclerBindAction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return UiModeUtils.INSTANCE.isLightTheme(((ConversationMessageAdapter) target).getActivity());
            default:
                {
                    RecyclerView recyclerView = ((ConversationRecyclerHelper) target).getRecyclerView();
                    com.drake.brv.utils.e_2.f(recyclerView, false, 15);
                    return com.drake.brv.utils.e_2.g(recyclerView, new AdapterSetupLambda(7));
                }
        }
    }
}
