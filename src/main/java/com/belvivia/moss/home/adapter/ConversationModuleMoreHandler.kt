/*
 * Drives the conversation "more" panel. Mode 0 registers HeaderItem rows with a BindingAdapter and
 * attaches a fresh mode-1 instance as each row's click handler, and mode 1 dispatches on the
 * clicked row's headerType. Six types only forward their name to the action handler with an empty
 * payload. Camera, album and contact_card start their own flows, and the picker and contact
 * results come back through AlbumResultCallback and CameraResultCallback.
 */
package com.belvivia.moss.home.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.home.conversation.ConversationActionHandler
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferSettings
import com.belvivia.moss.sdk.MossSdk
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.xiaojinzi.component.impl.Router
import kotlin.reflect.typeOf

// Mode 0 sets up the module list adapter, mode 1 handles clicks on a module item.
class ConversationModuleMoreHandler private constructor(
    val mode: Int,
    val callbacks: ConversationListHolder,
    val activity: FragmentActivity,
    val pubkey: String,
    val isGroup: Boolean,
    val actionInvoker: ConversationActionHandler
) : Function2<Any, Any, Unit> {

    /**
     * Both public constructors take the same parameter types, and only their order picks the mode.
     * Activity first gives mode 1, holder first gives mode 0, so swapping those two arguments
     * silently switches behaviour.
     */
    constructor(
        activity: FragmentActivity,
        callbacks: ConversationListHolder,
        pubkey: String,
        isGroup: Boolean,
        actionInvoker: ConversationActionHandler
    ) : this(1, callbacks, activity, pubkey, isGroup, actionInvoker)

    constructor(
        callbacks: ConversationListHolder,
        activity: FragmentActivity,
        pubkey: String,
        isGroup: Boolean,
        actionInvoker: ConversationActionHandler
    ) : this(0, callbacks, activity, pubkey, isGroup, actionInvoker)

    /**
     * Mode 0 expects (BindingAdapter, RecyclerView), and mode 1 reads only p1 as a
     * BindingViewHolder. Any other pairing throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val it = p2 as RecyclerView

                adapter.apply {
                    // Interface types and class types go into separate pools. This check puts
                    // HeaderItem into the matching one, mapped to ModuleItemLayout(2).
                    if (HeaderItem::class.java.isInterface) interfacePool[typeOf<HeaderItem>()] = ModuleItemLayout(2)
                    else typePool[typeOf<HeaderItem>()] = ModuleItemLayout(2)
                    f = MultiActionClickListener(callbacks, 1)
                    g = HomeAdapterActions(0)
                }.onClick(
                    R.id.recycler_item_conversation_module_more,
                    block = ConversationModuleMoreHandler(activity, callbacks, pubkey, isGroup, actionInvoker)
                )
            }

            else -> {
                // getModel casts the row's model to HeaderItem, and its headerType string selects
                // a branch below. Unknown types reach the empty else branch and do nothing.
                val headItem = (p1 as BindingAdapter.BindingViewHolder).getModel<HeaderItem>()
                    .headerType

                when (headItem) {
                    "video_call" -> {
                        actionInvoker.invoke("video_call", "")
                    }

                    "voice_call" -> {
                        actionInvoker.invoke("voice_call", "")
                    }

                    "camera" -> {
                        // Camera is refused with a toast while MossSdk reports the feature
                        // blocked. Otherwise the holder's prepared launcher starts with its stored
                        // input.
                        if (MossSdk.isFeatureBlocked()) {
                            com.hjq.toast.Toaster.show(R.string.video_call_toast_feature_block)
                        } else {
                            val capture = callbacks.cameraLauncher
                            capture.launcher.launch(capture.input)
                        }
                    }

                    "file" -> {
                        actionInvoker.invoke("file", "")
                    }

                    "album" -> {
                        // Gallery picker; the selection is delivered to AlbumResultCallback
                        val selectionModel = PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofAll())
                            .setMaxSelectNum(9)
                            .setMaxVideoSelectNum(9)
                            .setSelectMaxFileSize(1024L * FileTransferSettings.maxFileSize())
                            .setSkipCropMimeType("image/gif", "image/webp")
                            .isGif(true)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                        // The builder allows 9 images and 9 videos, skips cropping for GIF and
                        // WebP, and sets the size cap to maxFileSize() times 1024 (500 becomes
                        // 512000).
                        selectionModel.forResult(AlbumResultCallback(actionInvoker))
                    }

                    "red_packet" -> {
                        actionInvoker.invoke("red_packet", "")
                    }

                    "contact_card" -> {
                        // groupId is the pubkey only for groups and null otherwise. The result of
                        // this random request code is forwarded as contact_card.
                        Router.with(activity)
                            .host("contact")
                            .path("/select")
                            .putString("sourcePubkey", pubkey)
                            .putInt("type", 1)
                            .putString("selectAction", "contact_card_share")
                            .putString("groupId", pubkey.takeIf { isGroup })
                            .requestCodeRandom()
                            .forwardForResult(CameraResultCallback(actionInvoker, 1))
                    }

                    "transfer" -> {
                        actionInvoker.invoke("transfer", "")
                    }

                    "group_call" -> {
                        actionInvoker.invoke("group_call", "")
                    }

                    else -> {

                    }
                }
            }
        }
    }

}
