/*
 * Bundles many unrelated two-argument callbacks into one Function2 class, and the type number
 * given at construction picks which body invoke runs. Most bodies serve BRV BindingAdapter lists:
 * some choose a layout id from a model and its position, some fill an adapter's type or interface
 * pool with such layout callbacks during setup, and some handle view holder creation, partial
 * binding or clicks by copying text to the clipboard. Others are fold steps over CoroutineContext
 * elements, an equality check, a counter and kotlinx.serialization lookups. Branch 7 builds a new
 * instance with type 8 as the layout callback for forwarded messages, so those two cases run
 * together.
 */
package com.belvivia.moss.home.adapter

import android.view.View
import app.wallet.ui.AccountListHandler
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.model.BlockConversationMessage
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.DeletedConversationMessage
import com.belvivia.moss.home.model.ForwardMessageType
import com.belvivia.moss.home.model.ForwardRealMessage
import com.belvivia.moss.home.model.ForwardRoomInfo
import com.belvivia.moss.home.model.GreetingHintConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.UpdateBurnProgress
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.home.widget.MessageStateView
import com.belvivia.moss.login.AppIntroductionActivity
import com.belvivia.moss.login.LandingPage
import com.belvivia.moss.login.LandingPageLayoutLambdaA
import com.belvivia.moss.login.LandingPageLayoutLambdaB
import com.belvivia.moss.login.LandingPageLayoutLambdaC
import com.belvivia.moss.login.LandingPageLayoutLambdaD
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferState
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionNormal
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.impl.IModuleLifecycle
import com.xiaojinzi.component.impl.RouterCenter
import com.xiaojinzi.component.impl.application.ModuleManager
import databinding.RecyclerItemHomeConversationRoomBinding
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializer
import walletalert.AlertInfoLayoutLambdaA
import walletalert.AlertInfoLayoutLambdaB
import walletalert.AlertTitleLayoutLambdaA
import walletalert.AlertTitleLayoutLambdaB

/**
 * Each instance is fixed to one branch by type; callers must pass arguments of the types that
 * branch casts to, or invoke throws ClassCastException.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
class AdapterSetupLambda(val type : Int): Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on type; a value outside 0 to 28 runs the final else branch. Casts whose results
     * are discarded, such as p2 as Int, still check argument types at run time.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(type) {
            0 ->  {
                // Partial rebind: it only runs when the payload list is non-empty, and only the
                // first payload is looked at, so an UpdateBurnProgress queued behind another
                // payload is ignored.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                if (!payloads.isEmpty()) {
                    val payload = payloads.firstOrNull()
                    if (payload is UpdateBurnProgress) {
                        // A row without the conversation_state view is skipped, because the cast
                        // is to a nullable MessageStateView.
                        val view = holder.itemView.findViewById<View>(R.id.conversation_state) as MessageStateView?
                        if (view != null) {
                            val burnProgress = payload.burnProgress
                            val animation = view.binding.conversationState
                            // Cancelled before the animation file is set and shown, so playback
                            // already running does not move it away from the burn progress set
                            // below.
                            animation.cancelAnimation()
                            animation.setAnimation("message_countdown.json")
                            ViewUtils.visible(animation)
                            animation.setProgress(burnProgress.toFloat())
                        }
                    }
                }
                return Unit
            }
            // Branches 1 to 6 choose a layout id for a conversation model, and the position is
            // checked but not used. Date and recall rows have their own layouts, while greeting
            // hints, block notices and deletion notices (branches 3 to 5) share the notification
            // layout.
            1 ->  {
                p1 as DateConversationMessage
                p2 as Int
                return R.layout.recycler_item_conversation_date
            }
            2 ->  {
                p1 as RecallConversationMessage
                p2 as Int
                return R.layout.recycler_item_conversation_recall
            }
            3 ->  {
                p1 as GreetingHintConversationMessage
                p2 as Int
                return R.layout.recycler_item_conversation_notification
            }
            4 ->  {
                p1 as BlockConversationMessage
                p2 as Int
                return R.layout.recycler_item_conversation_notification
            }
            5 ->  {
                p1 as DeletedConversationMessage
                p2 as Int
                return R.layout.recycler_item_conversation_notification
            }
            6 ->  {
                val message = p1 as VoiceConversationMessage
                p2 as Int
                // Voice messages sent by this user get the _end layout, and received ones get the
                // _start layout.
                return if (message.isSelf) {
                    R.layout.recycler_item_conversation_voice_end
                } else {
                    R.layout.recycler_item_conversation_voice_start
                }
            }
            7 ->  {
                // Adapter setup: registers layout callbacks for forwarded rooms, forwarded
                // messages and dividers, then assigns a ForwardMessageHandler to adapter.g.
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                val typePool = adapter.typePool
                val interfacePool = adapter.interfacePool
                // Each isInterface check decides whether a type's layout callback goes into
                // interfacePool or typePool; the two ForwardRoomInfo branches also store different
                // callbacks.
                if (Modifier.isInterface(ForwardRoomInfo::class.java.modifiers)) {
                    interfacePool[typeOf<ForwardRoomInfo>()] = forwardRoomItemLayout
                } else {
                    typePool[typeOf<ForwardRoomInfo>()] = forwardRoomItemLayoutAlt
                }
                @Suppress("UNCHECKED_CAST")
                val forwardMessageLayout = AdapterSetupLambda(8) as Any.(Int) -> Int
                if (Modifier.isInterface(ForwardRealMessage::class.java.modifiers)) {
                    interfacePool[typeOf<ForwardRealMessage>()] = forwardMessageLayout
                } else {
                    typePool[typeOf<ForwardRealMessage>()] = forwardMessageLayout
                }
                // Both divider callbacks return recycler_item_contact_divider, so the chosen pool
                // only changes where the entry is stored.
                if (Modifier.isInterface(Divider::class.java.modifiers)) {
                    interfacePool[typeOf<Divider>()] = DividerLayoutLambdaA(2)
                } else {
                    typePool[typeOf<Divider>()] = DividerLayoutLambdaB(2)
                }
                adapter.g = ForwardMessageHandler(adapter, 3)
                return Unit
            }
            8 ->  {
                val message = p1 as ForwardRealMessage
                p2 as Int
                // Compares message.type with MessageType and ForwardMessageType values in order,
                // and the first match wins. Text and links share the text layout, images and
                // videos share the image layout, and any unlisted type also falls back to the text
                // layout; a VIDEO message, for example, is drawn with
                // recycler_forward_message_image.
                return when (message.type) {
                    MessageType.TEXT.value -> {
                        R.layout.recycler_forward_message_text
                    }

                    ForwardMessageType.LINK.value -> {
                        R.layout.recycler_forward_message_text
                    }

                    MessageType.IMAGE.value, MessageType.VIDEO.value -> {
                        R.layout.recycler_forward_message_image
                    }

                    MessageType.FILE.value -> {
                        R.layout.recycler_forward_message_file
                    }

                    MessageType.GROUP_CARD.value -> {
                        R.layout.recycler_forward_message_group_card
                    }

                    MessageType.CONTACT_CARD.value -> {
                        R.layout.recycler_forward_message_contact_card
                    }

                    MessageType.OFFICIAL_ACCOUNT_ARTICLE.value -> {
                        R.layout.recycler_forward_message_article
                    }

                    MessageType.OFFICIAL_ACCOUNT.value -> {
                        R.layout.recycler_forward_message_account
                    }

                    ForwardMessageType.MULTI.value -> {
                        R.layout.recycler_forward_message_multi
                    }

                    else -> {
                        R.layout.recycler_forward_message_text
                    }
                }
            }
            9 ->  {
                // Casts both arguments and does nothing else.
                p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                return Unit
            }
            10 ->  {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val viewType = p2 as Int
                // Only conversation room rows get the context menu; holders of any other view type
                // are left unchanged.
                if (viewType == R.layout.recycler_item_home_conversation_room) {
                    val viewBinding = holder.viewBinding
                    val binding: RecyclerItemHomeConversationRoomBinding
                    // The binding is created once per holder and stored in holder.viewBinding, so
                    // later calls reuse it instead of repeating the reflective bind; a null result
                    // from bind throws NullPointerException.
                    if (viewBinding == null) {
                        // No cached binding yet: create it through the binding class's static bind method
                        val created = RecyclerItemHomeConversationRoomBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView)
                            ?: throw NullPointerException("null cannot be cast to non-null type com.belvivia.moss.home.databinding.RecyclerItemHomeConversationRoomBinding")
                        binding = created as RecyclerItemHomeConversationRoomBinding
                        holder.viewBinding = binding
                    } else {
                        binding = viewBinding as RecyclerItemHomeConversationRoomBinding
                    }
                    // Making the root long-clickable lets a long press open the context menu that
                    // ConversationContextMenuListener builds for this holder.
                    binding.root.run {
                        isLongClickable = true
                        setOnCreateContextMenuListener(
                            ConversationContextMenuListener(
                                holder
                            )
                        )
                    }
                }
                return Unit
            }
            11 ->  {
                // Branches 11 and 12 differ only in which LandingPage layout callbacks and which
                // HomeAdapterActions number they install.
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // Touches the activity's static state before registering the page type
                AppIntroductionActivity.state
                if (Modifier.isInterface(LandingPage::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<LandingPage>()] = LandingPageLayoutLambdaA(2)
                } else {
                    adapter.typePool[typeOf<LandingPage>()] = LandingPageLayoutLambdaB(2)
                }
                adapter.g = HomeAdapterActions(4)
                return Unit
            }
            12 ->  {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // Touches the activity's static state before registering the page type
                AppIntroductionActivity.state
                if (Modifier.isInterface(LandingPage::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<LandingPage>()] = LandingPageLayoutLambdaC(2)
                } else {
                    adapter.typePool[typeOf<LandingPage>()] = LandingPageLayoutLambdaD(2)
                }
                adapter.g = HomeAdapterActions(5)
                return Unit
            }
            13 ->  {
                p1 as Long
                p2 as Long
                FileTransferState
                return Unit
            }
            14 ->  {
                return RouterCenter.a(p1 as PageInterceptorBean, p2 as PageInterceptorBean)
            }
            15 ->  {
                return ModuleManager.a(p1 as IModuleLifecycle, p2 as IModuleLifecycle)
            }
            16 ->  {
                // Alert list setup: registers title rows keyed by String and
                // DeleteWalletAccountAlertInfo rows, then assigns a RecyclerBindDispatcher with
                // number 12 to adapter.g.
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                val typePool = adapter.typePool
                val interfacePool = adapter.interfacePool
                // String is a final class, not an interface, so this check is always false and
                // titles always go into typePool with AlertTitleLayoutLambdaB.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    interfacePool[typeOf<String>()] = AlertTitleLayoutLambdaA(2)
                } else {
                    typePool[typeOf<String>()] = AlertTitleLayoutLambdaB(2)
                }
                if (Modifier.isInterface(DeleteWalletAccountAlertInfo::class.java.modifiers)) {
                    interfacePool[typeOf<DeleteWalletAccountAlertInfo>()] = AlertInfoLayoutLambdaA(2)
                } else {
                    typePool[typeOf<DeleteWalletAccountAlertInfo>()] = AlertInfoLayoutLambdaB(2)
                }
                adapter.g = RecyclerBindDispatcher(12)
                return Unit
            }
            17 ->  {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                // Click handler: copies the row's content only when the model allows it; a row
                // with isCopy false does nothing.
                val normal = holder.getModel<TransactionNormal>()
                if (normal.isCopy) {
                    ClipboardUtils.copyToClipboard(normal.content, null)
                }
                return Unit
            }
            18 ->  {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                val data = holder.getModel<TransferTransactionDetailData>()
                // Copies the receiver's public key after converting it from hex with
                // EncodingUtils.hexToNpub, not the raw hex string.
                ClipboardUtils.copyToClipboard(
                    EncodingUtils.hexToNpub(data.receiverUser.pubkey), null
                )
                return Unit
            }
            19 ->  {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                // Copies the order id of either a transfer or a red packet detail; a null id
                // copies an empty string, and any other model copies nothing.
                when (val model = holder.getModel<Any>()) {
                    is TransferTransactionDetailData -> {
                        ClipboardUtils.copyToClipboard(model.transfer.orderId ?: "", null)
                    }

                    is RedPacketTransactionDetailData -> {
                        ClipboardUtils.copyToClipboard(model.redPacketDetail.orderId ?: "", null)
                    }
                }
                return Unit
            }
            20 ->  {
                val item = p1 as HeaderItem
                p2 as Int
                // Only the exact string "search" picks the search header; any other value,
                // including an empty one, picks the normal header.
                return when (item.headerType) {
                    "search" -> {
                        R.layout.recycler_item_contact_header_search
                    }
                    else -> {
                        R.layout.recycler_item_contact_header_normal
                    }
                }
            }
            21 ->  {
                val acc = p1 as String
                // Fold step that joins elements into a comma-separated string: starting from an
                // empty string, elements A then B give "A" and then "A, B", so no leading
                // separator appears.
                val element = p2 as CoroutineContext.Element
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            22 ->  {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // An existing element with the same key is replaced, and an interceptor stays last.
                return acc + element
            }
            23 ->  {
                val found = p1 as Boolean
                // Fold step that turns true at the first CopyableThreadContextElement and stays
                // true; for example false, then a copyable element, gives true, and later elements
                // keep it true.
                val element = p2 as CoroutineContext.Element
                return found || element is CopyableThreadContextElement<*>
            }
            24 ->  {
                val acc = p1 as CoroutineContext
                // Fold step that rebuilds a context for a child: copyable thread context elements
                // are added as their copyForChild result, and every other element is added
                // unchanged.
                val element = p2 as CoroutineContext.Element
                return if (element is CopyableThreadContextElement<*>) {
                    acc.plus(element.copyForChild())
                } else {
                    acc.plus(element)
                }
            }
            25 ->  {
                // Compares with equals, so two nulls count as equal.
                return p1 == p2
            }
            26 ->  {
                // Fold step that counts elements: starting from 0, a context of three elements
                // yields 3.
                val count = p1 as Int
                p2 as CoroutineContext.Element
                return count + 1
            }
            27 ->  {
                // Looks up a serializer for clazz with one serializer per entry in types;
                // serializer(it) throws when a type argument has none, and false asks for the
                // non-nullable form.
                val clazz = p1 as KClass<*>
                @Suppress("UNCHECKED_CAST")
                val types = p2 as List<KType>
                val serializers = types.map { kotlinx.serialization.serializer(it) }
                return kotlinx.serialization.modules.EmptySerializersModule().serializer(clazz, serializers, false)
            }
            28 ->  {
                val clazz = p1 as KClass<*>
                @Suppress("UNCHECKED_CAST")
                val types = p2 as List<KType>
                // Same lookup as branch 27; the non-nullable result is then wrapped.
                val serializers = types.map { kotlinx.serialization.serializer(it) }
                val serializer = kotlinx.serialization.modules.EmptySerializersModule().serializer(clazz, serializers, false)
                // The nullable form of the serializer is returned.
                @Suppress("UNCHECKED_CAST")
                return (serializer as kotlinx.serialization.KSerializer<Any>).nullable
            }
            else ->  {
                // Any type number outside 0 to 28 ends here and expects a BindingAdapter and a
                // RecyclerView.
                val adapter = p1 as BindingAdapter
                // The selectable wallet account list: a tap returns the account to its caller.
                AccountListHandler(true, null).invoke(adapter, p2 as RecyclerView)
                return Unit
            }
        }
    }
}
