/*
 * Removes the media at each received event's position from the activity.
 */
package com.belvivia.moss.moments.ui.moments.create

import com.belvivia.moss.base.model.eventbus.DeleteMomentsMedia
import kotlinx.coroutines.flow.FlowCollector

class DeleteMediaCollector(private val activity: CreateMomentsActivity): FlowCollector<DeleteMomentsMedia> {
    override suspend fun emit(value: DeleteMomentsMedia) {
        activity.removeMedia(value.position)
    }
}
