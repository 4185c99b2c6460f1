/*
 * Holds two CreateGroupCall lists, one under group and one under dm.
 */
package com.belvivia.moss.call.model

import com.belvivia.moss.sdk.model.res.CreateGroupCall

data class NotifyCallState(
    val group: List<CreateGroupCall>,
    val dm: List<CreateGroupCall>
)
