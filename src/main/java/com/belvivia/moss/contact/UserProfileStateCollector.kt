/*
 * Renders each successful UserMetadata emission onto the ProfileActivity's views, while Error,
 * Loading and Default states leave the screen unchanged. It fills the npub text and its copy
 * target, the avatar, the name with a gender icon, the optional region line and the description.
 * It then attaches an avatar preview listener built from the emitted state. A non-empty alias
 * becomes the headline name and moves the real name to a labelled secondary line; otherwise the
 * real name is the headline and that line is hidden.
 */
package com.belvivia.moss.contact

import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.widget.CopyView
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class UserProfileStateCollector(
    private val activity: ProfileActivity,
) : FlowCollector<UiState<out UserMetadata>> {
    override suspend fun emit(value: UiState<out UserMetadata>) {
        when (value) {
            is UiState.Error -> {}
            is UiState.Loading -> {}
            UiState.Default -> {}
            is UiState.Success<out UserMetadata> -> {
                // A success carrying null data is ignored, so earlier values stay on screen.
                val metadata = value.data ?: return
                val npub = metadata.npub
                activity.binding.tvNpub.setText(npub)
                activity.binding.copyNpub.setCopyText(npub)
                ViewUtils.loadAvatar(
                    activity.binding.ivAvatar, null, metadata.picture
                )
                (if (!metadata.alias.isNullOrEmpty()) {
                    // Example: alias "Kit" with realName "Ann" shows "Kit" as the name and the
                    // label followed by ": Ann" on the secondary line.
                    ViewUtils.show( activity.binding.tvRealName)
                    "${
                        activity.getString(R.string.user_name_title)
                    }: ${metadata.realName}".also {
                        activity.binding.tvRealName.text = it
                    }

                    metadata.alias
                } else {
                    ViewUtils.hide(activity.binding.tvRealName)
                    metadata.realName
                }).let {
                    activity.binding.tvName.text = it
                }

                when (metadata.gender) {
                    "female" -> {
                        ViewUtils.setEndDrawable(activity.binding.tvName, R.drawable.ic_sex_woman)
                    }

                    "male" -> {
                        ViewUtils.setEndDrawable(activity.binding.tvName, R.drawable.ic_sex_man)
                    }

                    else -> {
                        // Any other gender, including null, clears the end drawable with id 0, so
                        // an earlier icon does not linger.
                        ViewUtils.setEndDrawable(activity.binding.tvName, 0)

                    }
                }




                activity.getString(R.string.region_title).let { region ->
                    activity.binding.tvRegion.text = StringBuilder().apply {
                        val location = metadata.location
                        // A null or empty location hides the region view and sets its text to an
                        // empty string.
                        if (location != null && location.isNotEmpty()) {
                            ViewUtils.show(activity.binding.tvRegion)
                            append("$region: ")
                            append(metadata.location)
                        } else {
                            ViewUtils.hide(activity.binding.tvRegion)
                        }
                    }.toString()


                }

                activity.binding.tvDescription.text = metadata.about
                // A new listener is attached on each success and replaces the previous one, so it
                // always holds the latest state.
                activity.binding.ivAvatar.setOnClickListener(
                    AvatarPreviewClickListener(value, activity, 0)
                )

            }
        }
    }
}
