/*
 * Counts the room's members, shows the count in the label, then collects wallet-state events.
 * repeatOnLifecycle suspends here until the activity is destroyed.
 */
package com.belvivia.moss.wallet.red_packet.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belvivia.moss.sdk.model.getStr
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupMemberRepo

internal suspend fun CreateRedPacketActivity.loadGroupMemberCount() {
    // A null roomId is passed as an empty string.
    selectedCount = GroupMemberRepo.countMembers(roomId ?: "")
    binding.tvGroupMembersCount.text = getStr(R.string.crypto_wallet_grp_current_group_members_count_label, selectedCount ?: "0")
    repeatOnLifecycle(Lifecycle.State.CREATED) { collectWalletState(this) }
}
