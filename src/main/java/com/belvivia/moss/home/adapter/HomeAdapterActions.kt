/*
 * Packs many small lambdas into one Function1, and the index given at construction picks the
 * behavior on each invoke call. The branches bind RecyclerView rows for BRV adapters, react to
 * errors with toasts, drive Lottie animation views, and map values such as bytes, filters and
 * regex matches. Each branch casts its single argument to the type it expects, so a caller must
 * pair an index with a matching argument type or the cast throws ClassCastException. Branches that
 * compute a value return it directly, and all others fall through to return Unit. An instance
 * holds no state besides the index.
 */
package com.belvivia.moss.home.adapter

import com.airbnb.lottie.LottieAnimationView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.base.util.makeInvisible as invisible
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.home.model.BurnCustomTTL
import com.belvivia.moss.home.model.BurnTTL
import com.belvivia.moss.login.LandingPage
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.DeviceManager
import com.belvivia.moss.sdk.net.http.DiagnosticsEventListener
import com.belvivia.moss.sdk.nostr.data.Client
import com.belvivia.moss.sdk.nostr.model.Filter
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.TimeUtils

import com.hjq.toast.Toaster

import app.ui.binding.BurnCustomItemBinding
import app.ui.binding.BurnNormalItemBinding
import databinding.RecyclerItemConversationModuleMoreBinding

import loginbinding.IntroIndicatorItemBinding
import loginbinding.IntroItemBinding

import mybinding.LanguageItemBinding

import orzs.faawt.ckj_20260322175801.R

import java.net.InetAddress
import java.util.UUID

/**
 * The index never changes after construction, and any value outside 0 to 28 reaches the else
 * branch, which expects a String.
 */
class HomeAdapterActions(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> { // p: BindingAdapter.BindingViewHolder.() -> Unit
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Only HeaderItem models are bound here, so a row holding any other model is left
                // as it was.
                when (val item = holder.getModel<Any>()) {
                    is HeaderItem -> {
                        val binding = holder.getBinding<RecyclerItemConversationModuleMoreBinding>()
                        binding.firstText.text = item.name.getStr()
                        // The icon resource becomes the top compound drawable above the text, and
                        // the zeros leave the start, end and bottom sides without a drawable.
                        binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.icon, 0, 0)
                    }
                }
            }
            1 -> { // p: BindingAdapter.BindingViewHolder.() -> Unit
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val model = holder.getModel<Any>()) {
                    is BurnTTL -> {
                        val holderBinding = holder.getBinding<BurnNormalItemBinding>()
                        val icon = holderBinding.recyclerItemBurnNormalIcon
                        val title = holderBinding.recyclerItemBurnNormalTitle
                        // parseTTL returns a Triple, and only its third element is read, as the
                        // label shown in the row.
                        val time = TimeUtils.parseTTL(model.ttl)
                        title.text = time.third
                        // Both states are set on every bind because recycled holders keep the
                        // previous row's icon state, so a show-only path would leave stale
                        // checkmarks.
                        if (model.isSelected) {
                            icon.show()
                        } else {
                            icon.invisible()
                        }
                    }
                    is BurnCustomTTL -> {
                        val holderBinding = holder.getBinding<BurnCustomItemBinding>()
                        val icon = holderBinding.burnIcon
                        val title = holderBinding.burnTitle
                        val time = TimeUtils.parseTTL(model.ttl)
                        // The custom row passes the picker title resource along with the parsed
                        // label to configure, unlike the plain row, which sets the label text
                        // directly.
                        title.configure(R.string.chat_disappear_msg_custom_time_picker_title, time.third)
                        if (model.isSelected) {
                            icon.show()
                        } else {
                            icon.invisible()
                        }
                    }
                }
            }
            2 -> { // p: (MetaDataExternalInfo) -> Unit
                val item = p1 as MetaDataExternalInfo
                // Hides the conversation and marks it as no longer active, and stamps both the
                // deletion time and the read time with the server clock; the two getServerTime
                // calls are separate, so the values can differ slightly.
                item.isHide = true
                item.chatting = false
                item.deletedMsgAt = MossSdk.getServerTime()
                item.lastReadedAt = MossSdk.getServerTime()
            }
            3 -> { // p: (ConversationItemDto) -> Boolean
                val item = p1 as ConversationItemDto
                // A null type yields false; otherwise the result is true only when the type equals
                // GREETING_HINT's value.
                return item.type != null && item.type == MessageType.GREETING_HINT.value
            }
            4 -> { // p: BindingAdapter.BindingViewHolder.() -> Unit
                val holder = p1 as BindingAdapter.BindingViewHolder
                // The when has only an else branch, so every model reaching this binder is bound
                // as a LandingPage.
                when (val page = holder.getModel<LandingPage>()) {
                    else -> {
                        val binding = holder.getBinding<IntroItemBinding>()
                        binding.title.text = page.title
                        binding.subtitle.text = page.subtitle
                    }
                }
            }
            5 -> { // p: BindingAdapter.BindingViewHolder.() -> Unit
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val page = holder.getModel<LandingPage>()) {
                    else -> {
                        val binding = holder.getBinding<IntroIndicatorItemBinding>()
                        val indicator = binding.indicator
                        // The selection is copied on every bind so a recycled indicator never
                        // keeps the previous page's state.
                        indicator.isSelected = page.selected
                    }
                }
            }
            6 -> { // p: (ApiHttpException) -> Unit
                val item = p1 as ApiHttpException
                // The exception details are not used; the user sees one generic network error
                // toast.
                Toaster.show(R.string.toast_network_error)
            }
            7 -> { // p: (LottieAnimationView?) -> Unit
                val item = p1 as LottieAnimationView?
                item?.progress = 1.0f
                item?.playAnimation()
                // The safe calls make every step a no-op when the view is null.
                item?.show()
            }
            8 -> { // p: (LottieAnimationView?) -> Unit
                val item = p1 as LottieAnimationView?
                item?.show()
            }
            9 -> { // p: (LottieAnimationView?) -> Unit
                val item = p1 as LottieAnimationView?
                item?.cancelAnimation()
                // After cancelling, progress is pinned to 1 so the view rests on its final frame
                // before it is hidden.
                item?.progress = 1.0f
                item?.invisible()
            }
            10 -> { // p: (ApiHttpException) -> Unit
                val item = p1 as ApiHttpException
                Toaster.show(R.string.toast_network_error)
            }
            11 -> { // p: (Exception) -> Unit
                val item = p1 as Exception
                // The exception is logged first, then a toast shows a string resolved through
                // getStr.
                L.e(item)
                Toaster.show(R.string.crypto_wallet_tokark_terms_unack_rejection_popup_title.getStr())
            }
            12 -> { // p: (coil.request.ImageRequest.Builder) -> Unit
                val item = p1 as coil.request.ImageRequest.Builder
            }
            13 -> { // p: BindingAdapter.BindingViewHolder.() -> Unit
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val wrapper = holder.getModel<SelectWrapper<*>>()) {
                    else -> {
                        val binding = holder.getBinding<LanguageItemBinding>()
                        val name = binding.name
                        val check = binding.check
                        val data = wrapper.data as Language
                        name.text = data.name
                        check.setVisible(wrapper.isSelected)
                    }
                }
            }
            14 -> { // p: (Boolean) -> Unit
                val item = p1 as Boolean
                // When there is no current user nothing happens; otherwise the preview flag is set
                // on the user object, and that same object is passed back to markLoggedIn.
                UserManager.getCurrentUser()?.apply {
                    notificationPreview = item
                    UserManager.markLoggedIn(this)
                }
            }
            15 -> { // p: (String) -> Unit
                val item = p1 as String
                ToastUtils.showSaveDoneToast()
            }
            16 -> { // p: (Throwable) -> Unit
                val item = p1 as Throwable
                Toaster.show(R.string.image_preview_image_save_failed)
            }
            17 -> { // p: (Exception) -> Unit
                val item = p1 as Exception
                L.e(item)
                Toaster.show(R.string.crypto_wallet_tokark_terms_unack_rejection_popup_title.getStr())
            }
            18 -> { // p: (UUID) -> UUID
                val item = p1 as UUID
                // The incoming UUID is not used; the device id from DeviceManager is logged and
                // returned in its place.
                val id = DeviceManager.getDeviceId()
                L.i("initAnalytics AnonymousId : $id")
                return id
            }
            19 -> { // p: (Byte) -> String
                val item = p1 as Byte
                // Formats as two lowercase hex digits, zero padded: byte 10 gives "0a", and byte
                // -1 gives "ff" because a negative Byte is formatted as its unsigned value.
                return "%02x".format(item)
            }
            20 -> { // p: (InetAddress) -> Any?
                val item = p1 as InetAddress
                // InetAddress.toString gives the form hostname/address, with nothing before the
                // slash when no host name is known.
                return item.toString()
            }
            21 -> { // p: (Filter) -> Any?
                val item = p1 as Filter
                return Client.convertFilter(item)
            }
            22 -> { // p: (String) -> Any?
                val item = p1 as String
                // Quotes the string so regex metacharacters match literally; for example, "a.b"
                // then matches only "a.b" and not "axb".
                return Regex.escape(item)
            }
            23 -> { // p: (MatchResult) -> String
                val item = p1 as MatchResult
                // Wraps each match in an HTML font tag with a fixed color and leaves the matched
                // text unchanged, so the match is highlighted when the result is rendered as HTML.
                return "<font color=\"#D54941\">${item.value}</font>"
            }
            24 -> { // p: (String) -> Any?
                val item = p1 as String
                return Regex.escape(item)
            }
            25 -> { // p: (MatchResult) -> String
                val item = p1 as MatchResult
                return "<font color=\"#D54941\">${item.value}</font>"
            }
            26 -> { // p: (Byte) -> Any?
                val item = p1 as Byte
                return EncryptUtils.toHexByte(item)
            }
            27 -> { // p: (u1_2) -> Unit
                val item = p1
            }
            28 -> { // p: (Double) -> Unit
                val item = p1 as Double
            }
            else -> { // p: (String) -> Unit
                // Any index above 28 ends here and shows the same save-done toast as branch 15.
                val item = p1 as String
                ToastUtils.showSaveDoneToast()
            }
        }
        // Reached by every branch that has no return of its own.
        return Unit
    }
}
