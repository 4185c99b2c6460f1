package com.belvivia.moss.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.utils.RecyclerUtilsKt;

import com.belvivia.moss.base.util.UiModeUtils;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin callback whose result depends on the type. Type 0 returns the boxed light-theme flag
 * for the adapter's activity. Any other type lays out the helper's RecyclerView and returns the
 * configured adapter.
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
                    // The vertical linear layout manager is set before setup(), so the adapter is
                    // bound to a list that already has a layout.
                    RecyclerUtilsKt.linear(recyclerView, RecyclerView.VERTICAL, false, true, false);
                    // The returned value comes from setup(); for this branch the callback's Object
                    // result is that value rather than Unit.
                    return RecyclerUtilsKt.setup(recyclerView, new AdapterSetupLambda(7));
                }
        }
    }
}
