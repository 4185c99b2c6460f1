/*
 * Sets only the mute and sticky flags on a metadata extra-info object, leaving its other fields
 * unchanged.
 */
package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo

class MuteStickySettingsUpdater(private val mute: Boolean, private val sticky: Boolean): (MetaDataExternalInfo) -> Unit {
    override fun invoke(t: MetaDataExternalInfo) {
        t.isMute = mute
        t.isSticky = sticky
    }
}
