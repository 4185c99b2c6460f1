package com.belvivia.moss.home.conversation

import app.repo.ContactRepo
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.catch
import orzs.faawt.ckj_20260322175801.R

/** Without a group: the recipient (source, whom the card is sent to) fills the avatar and name row. */
internal suspend fun SendCardPubkeyCoroutine(sourcePubkey: String, fragment: SendCardDialogFragment) {
    ContactRepo.observeContactItem(sourcePubkey).catch { L.e(it) }.collect { value ->
        value ?: return@collect
        fragment.binding.avatar.loadAvatar(value.pubkey, value.picture)
        fragment.binding.nameText.text = value.showName
    }
}

/** Without a group: the shared contact (target, whose card is sent) fills the card text, "[Contact] name". */
internal suspend fun SendCardContactCoroutine(targetPubkey: String, fragment: SendCardDialogFragment) {
    ContactRepo.observeContactItem(targetPubkey).catch { L.e(it) }.collect { value ->
        value ?: return@collect
        fragment.binding.cardText.text =
            "[" + fragment.getString(R.string.message_tag_contact) + "] " + value.showName
    }
}
