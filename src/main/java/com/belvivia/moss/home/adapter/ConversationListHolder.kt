/*
 * Sets up a four-column grid RecyclerView for a conversation screen and keeps the adapter and a
 * camera launcher it needs. The constructor registers the launcher on the handler's fragment and
 * routes non-null capture results to CameraResultCallback. It then switches the list to a grid and
 * builds the adapter from a ConversationModuleMoreHandler that receives this holder with the
 * activity, pubkey, group flag and handler.
 */
package com.belvivia.moss.home.adapter

import androidx.recyclerview.widget.RecyclerView
import capture.CaptureConfig
import capture.LauncherHandle
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.home.conversation.ConversationActionHandler
import com.belvivia.moss.toolkit.camera.extensions.registerLauncher
import com.drake.brv.utils.grid

class ConversationListHolder(
    activity: androidx.fragment.app.FragmentActivity,
    isGroup: Boolean,
    pubkey: String,
    view: RecyclerView,
    handler: ConversationActionHandler
) {

    val smallSpacing = DisplayUnits.dpToPx(8)
    val largeSpacing = DisplayUnits.dpToPx(22)

    val horizontalPadding: Int get() = largeSpacing

    val verticalPadding: Int get() = smallSpacing

    val cameraLauncher: LauncherHandle

    val adapter: BindingAdapter

    init {
        val resultCallback = CameraResultCallback(handler, 0)
        cameraLauncher = handler.fragment.registerLauncher(CaptureConfig(), {}) { result ->
            if (result != null) resultCallback(result)
        }
        view.grid(4)
        // Built last so the handler, which receives this holder, finds cameraLauncher already
        // assigned.
        adapter = view.setup(
            ConversationModuleMoreHandler(
                this,
                activity,
                pubkey,
                isGroup,
                handler
            )
        )
    }

}
