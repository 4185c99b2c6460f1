/*
 * Loads the moments preview for the activity's pubkey. Nothing happens while pubkey is null.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.contact.vm.ProfileVM

internal suspend fun refreshUI(activity: ProfileActivity) {
    activity.pubkey?.let {
        (activity.viewModel as ProfileVM).loadMomentsPreview(it)
    }
}
