/*
 * Pairs a fixed ActionType with a mutable active flag, drawable resource id and optional audio
 * endpoint device id.
 */
package com.belvivia.moss.call.model

import androidx.annotation.DrawableRes

class ConversationCallAction(
    val action: ActionType,
    active: Boolean,
    @DrawableRes img: Int,
    audioEndpointDeviceId: String? = null
) {

    /**
     * Accessors here and below just pass through the backing field.
     */
    var active = active
        get() = field
        set(value) {
            field = value
        }

    var img = img
        get() = field
        set(value) {
            field = value
        }

    var audioEndpointDeviceId: String? = audioEndpointDeviceId
        get() = field
        set(value) {
            field = value
        }
}
