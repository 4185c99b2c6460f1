/*
 * Builds the adapter item lists for the moments square and for a single user's feed, and starts
 * the background work that fetches them, sends post actions and removes likes. Fetches run on
 * Dispatchers.IO through coroutine classes that receive this view model and the activity.
 * convertSquareData turns one MomentsSquareData page into display items and, on refresh, pushes
 * the header user setting through eventChannel as a separate UI state. refreshFeed and
 * loadUserFeed share the keyword cursor, so a repeated non-null cursor from either one is dropped.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.moments.model.MomentsDivider
import com.belvivia.moss.moments.model.MomentsNoData
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsSendingPostData
import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.moments.model.MomentsSquareEmptyData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.FeedDirection
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.util.MoshiUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRepo
import app.repo.TaskRepo
import com.belvivia.moss.moments.ui.moments.details.deleteMomentsPostInteractions
import app.viewmodel.StateViewModel

class MomentsSquareVM : StateViewModel<Triple<Int, ArrayList<Any>, Int>>() {

    // 上次请求的分页游标，用于避免重复请求
    var keyword: String? = null

    /**
     * Returns the items for one page in this order: divider, pending items, then the items built
     * from each post. On refresh it may also emit the header before returning.
     */
    suspend fun convertSquareData(
        squareData: MomentsSquareData,
        isRefresh: Boolean,
        notExistPending: ArrayList<Any>?,
        isSearch: Boolean
    ): java.util.ArrayList<Any> {

        val baseList = arrayListOf<Any>()

        // Header data is produced only on refresh; later pages never touch it.
        if (isRefresh) {
            val myMoments = squareData.momentsUserSetting
            if (myMoments != null) {
                val contactItem = ContactRepo.findContactItem(myMoments.pubkey)
                val backgroundUrl = myMoments.momentsBackgroundUrl
                // When FileCache returns a non-empty local path, that path replaces the remote
                // background URL; otherwise the URL is kept.
                if (backgroundUrl.isNotEmpty()) {
                    val bgPath = FileCache.getLocalPath(backgroundUrl)
                    if (!bgPath.isNullOrEmpty()) {
                        myMoments.momentsBackgroundUrl = bgPath
                    }
                }
                // Avatar and name come from the contact lookup and become null when no contact
                // matches.
                myMoments.avatar = contactItem?.picture
                myMoments.name = contactItem?.showName
                // The header goes out as a Triple whose first element is 6 and whose list holds
                // only the header object, separate from the returned items.
                eventChannel.emit(UiState.Success(Triple(6, arrayListOf<Any>(myMoments), 0)))
            }
        }
        // Pending items alone count as data, so a page with no posts but pending sends still shows
        // them.
        val hasData = !squareData.postList.isNullOrEmpty() || !notExistPending.isNullOrEmpty()
        if (hasData) {
            // 刷新时先添加分隔
            if (isRefresh) {
                baseList.add(MomentsDivider("", 40))
            }

            if (!notExistPending.isNullOrEmpty()) {
                baseList.addAll(notExistPending)
            }
            // 转换帖子列表
            squareData.postList?.forEach {
                baseList.addAll(MomentsUtil.buildPostItems(it))
            }
        } else if (isRefresh) {
            // An empty first page gets a 54-height divider and one empty-state item. Search shows
            // the no-friends text, and a setting pubkey equal to the current user's shows the
            // try-first-moment text. Otherwise the text is empty and MomentsNoData is used
            // instead. If both pubkeys are null they compare equal, which gives the own-feed text.
            val currentUser = UserManager.getCurrentUser()
            val userSetting = squareData.momentsUserSetting

            baseList.add(MomentsDivider("", 54))
            val emptyText: String = when {
                isSearch -> getStr(R.string.moments_no_friends_posts_empty_state)
                userSetting?.pubkey == currentUser?.pubkey -> getStr(R.string.moments_my_empty_try_first_moment)
                else -> ""
            }
            if (emptyText.isNotEmpty()) {
                baseList.add(MomentsSquareEmptyData(emptyText))
            } else {
                baseList.add(MomentsNoData(emptyText))
            }
        } else {
            // An empty later page adds only one MomentsNoData with empty text.
            baseList.add(MomentsNoData(""))
        }
        return baseList
    }

    /**
     * 加载初始的feed数据，包括仓库监听和数据拉取。
     */
    fun loadInitialFeed(
        activity: MomentsSquareActivity,
        userId: String?,
        loadSquare: Boolean,
    ) {
        // Task changes from TaskRepo.DEFAULT reach a TaskEventListener bound to this view model,
        // registered with the activity.
        RepoListenerRegistry.registerRepoListener(activity, TaskRepo.DEFAULT, TaskEventListener(this))
        // A non-empty userId selects that user's feed over the square. If userId is empty and
        // loadSquare is false, only the listener is registered.
        if (!userId.isNullOrEmpty()) {
            // Posting queues the scroll to the top on the UI thread. It is skipped when the
            // adapter or its RecyclerView is null.
            activity.adapter?.recyclerView?.post {
                activity.binding.rvMoments.apply {
                    requestLayout()
                    layoutManager?.scrollToPosition(0)
                }
            }
            loadUserFeed(activity, true, userId, true, null)
        } else if (loadSquare) {
            activity.adapter?.recyclerView?.post {
                activity.binding.rvMoments.apply {
                    requestLayout()
                    layoutManager?.scrollToPosition(0)
                }
            }
            refreshFeed(activity, true, true, null)
        }
    }

    // 加载广场 feed
    fun refreshFeed(
        activity: MomentsSquareActivity,
        networkFirst: Boolean,
        isRefresh: Boolean,
        cursor: String?,
        direction: String = FeedDirection.NEXT.direction,
    ) {
        // Deduplicates paging: a non-null cursor equal to the last one is ignored, so two loads
        // with cursor c1 start only one fetch. A null cursor always passes and resets keyword to
        // null, so the next page cursor is accepted again.
        if (cursor != null && keyword == cursor) return
        keyword = cursor
        viewModelScope.launch(Dispatchers.IO) {
            FetchMomentsSquareCoroutine(direction, this@MomentsSquareVM, cursor, networkFirst, activity, isRefresh).run()
        }
    }


    // 发送状态的 Post
    suspend fun appendSendingPosts(
        listSendingSquarePost: List<Tasks>,
    ): ArrayList<Any> {
        val resultList = arrayListOf<Any>()
        // Tasks of other types, or whose params or post content fail to parse, are skipped and add
        // nothing.
        listSendingSquarePost.forEachIndexed { _, task ->
            if (task.type == TaskType.MOMENTS_POST.type) {
                task.params?.let { params ->
                    val request = MoshiUtil.fromJson<CreateMomentsReq>(params)

                    request?.let { req ->
                        val sendingContent = MoshiUtil.fromJson<MomentsSendingPostData>(
                            req.event.content
                        )
                        sendingContent?.let { sending ->
                            val postData = MomentsPostData(
                                req.event.pubkey,
                                sending.content,
                                sending.mediaList,
                                null,
                                0,
                                null,
                                0,
                                task.createdAt
                            )
                            // The post id is the event id, the same id that keys the
                            // MomentsPostStateData added below.
                            postData.postId = req.event.id

                            val squareData = MomentsSquareData(
                                momentsUserSetting = null,
                                postList = arrayListOf(postData)
                            )
                            // With isRefresh false and no pending list, there is no header emit
                            // and no divider, so data holds only the post's built items.
                            val data =
                                convertSquareData(squareData, false, null, false)
                            // The status item goes before the last item: built items [a, b, c]
                            // become [a, b, state, c].
                            data.add(
                                data.size - 1,
                                MomentsPostStateData(req.event.id, task.status)
                            )
                            resultList.addAll(data)
                        }
                    }
                }
            }
        }
        return resultList
    }

    // 取消点赞
    fun cancelLike(postId: String, authorPubkey: String, interactionId: String, isInstantCallback: Boolean) {
        // With an instant callback, the DeleteMomentsLike event is posted before the background
        // delete starts. The flag is also passed on to deleteMomentsPostInteractions.
        if (isInstantCallback) {
            CoroutineEventBus.post(DeleteMomentsLike(postId, authorPubkey, interactionId))
        }
        viewModelScope.launch(Dispatchers.IO) { deleteMomentsPostInteractions(interactionId, isInstantCallback, postId, authorPubkey) }
    }
    // 发送 Post 动作
    fun sendPostAction(
        activity: MomentsSquareActivity,
        postId: String?,
        actionType: Int,
        author: String?,
        referencedInfo: String?,
        data: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null postId is sent as an empty string.
            InteractionsMomentsPostCoroutine(postId ?: "", actionType, author, referencedInfo, data, activity).invoke()
        }
    }

    // 加载用户的 Moments feed
    fun loadUserFeed(
        activity: MomentsSquareActivity,
        networkFirst: Boolean,
        targetPubkey: String,
        isRefresh: Boolean,
        cursor: String?,
        direction: String = FeedDirection.NEXT.direction
    ) {
        // This is the same cursor check as in refreshFeed, on the same keyword field, so a cursor
        // used by one feed blocks an equal cursor in the other.
        if (cursor != null && keyword == cursor) return
        keyword = cursor

        viewModelScope.launch(Dispatchers.IO) {
            FetchTargetUserMomentsSquareCoroutine(
                direction = direction,
                viewModel = this@MomentsSquareVM,
                networkFirst = networkFirst,
                pubkey = targetPubkey,
                cursor = cursor,
                isRefresh = isRefresh,
                activity = activity
            ).invoke()
        }
    }

    companion object
}

typealias MomentsSquareViewModel = MomentsSquareVM
