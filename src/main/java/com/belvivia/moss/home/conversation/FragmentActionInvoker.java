/*
 * Kotlin no-argument callback that returns Unit after one of two actions on its target. Kind 0
 * treats the target as a VoiceFragment and launches a coroutine in its lifecycle scope that runs a
 * refresh job. Any other kind treats the target as a ConversationFileActivity and triggers its
 * back handling.
 */
package com.belvivia.moss.home.conversation;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FragmentActionInvoker implements Function0<Object> {
    public final int kind;
    /**
     * Held as Object because its type depends on kind; a target whose class does not match the
     * kind fails the cast with a ClassCastException.
     */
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
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(voiceFragment);
                    kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    // Runs on the main dispatcher inside the fragment's lifecycle scope, so it is
                    // cancelled when that lifecycle is destroyed; invoke returns without waiting
                    // for it.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
                        new VoiceFragmentRefreshJob(voiceFragment).run();
                        return Unit.INSTANCE;
                    });
                    return unit;
                }
            default:
                {
                    ComponentActivity activity = (ConversationFileActivity) target;
                    int defaultValue = ConversationFileActivity.DEFAULT_VALUE;
                    activity.onBackPressed();
                    return unit;
                }
        }
    }
}
