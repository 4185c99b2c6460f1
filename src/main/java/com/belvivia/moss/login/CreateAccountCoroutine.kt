/*
 * Creates a new account from the registration form. A fresh key pair becomes the User held in the
 * shared Ref, and the form's name, gender, bio and region fill in its profile. A RegisterListener
 * keyed by the activity's hash code is added to NostrListenerHub and is removed through a
 * lifecycle observer. The view model's state is then set to loading. The SDK keys and that
 * account's database are set up before the profile is published, and the returned event is kept in
 * the view model's pendingEvent.
 */
package com.belvivia.moss.login

import com.belvivia.moss.base.observer.ListenerRemovalObserver
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.login.vm.RegisterListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.repo.DB
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

suspend fun createAccount(user: Ref.ObjectRef<User>, name: String, activity: RegisterActivity) {
    val keys = KeyUtils.generateKeys()
    user.element = User(keys.pubkey, keys.privkey)
    user.element.name = name
    user.element.gender = activity.gender
    user.element.about = activity.binding.etUserBio.text.toString()
    user.element.location = activity.binding.etRegion.text.toString()

    activity.viewModel.apply {
        val profile = user.element
        // createdAt here is wall-clock milliseconds handed to the listener, while the profile gets
        // MossSdk's own timestamp.
        val createdAt = System.currentTimeMillis()
        profile.createdAt = MossSdk.currentTimestamp()

        val observer = RegisterListener(this, createdAt, profile)
        val key = activity.hashCode().toString()
        NostrListenerHub.addListener(key, observer)
        activity.lifecycle.addObserver(ListenerRemovalObserver(key))
        stateFlow.update { UiState.Loading() }

        MossSdk.setKeys(profile.pubkey, profile.secretKey)
        // The new account's own database is opened, as UserManager.login does, before its profile is stored on the relay's OK.
        DB.initDb(MossSdk.isDebug, MossSdk.getContext(), profile.pubkey, profile.secretKey)
        pendingEvent = NostrClient.publishProfile(profile.accountMetadata)
    }

}
