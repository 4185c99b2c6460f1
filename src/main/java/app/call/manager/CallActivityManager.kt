/*
 * Brings an in-progress call screen back to the front after the user leaves it for another
 * activity. onActivityStopped sets the shared top-level callRestorePending flag when the stopped
 * activity is the exact instance CallApp reports as the current call activity. When any other
 * activity then starts, onActivityStarted rebuilds a "call" route URL from
 * CallParamsHolder.callParams, forwards to it from the started activity, and clears the flag.
 * onActivityResumed also clears the flag when a call activity resumes, so returning to the call
 * screen some other way does not launch it again. The remaining callbacks only log.
 */
package app.call.manager

import android.app.Activity
import android.os.Bundle
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.util.ActivityLifecycleAdapter
import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.ConversationCallActivity
import com.belvivia.moss.call.group.GroupCallActivity
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.impl.Router

class CallActivityManager : ActivityLifecycleAdapter {

    override fun onActivityStopped(activity: Activity) {
        val currentCallActivity = CallApp.currentCallActivity
        L.i(TAG + "onActivityStopped() activity: $activity")
        L.i(TAG + "onActivityStopped() currentCallActivity: $currentCallActivity")
        // Identity comparison: only the very instance held by CallApp marks a restore as pending,
        // not another instance of the same class.
        if (activity === currentCallActivity) {
            callRestorePending = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val currentCallActivity = CallApp.currentCallActivity
        L.i(TAG + "onActivityStarted() activity: $activity")
        L.i(TAG + "onActivityStarted() currentCallActivity: $currentCallActivity")
        // With no active call there is nothing to restore, and when the call activity itself
        // starts it must not forward to a second copy of itself.
        if (currentCallActivity == null || activity === currentCallActivity) return

        // The call screen went to the background: bring it back in front of the started activity.
        if (callRestorePending) {
            val params = CallParamsHolder.callParams
            if (params != null) {
                // The path selects the route, for example type equal to CallType.GROUP.value gives
                // "/group" and any other type gives "/".
                val codeModelId = if (params.type == CallType.GROUP.value) "/group" else "/"
                // Each query value is written as its string form, and the pubkeys list is
                // serialized to JSON before it is appended.
                val url = StringBuilder(
                    Router.with()
                        .host("call")
                        .path(codeModelId)
                        .buildURL()
                )
                    .append("?pubkey=${params.pubkey}")
                    .append("&type=${params.type}")
                    .append("&dailyRoomId=${params.dailyRoomId}")
                    .append("&dailyRoomUrl=${params.dailyRoomUrl}")
                    .append("&pubkeys=${params.pubkeys?.toJson()}")
                    .append("&groupId=${params.groupId}")
                    .append("&isOutgoing=${params.isOutgoing}")
                    .toString()
                L.i(TAG + "restoreCallActivityIfNeeded() url: $url, currentActivity: ${ActivityStack.topActivity}")
                // Forwarding uses the newly started activity as the launching context, so the call
                // screen opens on top of it.
                Router.with(activity)
                    .url(url)
                    .forward()
            }
            // Cleared even when no params exist, so a restore is attempted at most once per stop
            // of the call screen.
            callRestorePending = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        L.d(TAG + "onActivityResumed() activity: $activity")
        if (activity is ConversationCallActivity || activity is GroupCallActivity) {
            // Coming back to a call screen directly cancels the pending restore, so the next
            // started activity does not forward again.
            callRestorePending = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        L.d(TAG + "onActivityPaused() activity: $activity")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        L.i(TAG + "onActivityCreated() activity: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        L.i(TAG + "onActivityDestroyed() activity: $activity")
    }

    companion object {
        private const val TAG = "CallApp CallActivityManager "
    }
}
