/*
 * Runs one of three jobs, chosen by kind, against an untyped argument. Kind 0 reports a stopped
 * transcription to a call listener. Kind 1 parses user metadata from a list of events and may then
 * run a callback. Any other kind binds a team text or image item into a list view holder, and
 * enabled chooses between posting the image work and sizing the image inline.
 */
package app.daily.state

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.moments.ActionRunnable

import co.torvavel.CallClientListener
import co.torvavel.model.ParticipantId

import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.parseUserMetadata
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.adapter.ConversationGestureHandler
import com.belvivia.moss.home.adapter.GestureTouchListener
import com.belvivia.moss.home.adapter.TeamImageLoadFailAction
import com.belvivia.moss.home.adapter.TeamImageLoadSuccessAction
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.sdk.nostr.model.Event

import app.ui.binding.AppCompatTextViewBinding
import app.ui.binding.TeamMixedImageBinding


import java.lang.ref.WeakReference

class MixedBindAction(
    val enabled: Boolean,
    val kind: Int,
    val payload: Any?
) : (Any?) -> Any {

    /**
     * Builds the kind 1 form: enabled takes defaultNostrEvent and the payload is the callback.
     */
    constructor(nostrMetaDataCallback: Function0<*>?, defaultNostrEvent: Boolean) : this(
        defaultNostrEvent, 1, nostrMetaDataCallback
    ) {
    }

    override fun invoke(client: Any?): Any {
        return when (kind) {
            0 -> (client as CallClientListener).onTranscriptionStopped(payload as ParticipantId, enabled)
            1 -> {
                val data = client as List<Event>
                // Every event is parsed before the callback runs; the callback is skipped when
                // enabled is false or when it is null.
                data.forEach {
                    parseUserMetadata(it)
                }

                if (enabled) {
                    (payload as Function0<*>?)?.invoke()
                }

                Unit
            }
            else -> {
                val authorFound = payload as ConversationGestureHandler
                val client = client as BindingAdapter.BindingViewHolder
                val contentView = client.itemView
                val item = client.w<Any?>()

                if (item is TeamMixedTextData) {
                    // The binding is made by reflection once and cached on the holder, so the cast
                    // on reuse expects the holder to keep showing the same item type.
                    val binding = if (client.viewBinding == null) {
                        (AppCompatTextViewBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, contentView) as AppCompatTextViewBinding).also {
                            client.viewBinding = it
                        }
                    } else {
                        client.viewBinding as AppCompatTextViewBinding
                    }

                    val text = binding.firstText
                    text.text = item.getRichMessage(WeakReference(authorFound.activity))

                    text.movementMethod = authorFound.longPressConfig

                    // The gesture touch listener is attached only when enabled is false.
                    if (!enabled) {
                        text.setOnTouchListener(GestureTouchListener(authorFound, 2))
                    }
                } else if (item is TeamMixedImageData) {
                    val binding = if (client.viewBinding == null) {
                        (TeamMixedImageBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, contentView) as TeamMixedImageBinding).also {
                            client.viewBinding = it
                        }
                    } else {
                        client.viewBinding as TeamMixedImageBinding
                    }

                    // When enabled, the image work is posted to the container's message queue
                    // rather than done now.
                    if (enabled) {
                        binding.teamImageContainer.post(ActionRunnable(5, binding, item))
                    } else {
                        // Fit the image into the maximum width, keeping its aspect ratio
                        val imageWidth = item.width
                        val imageHeight = item.height
                        val maxImgWidth = DisplayUnits.dpToPx(160)
                        var targetWidth = maxImgWidth
                        var targetHeight = maxImgWidth
                        // Example: if dpToPx(160) gives 320, a 640×480 image becomes 320×240
                        // (480*320/640), while a 200×300 image is kept as is; the division
                        // truncates and only runs for widths above the maximum.
                        if (imageWidth > maxImgWidth) {
                            targetHeight = imageHeight * maxImgWidth / imageWidth
                        } else {
                            targetWidth = imageWidth
                            targetHeight = imageHeight
                        }

                        val itemView = binding.cvTeamMixedImage

                        val layoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = targetWidth
                        layoutParams.height = targetHeight

                        layoutParams.dimensionRatio = if (targetWidth > targetHeight) "" else ""
                        // Assigning the params back makes the card request a new layout at the
                        // computed size.
                        itemView.layoutParams = layoutParams

                        // Load the image
                        ViewUtils.loadLottieAnimation(
                            binding.ivTeamMixedImage, item.imageUrl,
                            coil.size.Size(targetWidth, targetHeight),
                            { TeamImageLoadSuccessAction(binding, item, 0).invoke() },
                            { TeamImageLoadFailAction(item, 0).invoke() })
                    }
                }

                // Kind 1 and binding both return Unit; items of any other type are left unbound.
                Unit
            }
        }
    }
}
