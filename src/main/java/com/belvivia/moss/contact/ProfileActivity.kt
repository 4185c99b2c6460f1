package com.belvivia.moss.contact

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2
import binding.ProfileViewBinding
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.AppConstants
import com.belvivia.moss.base.manager.UnreadApplyManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.contact.settings.CallPopFragment
import com.belvivia.moss.contact.settings.ProfileSettingsActivity
import com.belvivia.moss.contact.vm.ProfileVM
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.contact.ui.FriendshipClickListener as FriendShipClickListener
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRepo
import app.repo.UserMetadataRepo
import app.viewmodel.viewModelForN

/**
 * Profile activity that displays both contact and user profile details.
 *
 * It handles multiple states: viewing own profile, viewing contact profile, applying as new friend, etc.
 */
@RouterAnno(path = "/profile")
class ProfileActivity : BaseActivity2<ProfileVM, ProfileViewBinding>() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    @AttrValueAutowiredAnno
    var type = AppConstants.Contact.Profile.Type.DEFAULT

    /**
     * Whether the shown profile is the current user's own profile.
     */
    val isOwnProfile: Boolean
        get() = pubkey == UserManager.getCurrentUser()?.pubkey

    private val lazyComponent by lazy(ProfileBackPressAction(this, 0))

    override fun createViewModel(): ProfileVM {
        return viewModelForN(this, ProfileVM::class, ProfileViewModelStoreProvider(ProfileActivityProvider(this))).value
    }

    override fun createBinding(): ProfileViewBinding {
        return ProfileViewBinding.bind(layoutInflater.inflate(R.layout.activity_profile, null, false))
    }

    override fun loadData() {
        // The team profile takes its own path: no public key row, no moments or friend observers,
        // and the toolbar back action uses mode 2.
        if (type == AppConstants.Contact.Profile.Type.TEAM) {
            binding.apply {
                profileToolbar.setTitleAndAction("", { ProfileBackPressAction(this@ProfileActivity, 2).invoke() }, false)
                llPublicKey.visibility = View.GONE
                llAbout.visibility = View.VISIBLE
            }
            lifecycleScope.launch {
                loadTeamData(this@ProfileActivity)
            }
            viewModel.loadTeamProfile()
            return
        }

        ViewUtils.show(binding.llMoments)

        // Initialize basic UI with pubkey data
        val status = Ref.ObjectRef<RelationShipState?>()
        pubkey?.let { publicKey ->
            val hex = EncodingUtils.npubToHex(publicKey)
            if (hex != null) {
                binding.apply {
                    // Show shortened public key as temporary name
                    tvDisplayName.text = EncodingUtils.npubShortKey(publicKey)
                    // Use default avatar
                    ViewUtils.loadAvatarWithDefaults(ivAvatar, null)
                    etPublicKey.text = publicKey
                }
                // From here on pubkey holds the hex form, so the later checks, observers and
                // routes see hex whenever the npub decoded; an undecodable value is kept as given.
                pubkey = hex
            }
            // Marks the unread apply as read using the original pubkey string, captured before the
            // reassignment above.
            UnreadApplyManager.markReadById(publicKey)
        }
        // Starts as NONE until the first database emission; observeFriendState then overwrites it,
        // storing null when no row exists.
        status.element = RelationShipState.NONE
        binding.llApplying.setPubKey(pubkey)
        // Setup toolbar title
        binding.profileToolbar.setTitleAndAction("", { ProfileBackPressAction(this, 1).invoke() }, false)

        // Only show menu for other users' profiles
        if (isOwnProfile) {
            ViewUtils.hide(binding.btnVoiceOrVideoCall)
        } else {
            binding.profileToolbar.setMenuIcon(R.drawable.ic_menu_more) {
                pubkey?.let { publicKey ->
                    val isFriend = status.element == RelationShipState.ACCEPT
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(this, ProfileSettingsActivity::class.java)
                    val intent = builder.intent
                    intent.putExtra("pubkey", publicKey)
                    intent.putExtra("isFriend", isFriend)
                    intent.putExtra("friendName", "")
                    startActivity(intent)
                }
            }
        }

        // Setup button listeners
        binding.btnVoiceOrVideoCall.setOnClickListener {
            showCallPopup()
        }
        binding.btnMessages.setOnClickListener {
            forwardToConversation()
        }
        binding.tvWhatsUp.setOnClickListener {
            openMomentsSquare()
        }
        binding.tvDescription.setOnClickListener(ProfileClickListener(this, 2))


        // Load user data asynchronously
        lifecycleScope.launch {
            launchProfileStateLoad()
        }

        lifecycleScope.launch {
            observeFriendState(status)
        }

        lifecycleScope.launch {
            observeMomentsWhileCreated()
        }
        // Gesture detector for touches on the moments list
        val singleTapGestureDetector = GestureDetector(this, ProfileGestureListener(this))
        // Every touch on the moments list goes to the gesture detector, and its result decides
        // whether the event is consumed.
        binding.profileMoments.setOnTouchListener { _, event -> singleTapGestureDetector.onTouchEvent(event) }
        ViewUtils.onClick(binding.llMoments) { openMomentsSquare() }

        // Bound with the hex key when decoding succeeded; nothing is bound when pubkey is null.
        pubkey?.let {
            viewModel.bindObservers(this, it)
        }
    }


    fun showCallPopup() {
        val dialog = CallPopFragment()
        dialog.arguments = Bundle().apply {
            putString("pubkey", pubkey)
        }
        dialog.show(supportFragmentManager, "CallPopFragment")
    }

    /**
     * Observes friend state from the database and updates UI accordingly.
     */
    private suspend fun observeFriendState(status: Ref.ObjectRef<RelationShipState?>) {
        // Relationship rows from the view model update the friend state views and status.
        launchProfileRelationship(status)
    }

    /**
     * Updates the UI based on friend state.
     *
     * Handles different display modes:
     * - Own profile: Show accepted view with hidden voice call button
     * - APPLY / EXPIRED state: Show application status
     * - NONE state: Show apply button
     * - ACCEPT state: Show accepted view
     *
     * @param fromSelf Whether the pending request was sent by the current user
     * @param state Current relationship state
     */
    fun updateFriendState(
        fromSelf: Boolean,
        state: RelationShipState,
        local: String,
        message: String,
        blocked: Boolean,
        blockedByMe: Boolean
    ) {
        when {
            isOwnProfile -> {
                // Own profile - show accepted view
                ViewUtils.show(binding.llOtherRequestAccepted)
                ViewUtils.show(binding.llWhatsUp)
                ViewUtils.hide(binding.btnVoiceOrVideoCall)
            }

            else -> {
                // Other user's profile - handle based on state
                when (state) {
                    RelationShipState.APPLY, RelationShipState.EXPIRED, RelationShipState.NONE -> {
                        ViewUtils.show(binding.llApplying)
                        val view = binding.llApplying
                        val v = view.binding
                        // blocked (the current user blocked this profile) goes to blockedByUser and
                        // blockedByMe (this profile blocked the current user) to blockedByPeer.
                        view.blockedByUser = blocked

                        view.blockedByPeer = blockedByMe
                        when (state) {
                            RelationShipState.NONE -> {
                                v.actionButton.text = getStr(R.string.user_profile_add_button)
                                v.actionButton.setEnabled(true)
                                v.actionButton.setOnClickListener(
                                    FriendShipClickListener(view, 1)
                                )
                            }
                            RelationShipState.EXPIRED, RelationShipState.APPLY -> {
                                v.apply {
                                    ViewUtils.setVisible(container, true)
                                    // Example: "Me: hello" for a request sent by us, otherwise the
                                    // local name followed by the message, with the default
                                    // greeting when the message is empty.
                                    messageText.text =
                                        "${if (fromSelf) getStr(R.string.chat_single_content_me) else local}: " +
                                                (message.ifEmpty { getStr(R.string.chat_single_content_default_greetings) })
                                    actionButton.apply {
                                        text = getStr(
                                            if (fromSelf) R.string.user_profile_waiting_for_confirm_button
                                            else R.string.user_profile_go_confirm
                                        )
                                        // A request we sent cannot be confirmed by us, so the
                                        // button stays disabled and no listener is attached.
                                        if (fromSelf) {
                                            setEnabled(false)
                                        } else {
                                            setEnabled(true)
                                            setOnClickListener(
                                                FriendShipClickListener(view, 0)
                                            )
                                        }
                                    }
                                }
                            }
                            else -> Unit
                        }

                        ViewUtils.hide(binding.llOtherRequestAccepted)
                        ViewUtils.hide(binding.llWhatsUp)
                    }

                    RelationShipState.ACCEPT -> {
                        ViewUtils.hide(binding.llApplying)
                        ViewUtils.show(binding.llOtherRequestAccepted)
                        ViewUtils.show(binding.llWhatsUp)
                    }

                }
            }
        }
        // Each state update triggers a profile refresh on the IO dispatcher, so every database
        // emission causes one refresh.
        lifecycleScope.launch(Dispatchers.IO) {
            refreshUI(this@ProfileActivity)
        }
    }


    fun forwardToConversation() {
        Router.with(this)
            .host("conversation")
            .path("/")
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putString("pubkey", pubkey)
            .forward()
    }

    /** A tap on the moments preview opens the moments square, like a click on its row. */
    fun handleSingleTap() = openMomentsSquare()

    /** The adapter of the moments preview list, set up on first use. */
    fun getMomentsAdapter(): BindingAdapter = lazyComponent as BindingAdapter

    fun openMomentsSquare() {
        Router.with(this)
            .host("moments")
            .path("/square")
            .putString("source",pubkey)
            .forward()
    }

    // Contact item JSON if known, otherwise the user metadata JSON, otherwise empty
    override fun getDebugInfo(): String {
        // The contact row is preferred only when it carries a pubkey; otherwise user metadata is
        // tried, and an empty string means neither is known.
        val pubkey = pubkey ?: return ""
        val contact = ContactRepo.queryContactItem(pubkey)
        if (contact?.pubkey != null) {
            return contact.toJson()
        }
        val userProfile = UserMetadataRepo.findByPubkey(pubkey)
        if (userProfile != null) {
            return userProfile.toJson()
        }
        return ""
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        val statusBarHeight = insets.top
        // 设置工具栏高度和内边距
        val toolbarParams = binding.profileToolbar.layoutParams
        // The toolbar grows by the status bar height and pads its content down by the same amount,
        // so the bar draws behind the status bar while its contents stay below it.
        toolbarParams.height += statusBarHeight
        binding.profileToolbar.apply {
            setPadding(0, statusBarHeight, 0, 0)
            layoutParams = toolbarParams
        }
        // The top inset is consumed here and the bottom is zeroed; only the side insets pass on.
        return Insets.of(insets.left, 0, insets.right, 0)
    }

    /** Every moments-preview row maps to the profile moments item layout. */
    class MomentsLayoutBinder(arity: Int) : kotlin.jvm.internal.Lambda<Int>(arity), (Any, Int) -> Int {
        override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_profile_moments
    }

    /** Same mapping, registered on the adapter's type map. */
    class MomentsLayoutBinderAlt(arity: Int) : kotlin.jvm.internal.Lambda<Int>(arity), (Any, Int) -> Int {
        override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_profile_moments
    }
}
