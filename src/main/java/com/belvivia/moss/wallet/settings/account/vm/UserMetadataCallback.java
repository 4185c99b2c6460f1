/*
 * Callback that turns a metadata lookup result into a state event on AccountVM. It reads the first
 * UserMetadata in the list and copies its name, display name, picture and deleted flag under the
 * pubkey given at construction. It then launches a coroutine in the view model's scope that emits
 * a not-found state, a success or an error. It returns Unit, as Function1 requires.
 */
package com.belvivia.moss.wallet.settings.account.vm;

import androidx.lifecycle.ViewModelKt;

import com.belvivia.moss.sdk.model.schema.UserMetadata;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final public class UserMetadataCallback implements Function1 {
    public final AccountVM viewModel;
    public final String pubkey;

    public UserMetadataCallback(AccountVM viewModel, String pubkey) {
        this.viewModel = viewModel;
        this.pubkey = pubkey;
    }

    @Override
    final public Object invoke(Object result) {
        List<UserMetadata> listOfMetadataResponseModel = (List<UserMetadata>) result;
        // An empty list means there is no metadata, so the not-found state emitter runs; when
        // several entries come back, only the first is read.
        if(!listOfMetadataResponseModel.isEmpty()) {
            UserMetadata metadata = (UserMetadata) listOfMetadataResponseModel.get(0);
            UserMetadata copy = new UserMetadata();

            copy.setPubkey(pubkey);
            copy.setName(metadata.getName());
            copy.setDisplayName(metadata.getDisplayName());
            copy.setPicture(metadata.getPicture());
            copy.setDeleted(metadata.getDeleted());
            // A deleted record is reported as an error, so the copy reaches the success emitter
            // only when it is not deleted.
            if(copy.getDeleted()) {
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MetadataNotFoundErrorEmitter(this.viewModel).invoke(continuation));
            } else {

                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MetadataSuccessEmitter(this.viewModel, copy).invoke(continuation));
            }
        } else {
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MetadataNotFoundStateEmitter(this.viewModel).invoke(continuation));
        }
        return Unit.INSTANCE;
    }
}
