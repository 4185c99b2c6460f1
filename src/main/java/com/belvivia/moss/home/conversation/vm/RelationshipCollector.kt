/*
 * Stores each emitted value in the view model's contactRelationship, replacing the previous one;
 * because the cast is to ContactRelationship?, a null value clears it.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import kotlinx.coroutines.flow.FlowCollector

internal class RelationshipCollector<T>(viewModel: ConversationViewModel) : FlowCollector<T> {
    private val viewModel: ConversationViewModel = viewModel

    override suspend fun emit(value: T) {
        viewModel.contactRelationship = value as ContactRelationship?
    }
}
