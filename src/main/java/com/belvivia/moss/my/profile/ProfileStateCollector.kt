package com.belvivia.moss.my.profile

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps the avatar URL of each profile state the screen receives in [pictureRef], which the
 * avatar upload screen is opened with.
 */
internal class ProfileStateCollector(
    private val activity: MyProfileActivity,
    private val pictureRef: Ref.ObjectRef<*>
) : FlowCollector<UiState<User>> {
    override suspend fun emit(value: UiState<User>) {
        if (value is UiState.Success) {
            @Suppress("UNCHECKED_CAST")
            (pictureRef as Ref.ObjectRef<String?>).element = value.data?.picture
        }
    }
}
