/*
 * Sets up a RecyclerView grid of call-control action items and keeps their state in line with the
 * call. At construction it takes the call client from the DailyCallManager singleton and stores
 * the preferred audio device and the ids of all available audio devices. The toggle methods find
 * the single item with the matching ActionType, change it in place and then invoke
 * bindingAdapter.g(). removeAnswerAction copies the item list, drops the answer item and hands the
 * shorter list back to bindingAdapter.
 */
package app.call.adapter

import android.animation.ObjectAnimator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import app.call2.preferredAudioDevice
import app.daily.state.DailyCallManager
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.sdk.util.L

class CallActionAdapter(expandedState: Int, val fragment: FragmentActivity, val recyclerView: RecyclerView) {

    var pendingRefresh: Boolean = false
    var actionListener: ConversationCallActionListener? = null


    /**
     * Resolved once per adapter; currentDeviceId, the init block and refreshAudioDevices2 all
     * query this client, so it must be declared above them.
     */
    private val callClient = DailyCallManager.instance.getCallClient()
    var currentDeviceId: String? = callClient.preferredAudioDevice()

    var audioDeviceIds = ArrayList<String?>()
    var animator: ObjectAnimator? = null

    /**
     * Kotlin runs initializers in declaration order, so this sees callClient already set; if
     * audioDeviceIds were declared below it, its empty list would overwrite the ids loaded here.
     */
    init {
        refreshAudioDevices2()
    }

    val collapsedHeight: Int  = DisplayUnits.dpToPx(70)
    val expandedHeight: Int = DisplayUnits.dpToPx(40)
    /**
     * Fixed at construction: an expandedState of 0 gives collapsedHeight (70 dp in pixels), and
     * any other value gives expandedHeight (40 dp).
     */
    var itemHeight: Int =  if (expandedState == 0) {
        collapsedHeight
    } else {
        expandedHeight
    }

    val bindingAdapter = recyclerView.setup {
        addType<ConversationCallAction>(R.layout.recycler_item_conversation_call_action)
        g = { androidx.camera.core.impl.utils.SingleArgLambdas(this@CallActionAdapter, 15).invoke(this) }
        J(intArrayOf(R.id.conversationItemCallAction), androidx.compose.runtime.AdapterCallbackDispatcher(2, this@CallActionAdapter, this))
    }



    /**
     * Shows the given actions in the grid.
     */
    fun initActionItem(actions: List<ConversationCallAction>) {
        bindingAdapter.N(actions)
    }

    /**
     * The items to lay the grid out again with, after its size changed.
     */
    fun createLayoutParams(): List<Any?>? = bindingAdapter.u?.toList()

    /**
     * The microphone item keeps the state its click gave it (the click already turned it off when it was on).
     */
    fun toggleMic(active: Boolean) = setActive(ActionType.MIC, active)

    fun toggleCan(active: Boolean) = setActive(ActionType.CAMERA, active)

    /**
     * The speaker item shows the device audio now goes to; it is active on the loudspeaker.
     */
    fun toggleSpeaker(deviceId: String) {
        // Stored even when the grid has no speaker item and the method returns early below.
        currentDeviceId = deviceId
        val item = bindingAdapter.u?.firstOrNull {
            it is ConversationCallAction && it.action == ActionType.SPEAKER
        } as? ConversationCallAction ?: return
        item.audioEndpointDeviceId = deviceId
        // Only the exact id "SPEAKERPHONE" marks the item active; any other device id clears it.
        item.active = deviceId == "SPEAKERPHONE"
        bindingAdapter.g()
    }

    private fun setActive(type: ActionType, active: Boolean) {
        val item = bindingAdapter.u?.firstOrNull {
            it is ConversationCallAction && it.action == type
        } as? ConversationCallAction ?: return
        item.active = active
        bindingAdapter.g()
    }

    fun removeAnswerAction(updateGridHeight: (rows: Int) -> Unit ) {
        val actions = bindingAdapter.u?.toMutableList() ?: return
        val answerAction = actions.find {
            it is ConversationCallAction && it.action == ActionType.ANSWER
        }
        if (answerAction != null) {
            // The callback gets the item count after removal (6 items give 5), and it runs before
            // the list changes.
            updateGridHeight(actions.size - 1)
            // Taken before removal, because indexOf on the shortened list would return -1.
            val answerIndex = actions.indexOf(answerAction)
            actions.remove(answerAction)
            bindingAdapter.N(actions)
            bindingAdapter.o(answerIndex)
            // Decoration offsets depend on how many items each row holds, so they are recomputed
            // once the list shrinks.
            recyclerView.invalidateItemDecorations()
        }
    }


    /**
     * Replaces audioDeviceIds with a new list of the client's current audio device ids and logs
     * each device; currentDeviceId is left as it was.
     */
    fun refreshAudioDevices2() {
        val deviceInfoList = callClient.availableDevices().audio
        audioDeviceIds = ArrayList<String?>(
            deviceInfoList.map { deviceInfo ->
                L.d("CallApp CallActionAdapter refreshAudioDevices() deviceInfo: $deviceInfo")
                deviceInfo.deviceId
            }
        )
    }
}
