/*
 * Fills the send-card dialog in two steps: group metadata for groupId first, then, if a target
 * pubkey is set, a live contact observation collected by ContactCardCollector. The share-group
 * flag decides which views each source fills, so group data and contact data write to opposite
 * views. run stays suspended for as long as the contact flow keeps emitting.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.catch
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import com.belvivia.moss.base.util.loadGroupAvatar
import app.repo.ContactRepo
import app.repo.GroupMetadataRepo

internal class SendCardLoadJob(
    internal val groupId: String,
    internal val fragment: SendCardDialogFragment,
) {


    suspend fun run() {
        // Missing metadata skips the group views but still lets the contact step run.
        val metadata = GroupMetadataRepo.getGroupMetadata(groupId)
        if (metadata != null) {
            if (fragment.isShareGroup) {
                fragment.binding.cardText.text =
                    "[" + fragment.getString(R.string.message_tag_group_card) + "] " + metadata.name
            } else {
                fragment.binding.avatar.loadGroupAvatar(metadata.picture)
                fragment.binding.nameText.text = metadata.name
            }
        }
        fragment.targetPubkey?.let {
            val string = it
            val contactItemFlow =
                ContactRepo.observeContactItem(string).catch { e -> L.e(e) }
            contactItemFlow.collect(ContactCardCollector(fragment))
        }
    }
}
