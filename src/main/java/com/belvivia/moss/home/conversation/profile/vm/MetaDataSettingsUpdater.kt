/*
 * Overwrites four flags on a metadata extra-info object with values captured at construction:
 * isMute, isSticky, saveToContacts and onScreenNames.
 */
package com.belvivia.moss.home.conversation.profile.vm

import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo

class MetaDataSettingsUpdater(private val mute: Boolean, private val sticky: Boolean, private val saveToContacts: Boolean, private val onScreenNames: Boolean): (MetaDataExternalInfo) -> Unit {
    override fun invoke(t: MetaDataExternalInfo) {
        t.isMute = mute
        t.isSticky = sticky
        t.saveToContacts = saveToContacts
        t.onScreenNames = onScreenNames
    }
}
