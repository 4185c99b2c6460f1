/*
 * Feeds relationshipFlow into a ProfileRelationshipCollector with collectLatest, so a newer
 * emission cancels an emit still running. The caller's Ref holder receives each state.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.sdk.nostr.model.RelationShipState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileActivity.launchProfileRelationship(
    relationshipHolder: Ref.ObjectRef<RelationShipState?>,
) {
    viewModel.relationshipFlow.collectLatest(
        ProfileRelationshipCollector(
            this@launchProfileRelationship,
            relationshipHolder
        )::emit
    )
}
