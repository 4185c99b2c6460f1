/*
 * Runs the profile relationship load inside repeatOnLifecycle(CREATED) and shares the given
 * mutable ref with it. invoke suspends until the activity is destroyed, which cancels the running
 * load.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlin.jvm.internal.Ref

class ProfileLoadDataJob(
    private val activity: ProfileActivity,
    private val ref: Ref.ObjectRef<RelationShipState?>
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.launchProfileRelationship(ref)
        }
    }
}
