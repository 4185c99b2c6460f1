/*
 * Intercepts navigation to group routes: when the request is a join action or carries a positive
 * createdAt, and the current user is already a member of the group, it opens that group's
 * conversation and aborts the original route by throwing. Parameters are read from the URL query
 * first, with the bundle extras as the fallback. Requests that fail the membership check are
 * passed on unchanged through chain.proceed.
 */
package com.belvivia.moss.contact.group

import android.content.Intent
import com.belvivia.moss.base.manager.AppConstants
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.support.ParameterSupport
import app.repo.ConversationRepository
import app.repo.GroupMemberRepo
import app.decor.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@InterceptorAnno("group_info_interceptor")
class GroupInfoInterceptor : RouterInterceptor {
    /**
     * Subscription key used to unsubscribe from the conversation data source once the conversation
     * screen has opened.
     */
    private val conversationObserverId: String = androidx.camera.video.StringBuildHelpers.j("toString(...)")
    private var loading: LoadingDialog? = null
    /**
     * Runs on the main dispatcher because the dialog must be touched on the UI thread; it also
     * clears the reference so the dialog is dismissed only once, and any failure is logged instead
     * of thrown.
     */
    private fun dismissDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loading?.dismiss()
                loading = null
            } catch (e: Exception) {
                L.e(e)
            }
        }
    }

    /**
     * A nonzero delayTime waits first; with the default of 0 it navigates at once. The route is
     * awaited before unsubscribing and dismissing the dialog, so that cleanup only happens after
     * navigation has run.
     */
    private suspend fun openConversation(
        request: RouterRequest,
        groupId: String?,
        delayTime: Long = 0
    ) {
        if (delayTime != 0L) {
            delay(delayTime)
        }
        // CLEAR_TOP reuses an already running conversation activity and removes the screens
        // stacked above it.
        Router.with(request.context).host("conversation").addIntentFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        ).path("/").putString("pubkey", groupId)
            .putInt("type", AppConstants.ChatConfig2.GroupRoomBucket.GroupRoomBucketDetail.privateGroupRoomType).await()
        ConversationRepository.dataSource.unsubscribe(conversationObserverId)
        dismissDialog()
    }

    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val request = chain.request()
        var groupId = request.bundle.getString("groupId")
        val action = request.bundle.getString("action")
        // A missing or zero query value falls back to the bundle extra, so 0 means "absent" in
        // both sources.
        var createdAt = ParameterSupport.getQueryLong(request.bundle, "createdAt", 0) ?: 0L
        if (createdAt == 0L) {
            createdAt = request.bundle.getLong("createdAt", 0L)
        }
        var sharedPubkey = ParameterSupport.getQueryString(request.bundle, "sharedPubkey", null)
        if (sharedPubkey.isNullOrEmpty()) {
            sharedPubkey = request.bundle.getString("sharedPubkey")
        }
        var sig = ParameterSupport.getQueryString(request.bundle, "sig", null)
        if (sig.isNullOrEmpty()) {
            sig = request.bundle.getString("sig")
        }

        var from = ParameterSupport.getQueryString(request.bundle, "from", null)
        if (from.isNullOrEmpty()) {
            from = request.bundle.getString("from")
        }

        // A groupId from the query string overrides the extra; when there is no query value, the
        // extra is kept.
        groupId = ParameterSupport.getQueryString(request.bundle, "groupId", null) ?: groupId

        if (action == "join" || createdAt > 0) {
            val currentUser = UserManager.getCurrentUser()
            // Evaluates to false when groupId, the current user or their pubkey is null, which
            // lets the request proceed.
            if (groupId?.let { id -> currentUser?.pubkey?.let { GroupMemberRepo.hasMember(id, it) } } ?: false) {
                openConversation(request, groupId)
                // Throwing after opening the conversation stops the chain, so the original target
                // never opens and the caller sees a failed route.
                throw Exception("has been joined group")
            }
        }
        return chain.proceed(request)
    }
}
