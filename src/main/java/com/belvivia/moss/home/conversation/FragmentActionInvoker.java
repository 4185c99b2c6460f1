package com.belvivia.moss.home.conversation;

import androidx.activity.ComponentActivity;

import function.NoArgFunction;
import kotlin.Unit;

/**
 * Kind 0 starts the voice fragment task in that fragment's lifecycle scope; any other kind goes
 * back from the file activity.
 */
public final class FragmentActionInvoker implements NoArgFunction {
    public final int kind;
    public final Object target;

    public FragmentActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    VoiceFragment voiceFragment = (VoiceFragment) target;
                    androidx.lifecycle.t0_2 scope = androidx.lifecycle.a1_2.a(voiceFragment);
                    kotlinx.coroutines.scheduling.d_2 scheduler = kotlinx.coroutines.l1_2.a;
                    // The scope is tied to the fragment's lifecycle, so the task is cancelled when
                    // the fragment is destroyed. The last argument, 2, is the flag value that
                    // comes with this call.
                    kotlinx.coroutines.k_2.c(scope, kotlinx.coroutines.internal.h0_2.a, new VoiceFragmentTask(voiceFragment, null), 2);
                    return unit;
                }
            default:
                {
                    // target must match kind, or this cast throws ClassCastException.
                    ComponentActivity activity = (ConversationFileActivity) target;
                    int defaultValue = ConversationFileActivity.DEFAULT_VALUE;
                    activity.onBackPressed();
                    return unit;
                }
        }
    }
}
