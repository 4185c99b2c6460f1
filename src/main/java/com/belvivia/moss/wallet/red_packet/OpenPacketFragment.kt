/*
 * Draws the dialog for opening one red packet and lets the current user claim it. Injected fields
 * decide which state is shown: claimed amount, all claimed, expired, the user's own packet, or an
 * open packet with the opening animation. onViewCreated calls bindPacketState first, which returns
 * the current user's pubkey for loadOpenPacketData, then sets the click handlers. A second
 * coroutine looks up the sender again and redraws avatar and name only while the fragment is
 * added. Several states also write a local message status keyed by msgId through
 * RedPacketClaimVM's companion, and the companion's openDetail and openPacket act on the fragment
 * passed to them.
 */
package com.belvivia.moss.wallet.red_packet

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.wallet.red_packet.vm.RedPacketClaimVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.repo.GroupMemberRepo
import app.binding2.FragmentOpenPacketBinding
import dialog.BaseDialogFragment
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

/**
 * 拆红包弹窗
 */
class OpenPacketFragment : BaseDialogFragment<FragmentOpenPacketBinding>() {

    /**
     * Remark used for open packets and for the sender's own packets, and on an identical packet
     * once the user has claimed from it.
     */
    @AttrValueAutowiredAnno
    var note: String? = null

    /**
     * Claim data. A claimedAmount that parses above zero is taken to mean the current user has
     * already claimed.
     */
    @AttrValueAutowiredAnno
    var status: RedPacketStatusData? = null

    /**
     * Compared with the type strings of RedPacketType.IDENTICAL and RANDOM.
     */
    @AttrValueAutowiredAnno
    var type: String? = null

    /**
     * Compared with the current user's pubkey to detect the user's own packet, and used with
     * roomId to find the sender member.
     */
    @AttrValueAutowiredAnno
    var sendPubkey: String? = null

    @AttrValueAutowiredAnno
    var orderId: String? = null

    /**
     * Key for the local status writes. A null msgId is written as "".
     */
    @AttrValueAutowiredAnno
    var msgId: String? = null

    @AttrValueAutowiredAnno
    var roomId: String? = null

    @AttrValueAutowiredAnno
    var groupGenKey: String? = null

    // 延迟初始化，用来响应红包的领取
    val viewModel: RedPacketClaimVM by lazy {
        // ViewModelProvider(this) ties this view model to the fragment's own ViewModelStore.
        ViewModelProvider(this).get(RedPacketClaimVM::class.java)
    }

    /**
     * For identical packets, the detail link and the custom note appear only if the user claimed
     * something or is the sender. Otherwise the detail link is hidden and the fixed all-claimed
     * note is shown. Other types always show the link with the fixed note. Example: claimedAmount
     * "0" and another sender gives a hidden link and the fixed note.
     */
    fun showAllClaimed(selfPubkey: String?) {
        val note = if (type == RedPacketType.IDENTICAL.type) {
            (if ((status?.claimedAmount?.toDoubleOrNull() ?: 0.0) > 0.0
                || sendPubkey == selfPubkey) {
                ViewUtils.setVisible(requireBinding().detail, true)
                this.note ?: ""
            } else {
                ViewUtils.setVisible(requireBinding().detail, false)
                getStr(R.string.crypto_wallet_grp_open_packet_all_claimed_note)
            })
        } else {
            ViewUtils.show(requireBinding().detail)
            getStr(R.string.crypto_wallet_grp_open_packet_all_claimed_note)
        }
        requireBinding().sendRemark.text = note
        RedPacketClaimVM.setRedPacketStatus(msgId ?: "", RedPacketMessageStatus.FINISHED)
    }

    /**
     * The detail link stays visible if the user claimed an amount or sent the packet, so a sender
     * opening their own expired packet can still reach the details.
     */
    fun showExpired(selfPubkey: String?) {
        ViewUtils.setVisible(
            requireBinding().detail,
            (status?.claimedAmount?.toDoubleOrNull() ?: 0.0) > 0.0 || sendPubkey == selfPubkey)
        requireBinding().sendRemark.text = getStr(R.string.crypto_wallet_grp_open_packet_expired_note)
        RedPacketClaimVM.setRedPacketStatus(msgId ?: "", RedPacketMessageStatus.EXPIRED)
    }

    /**
     * 绑定红包数据
     */
    fun bindPacketState(): String? {
        // Null ids are searched as "". If no member is found, avatar and name keep their layout
        // defaults.
        val member = GroupMemberRepo.findMemberByIdAndPubkey(
            id = roomId ?: "",
            pubkey = sendPubkey ?: "",
        )
        if (member != null) {
            ViewUtils.loadAvatar(requireBinding().sendAvatar, model = member.nameLatin)
            // xxx 的红包
            requireBinding().sendName.text = getStr(R.string.crypto_wallet_grp_open_packet_sender_label, member.alias ?: "")
        }

        // Null when no user is signed in. Own-packet checks then match only when sendPubkey is
        // also null.
        val selfPubkey = UserManager.getCurrentUser()?.pubkey

        // A missing or unparseable amount counts as 0.0, so "abc" is treated as not claimed.
        val claimedAmount = status?.claimedAmount?.toDoubleOrNull() ?: .0
        // Branch order matters: a claimed amount wins over finished and expired. A user who
        // claimed a packet that has since expired still sees the amount.
        if (claimedAmount > 0.0) {
            // 当前用户已领取，则红包显示金额：
            ViewUtils.hide(requireBinding().lottie)
            ViewUtils.show(requireBinding().detail)
            // TextView.setTextSize(float) uses sp, so the amount is 48sp and the symbol at 0.6
            // becomes 28.8sp.
            requireBinding().sendRemark.textSize = 48f
            // 构造显示的文本，将 symbol 整体变小并加粗
            val symbol = status?.symbol ?: ""
            requireBinding().sendRemark.text = SpannableStringBuilder().let {
                // claimedAmount is non-null here because it parsed above zero. It is appended as
                // given, not reformatted: "1.50" plus symbol "ABC" shows "1.50ABC" with "ABC"
                // smaller and bold.
                it.append(status?.claimedAmount)
                val spannableString = SpannableString(symbol)
                val proportion = 0.6f
                val sizeSpan = RelativeSizeSpan(proportion)
                spannableString.setSpan(sizeSpan, 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val style = StyleSpan(Typeface.BOLD)
                spannableString.setSpan(style, 0, symbol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.append(spannableString)
                it
            }
            // 已领取红包时，更新本地红包状态
            RedPacketClaimVM.setRedPacketStatus(msgId ?: "", RedPacketMessageStatus.CLAIMED)

        } else if (status?.isFinished == true) { // 红包已经领完
            showAllClaimed(selfPubkey)

        } else if ((status?.expiredAt ?: Long.MAX_VALUE) < System.currentTimeMillis()) { // 红包已过期
            showExpired(selfPubkey)

        } else if (sendPubkey == selfPubkey && type == RedPacketType.IDENTICAL.type) { // 自己发的普通红包
            requireBinding().sendRemark.text = this.note
            ViewUtils.show(requireBinding().detail)
            ViewUtils.hide(requireBinding().lottie)

        } else if (sendPubkey == selfPubkey && type == RedPacketType.RANDOM.type) { // 自己发的随机红包
            requireBinding().sendRemark.text = this.note
            ViewUtils.show(requireBinding().detail)
            resetAnimation()

        } else { // 红包没过期又没领完, 未领取
            // Someone else's open packet: the detail link stays hidden until a claim.
            resetAnimation()
            requireBinding().sendRemark.text = this.note
            ViewUtils.hide(requireBinding().detail)
        }

        // Random packets label the button with the luck text. All other types use the details
        // text.
        requireBinding().detailText.setText(if (type == RedPacketType.RANDOM.type) R.string.crypto_wallet_grp_open_packet_view_luck_btn else R.string.crypto_wallet_grp_open_packet_view_details_btn)
        return selfPubkey
    }

    /**
     * 重置 lottie，等待用户拆红包
     */
    fun resetAnimation() {
        // Shows the animation, loads the asset, rewinds it to frame 0 and attaches the click
        // handler that openPacket answers.
        ViewUtils.show(requireBinding().lottie)
        requireBinding().lottie.setAnimation("ic_red_packet.json")
        requireBinding().lottie.progress = 0f
        ViewUtils.setOnClick(requireBinding().lottie, OpenPacketCallback(this, 2))
    }

    override fun createBinding() =
        FragmentOpenPacketBinding.inflate(layoutInflater)

    /**
     * The window background is transparent so only the layout's own shape shows. The dialog spans
     * the full width, and its height wraps the content over a 0.6 dim.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.6f)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the load coroutine, because it supplies selfPubkey. A null pubkey is
        // passed as "".
        val selfPubkey = bindPacketState()
        lifecycleScope.launch {
            loadOpenPacketData(selfPubkey ?: "")
        }

        // 点击跳转红包详情
        ViewUtils.setOnClick(requireBinding().detail, OpenPacketCallback(this, 0))
        // 关闭弹窗
        ViewUtils.setOnClick(requireBinding().close, OpenPacketCallback(this, 1))

        lifecycleScope.launch {
            // Both ids are required for the lookup. Blank values end the coroutine without
            // touching the views.
            if (roomId.isNullOrBlank() || sendPubkey.isNullOrBlank()) {
                return@launch
            }
            val member = GroupMemberRepo.findMemberByIdAndPubkey(
                id = roomId!!,
                pubkey = this@OpenPacketFragment.sendPubkey!!)
            if (member == null) {
                return@launch
            }

            // requireBinding is used only while the fragment is still added to its host.
            if (isAdded) {
                ViewUtils.loadAvatar(requireBinding().sendAvatar, model = member.nameLatin)
                // xxx 的红包
                requireBinding().sendName.text = getStr(
                    R.string.crypto_wallet_grp_open_packet_sender_label,
                    member.alias ?: "",
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun openDetail(fragment: OpenPacketFragment, view: View) {
            // With no activity, nothing is started, but the dialog is still dismissed.
            fragment.activity?.let { activity ->
                val builder = ActivityIntents.Builder()
                builder.setTargetClass(activity, PacketDetailActivity::class.java)
                val intent = builder.intent
                intent.putExtra("orderId", fragment.orderId)
                fragment.startActivity(intent)
            }
            // dismissAllowingStateLoss does not fail when the host state has already been saved.
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun openPacket(fragment: OpenPacketFragment, view: View) {
            // A null msgId is sent as "". The other ids are passed through as they are, nulls
            // included.
            fragment.viewModel.claimRedPacket(fragment.msgId ?: "", fragment.orderId, fragment.roomId, fragment.groupGenKey)
            fragment.requireBinding().lottie.playAnimation()
            // Disabling clicks after the first tap keeps further taps from starting another claim.
            fragment.requireBinding().lottie.isClickable = false
        }
    }
}
