/*
 * Runs once androidx.core.telecom provides a new call session. It starts action handling on the
 * given channel, stores the session as CallTelecomManager's control scope, publishes a Registered
 * state built from the session id and the call parameters, and then starts the observers. Because
 * the scope and the action job are set up before the state flow changes, anything that reacts to
 * Registered finds them already in place.
 */
package com.belvivia.moss.call.telecom;

import android.os.ParcelUuid;

import com.belvivia.moss.call.model.CallActivityParams;
import com.belvivia.moss.sdk.util.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CurrentCallRegistrar implements Function1 {
    public final androidx.core.telecom.CallAttributesCompat telecomManager;
    public final CallActivityParams params;
    public final kotlinx.coroutines.channels.Channel channel;

    public CurrentCallRegistrar(CallActivityParams callActivityParams, androidx.core.telecom.CallAttributesCompat telecomManager,
            kotlinx.coroutines.channels.Channel channel) {
        this.params = callActivityParams;
        this.telecomManager = telecomManager;
        this.channel = channel;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a CallSession; any other type fails the cast.
        androidx.core.telecom.CallSession call = (androidx.core.telecom.CallSession) obj;
        CallJobsKt.launchCallActions(call, this.channel);
        CallTelecomManager.INSTANCE.setCallControlScope(call);
        MutableStateFlow<TelecomCallState> currentCall = CallTelecomManager.INSTANCE.getCurrentCall();
        ParcelUuid parcelUuid = call.getCallId();
        CallActivityParams callActivityParams = this.params;
        String pubkey = callActivityParams.getPubkey();
        String dailyRoomId = callActivityParams.getDailyRoomId();
        String dailyRoomUrl = callActivityParams.getDailyRoomUrl();
        String type = callActivityParams.getType();
        // The Registered state starts with three false flags, two null values and an empty list.
        // It carries the same channel that was passed to launchCallActions, along with the pubkey,
        // room id, room URL and type from the parameters.
        currentCall.setValue(new TelecomCallState.Registered(parcelUuid, this.telecomManager, false, false, false, null, null, kotlin.collections.CollectionsKt.emptyList(), this.channel, pubkey, dailyRoomId, dailyRoomUrl, type));
        L.i("CallApp currentCall registerCalled : " + currentCall.getValue());
        // Observers start only after the Registered state has been published and logged.
        CallJobsKt.launchCallObservers(call);
        return Unit.INSTANCE;
    }
}
