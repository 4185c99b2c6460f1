/*
 * Builds the settings screen for one contact, keyed by pubkey, with isFriend and friendName set
 * from launch extras by ProfileSettingsActivity_Inject. setupViews wires the toolbar and the edit,
 * report, share and delete rows. Most of these rows read pubkey when tapped, so a null pubkey
 * turns the edit, share and delete actions into no-ops. Blocked state is handled by
 * ProfileRepeatLauncher in lifecycleScope, which shares a Ref holding the open block popup. The
 * view model comes from viewModelForN, using a provider chain that returns this activity's own
 * ViewModelStore, and setupViews ends by sending the pubkey to it.
 */
package com.belvivia.moss.contact.settings

import android.content.Intent
import base.BaseActivity2
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import binding.ActivityProfileSettingsBinding
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.contact.settings.vm.ProfileSettingsVM
import com.belvivia.moss.home.conversation.profile.ReportBottomSheetFragment
import com.belvivia.moss.home.model.ForwardMessage
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import app.forward.PendingForward
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import app.viewmodel.viewModelForN

class ProfileSettingsActivity :
    BaseActivity2<ProfileSettingsVM, ActivityProfileSettingsBinding>() {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        /**
         * Does nothing when pubkey is null; otherwise passes it to the delete popup under "pubkey"
         * and shows it with the tag DeleteContactPopUpFragment.
         */
        @JvmStatic
        fun showDeleteDialog(activity: ProfileSettingsActivity) {
            activity.pubkey?.let { pubKey ->
                DeletePopUpFragment().let { dialog ->
                    dialog.arguments = Bundle().apply {
                        putString("pubkey", pubKey)
                    }
                    dialog.show(
                        activity.supportFragmentManager,
                        "DeleteContactPopUpFragment",
                    )
                }
            }
        }


        /** Click entry used by ProfileSettingsClickListener. */
        @JvmStatic
        fun openEditProfile(activity: ProfileSettingsActivity) = openEditContact(activity)

        /**
         * Skips when pubkey is null, while a null friendName is still passed. The cast makes
         * putExtra take the Serializable overload for isFriend instead of the Boolean one.
         */
        private fun openEditContact(activity: ProfileSettingsActivity) {
            activity.pubkey?.let { pubKey ->
                val name = activity.friendName
                val isFriend = activity.isFriend
                val intent = Intent(activity, EditContactActivity::class.java)
                intent.putExtra("pubkey", pubKey)
                intent.putExtra("name", name)
                intent.putExtra("isFriend", isFriend as Serializable)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Set from the "pubkey" extra; while null, edit, share, delete and the initial load are
     * skipped.
     */
    @AttrValueAutowiredAnno
    var pubkey: String? = null

    /**
     * Stays false when the extra is absent, which hides the delete button and is forwarded to
     * EditContactActivity.
     */
    @AttrValueAutowiredAnno
    var isFriend: Boolean = false

    /**
     * Only forwarded to EditContactActivity as "name"; may be null.
     */
    @AttrValueAutowiredAnno
    var friendName: String? = null

    override fun createBinding(): ActivityProfileSettingsBinding =
        ActivityProfileSettingsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.profileSettingsToolbar
            .setTitleResAndAction(R.string.profile_settings_title, false) {
                finish()
            }
        binding.profileSettingsToolbar.setFontBold(true)
        binding.civEditContact.configure(R.string.edit_contacts_title)
        binding.civEditContact.apply {
            setTitleFontBold(true)
            setBackgroundResource(R.color.bg_color_container)
            setOnClickListener {
                // Same path as openEditProfile, so a null pubkey makes the tap do nothing.
                openEditContact(this@ProfileSettingsActivity)
            }
        }

        binding.civReport.configure(R.string.report_button)
        binding.civReport.apply {
            setTitleFontBold(true)
            setBackgroundResource(R.color.bg_color_container)
            setOnClickListener {
                // The report sheet gets type "contact", and it also gets the pubkey even when that
                // is null.
                ReportBottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putString("pubkey", this@ProfileSettingsActivity.pubkey)
                        putString("type", "contact")
                    }
                }.show(supportFragmentManager, "ReportBottomSheetFragment")
            }
        }

        binding.civShareContact.configure(R.string.profile_settings_share_contact)
        binding.civShareContact.apply {
            setTitleFontBold(true)
            setOnClickListener {
                // Without a pubkey the tap is ignored and nothing is stored for forwarding.
                val pubKey = this@ProfileSettingsActivity.pubkey ?: return@setOnClickListener
                // The contact card is parked in PendingForward before routing, because the route
                // itself carries only type 3 and the "in_app_forward" action.
                PendingForward.forwardMessage =
                    ForwardMessage(EncodingUtils.npubToNostrUri(pubKey), MessageType.CONTACT_CARD)
                Router.with(this@ProfileSettingsActivity)
                    .host("contact")
                    .path("/select")
                    .putInt("type", 3)
                    .putString("selectAction", "in_app_forward")
                    .forward()
            }
        }

        binding.btnDeleteContact.run {
            // Visibility uses isFriend as it is when setupViews runs; it does not update later.
            setVisible(isFriend)
            setOnClickListener {
                showDeleteDialog(this@ProfileSettingsActivity)
            }
        }

        // Holds the block popup that is open, so the next loaded state dismisses it; the switch
        // gets its listener once the blocked state has loaded.
        val blockPopUp = Ref.ObjectRef<BlockPopUpFragment?>()
        // The job is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            ProfileRepeatLauncher(this@ProfileSettingsActivity, blockPopUp).launch()
        }
        // The initial load is requested only when a pubkey exists, with this activity passed
        // alongside it.
        pubkey?.let { viewModel.send(this, it) }
    }

    /**
     * The view model's store is resolved through ProfileViewModelStoreProvider and
     * ProfileActivityProvider, which end at this activity's own ViewModelStore; value is read at
     * once.
     */
    override fun createViewModel(): ProfileSettingsVM =
        viewModelForN(
            this,
            ProfileSettingsVM::class,
            ProfileViewModelStoreProvider(ProfileActivityProvider(this)),
        ).value
}
