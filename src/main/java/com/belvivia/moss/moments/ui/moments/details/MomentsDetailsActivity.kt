/*
 * Runs the details page of one moment. loadData checks the injected postId and the current user,
 * then wires the toolbar, keyboard handling and send behaviour. It then launches separate
 * coroutines for loading and for like, reply and delete events, and finally builds the list binder
 * and load-more. Reply state is shared: setReplyTarget fills the target ids and anchor view,
 * sendComment reads them and commitReset clears the reply ids. pageCursor decides whether
 * load-more fetches another page through requireReplies.
 */
package com.belvivia.moss.moments.ui.moments.details

import app.moments.MomentsDetailsBinder
import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import moments.repository.MomentsCacheStore
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply
import com.belvivia.moss.base.util.TextTruncateUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.popupInput
import com.belvivia.moss.home.conversation.MessageEditorActionListener
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.FeedDirection
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.ActivityMomentsDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import base.BaseActivity2
import orzs.faawt.ckj_20260322175801.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.viewmodel.viewModelForN

class MomentsDetailsActivity : BaseActivity2<MomentsDetailsVM, ActivityMomentsDetailsBinding>() {

    /**
     * Filled from the "postId" intent extra by MomentsDetailsActivity_Inject; when it is null or
     * empty, loadData closes the page.
     */
    @AttrValueAutowiredAnno
    var postId: String? = null
    /**
     * Set in loadData before the binder is built with it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: User
    var commentAdapter: MomentsDetailsBinder? = null
    /**
     * While empty, load-more sends no request, so another page is fetched only after it holds a
     * cursor.
     */
    var pageCursor: String = ""
    /**
     * Read through a supplier lambda by the keyboard listener, so each keyboard change sees the
     * latest anchor set by setReplyTarget.
     */
    private var replyAnchorView: View? = null
    /**
     * Starts as postId and is replaced by setReplyTarget; commitReset does not clear it, so later
     * sends keep the last target.
     */
    private var commentTargetId: String? = null
    /**
     * Both reply ids are cleared after every send, so a chosen reply target applies to one comment
     * only.
     */
    private var replyParentId: String? = null
    private var replyTargetId: String? = null
    // 标记是否需要设置键盘弹起时的底部空间
    private var shouldSetKeyboardPadding = true

    /**
     * The send button is the view list returned to BaseActivity2 for exclusion; commitReset hides
     * the keyboard itself after a send.
     */
    override fun excludeHideKeyboardViews(): ArrayList<View> {
        return arrayListOf(binding.commentsSend)
    }

    override fun createBinding(): ActivityMomentsDetailsBinding {
        return ActivityMomentsDetailsBinding.inflate(layoutInflater, null, false)
    }

    override fun loadData() {
        // finish() does not end this method, so the return keeps setup from running without a post
        // id.
        if (postId.isNullOrEmpty()) {
            finish()
            return
        }
        commentTargetId = postId

        // Without a current user the page closes, and the return inside run leaves loadData before
        // user is read.
        user = UserManager.getCurrentUser() ?: run {
            finish()
            return
        }

        binding.momentsDetailsToolbar.run {
            // 设置标题
            setTitleColor(R.color.text_color_secondary)
            setTitleAndAction(getStr(R.string.moments_detail_page_title), { finish() }, true)
        }

        // 键盘弹起时，将输入区域向上平移
        // 键盘收起时，恢复初始位置
        try {
            // Any exception while attaching is logged and swallowed, so the rest of setup still
            // runs.
            MomentsUtil.attachKeyboardListener(
                binding.root,
                { replyAnchorView },
                { translation: Float ->
                    binding.flMomentsDetailsInput.translationY = translation
                },
                { imeHeight: Int ->
                    if (imeHeight > 0) {
                        // Worked example: a 150px input bar and an 800px keyboard give 950px; if
                        // 12dp converts to 36px, totalIme is 986. On a 2400px root view the
                        // keyboard top is 1414, so a list whose visible bottom is 2300 moves up by
                        // 886px.
                        val placeholderHeight = binding.flMomentsDetailsInput.height + imeHeight
                        val totalIme = DisplayUnits.dpToPx(12) + placeholderHeight
                        if (totalIme > 0) {
                            val visibleRect = Rect()
                            binding.rvMoments.getGlobalVisibleRect(visibleRect)

                            val screenHeight = binding.rvMoments.rootView.height

                            // 获取 RecyclerView 当前可见区域的底部 Y 坐标
                            val rvBottomY = visibleRect.bottom

                            // 计算键盘顶部的绝对 Y 坐标
                            val keyboardTopY = screenHeight - totalIme

                            // 判断是否需要平移 (如果列表底部 > 键盘顶部)
                            if (rvBottomY > keyboardTopY) {
                                // 需要平移距离 = 键盘顶部 - 列表底部 (这将是一个负值)
                                binding.rvMoments.translationY = (keyboardTopY - rvBottomY).toFloat()

                                // 滚动到最后一条
                                commentAdapter?.let { binder ->
                                    val items = binder.adapter.models
                                    // The empty check avoids scrolling to position -1.
                                    if (!items.isNullOrEmpty()) {
                                        binder.recyclerView.smoothScrollToPosition(items.size - 1)
                                    }
                                }
                            } else {
                                // 键盘高度可能变化，但列表仍在键盘上方，保持复位
                                binding.rvMoments.translationY = 0f
                            }
                        }
                    } else {
                        // Keyboard closed: the bottom spacer is shown again and the list returns
                        // to its resting position.
                        ViewUtils.show(binding.flDetailsBottom)
                        binding.rvMoments.translationY = 0f
                        val list: View = binding.rvMoments
                        // 恢复之前保存的底部内边距
                        if (MomentsUtil.savedBottomPadding >= 0) {
                            // A negative savedBottomPadding means nothing is saved; it is set back
                            // to -1 after use, so each saved padding is restored once.
                            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, MomentsUtil.savedBottomPadding)
                            MomentsUtil.savedBottomPadding = -1
                        }
                    }
                },
            )
        } catch (e: Exception) {
            L.e(e)
        }

        // True only when isSendButtonVisible is exactly false. Then the button is hidden and the
        // keyboard's send action goes to MomentsDetailsEditorListener; otherwise the button is
        // shown and the keyboard offers Done.
        val hasPublicKey = user.isSendButtonVisible == false

        // The click handler is set in both branches, even when the button is hidden right after.
        ViewUtils.setOnClick(binding.commentsSend) { sendComment() }

        if (hasPublicKey) {
            ViewUtils.hide(binding.commentsSend)

            binding.etDetailsMoments.apply {
                setRawInputType(android.text.InputType.TYPE_CLASS_TEXT)
                imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_SEND

                setOnEditorActionListener(MomentsDetailsEditorListener(this@MomentsDetailsActivity))
            }

        } else {
            ViewUtils.show(binding.commentsSend)

            binding.etDetailsMoments.apply {
                imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(MessageEditorActionListener(1))
            }
        }
        // Each call is launched on its own, so one that suspends does not hold back the others;
        // all are cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            subscribeUi()
        }

        lifecycleScope.launch {
            onResumedLoadData()
        }
        lifecycleScope.launch {
            observeDeleteReply()
        }
        lifecycleScope.launch {
            observeDeleteLike()
        }
        lifecycleScope.launch {
            observeReplyEvents()
        }
        lifecycleScope.launch {
            observeLikeEvents()
        }
        lifecycleScope.launch {
            onceLoadMomentsDetails()
        }
        lifecycleScope.launch {
            loadDataDeleteEvent()
        }

        // Keeps up to 30 off-screen item views that can be reattached without rebinding.
        binding.rvMoments.setItemViewCacheSize(30)
        commentAdapter = MomentsDetailsBinder(binding.rvMoments, this, user)

        binding.momentsDetailsRefresh.run {
            l1 = false
            K = false
            A(true)

            // 加载更多
            onLoadMore {
                // With no cursor there is no next page, so no request is made.
                if (pageCursor.isNotEmpty()) {
                    requireReplies()
                } else {
                    binding.momentsDetailsRefresh.r()
                }
            }
        }

    }

    fun getPostId2(): String? = postId

    /** Deletes the post shown (or drops it when it was never sent) and closes the page. */
    fun confirmOption(postId: String?) {
        val id = postId ?: return
        // Not tied to this page, which closes right away.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteMomentsPostRunner(id).run()
        }
        finish()
    }

    /**
     * Hands the view model and this activity to InteractionsPostCoroutine and suspends until its
     * run() returns.
     */
    suspend fun interactionsPost(postId: String, type: Int, content: String, replyId: String, replyPubkey: String) {
        InteractionsPostCoroutine(type, viewModel, postId, content, replyId, replyPubkey, this).run()
    }

    /** Loads the next page of replies after [pageCursor]. */
    private fun requireReplies() {
        // The author key comes from the first MomentsUserData model in the list; before such a
        // model is loaded, an empty key is sent.
        val authorPubkey = commentAdapter?.adapter?.models
            ?.filterIsInstance<MomentsUserData>()?.firstOrNull()?.pubkey ?: ""
        lifecycleScope.launch {
            RequestMomentsRepliesJob(postId ?: "", authorPubkey, pageCursor, viewModel).run()
        }
    }

    override fun createViewModel(): MomentsDetailsVM {
        // The store supplier returns this activity's own viewModelStore, so the view model is
        // scoped to this activity.
        val ownerProducer = { this }
        return viewModelForN(this, MomentsDetailsVM::class) { ownerProducer().viewModelStore }.value
    }

    // 用户点赞回调
    fun onLikerClick(authorPubkey: String, interactionId: String) {
        // A null postId is passed as an empty string.
        viewModel.deleteLike(postId ?: "", authorPubkey, interactionId, true)
    }


    /**
     * 拉取动态详情
     */
    private suspend fun onceLoadMomentsDetails() {
        // Invoked as a function object with the post id (empty when null) and the view model.
        FetchMomentsDetailLambda(postId ?: "", viewModel)()
    }

    /**
     * UI状态订阅
     */
    private suspend fun subscribeUi() {
        DetailsLoadLauncher(this).load()
    }

    /***
     * 回复评论
     */
    fun sendComment() {
        // Checks run in order: network, blank text, then size. Each failure returns before
        // anything is sent.
        if (NetworkUtils.checkNetworkConnected().not()) {
            Toaster.show(R.string.toast_network_error)
            return
        }
        val content = binding.etDetailsMoments.text.toString()
        if (content.isBlank()) return
        // The limit counts UTF-8 bytes of the trimmed text, not characters: ten Chinese characters
        // take 30 bytes. The untrimmed text is what gets sent.
        if (content.trim().encodeToByteArray().size > MomentsCacheStore.maxCommentTextBytes) {
            Toaster.show(R.string.moments_feed_post_comment_too_long_toast)
            return
        }
        // Null target and reply ids are passed as empty strings.
        viewModel.refreshInteractions(
            this@MomentsDetailsActivity,
            commentTargetId ?: "",
            3002,
            content,
            replyParentId ?: "",
            replyTargetId ?: "",
        )
        // Runs right after the request is handed to the view model, clearing the reply ids and the
        // input for the next comment.
        commitReset()
    }

    private fun commitReset() {
        replyParentId = null
        replyTargetId = null
        binding.etDetailsMoments.setText("")
        binding.etDetailsMoments.hint = getStr(R.string.moments_feed_post_main_comment_hint)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * 显示回复和评论栏
     */
    fun setReplyTarget(anchorView: View?, postId: String, rootId: String?, replyToPubkey: String?, replyName: String?) {
        // Stores the target that sendComment will use; the anchor view is also what the keyboard
        // listener reads for positioning.
        commentTargetId = postId
        replyParentId = rootId
        replyTargetId = replyToPubkey
        replyAnchorView = anchorView
        // Example: a reply to a long name shows the reply verb, then the name as shortened by
        // TextTruncateUtils, then a colon.
        if (!replyName.isNullOrEmpty()) {
            binding.etDetailsMoments.hint =
                getStr(R.string.moments_feed_post_comment_reply_verb) + TextTruncateUtils.truncateText(replyName) + ":"
        } else {
            binding.etDetailsMoments.hint = getStr(R.string.moments_feed_post_main_comment_hint)
        }
        binding.etDetailsMoments.popupInput()
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // Only the first insets pass sizes the bottom spacer to the bottom inset; later passes
        // leave it alone even if the inset changes.
        if (shouldSetKeyboardPadding) {
            shouldSetKeyboardPadding = false
            val layoutParams = binding.flDetailsBottom.layoutParams
            layoutParams.height = insets.bottom
            binding.flDetailsBottom.layoutParams = layoutParams
        }
        // The bottom value is dropped from the returned insets, since the spacer now takes that
        // space.
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    /**
     * 监听删除回复事件
     */
    private suspend fun observeDeleteReply() {
        // Invokes ObserveDeleteReplyLambda as a function with this activity.
        ObserveDeleteReplyLambda(this)()
    }

    /**
     * 监听删除点赞事件
     */
    private suspend fun observeDeleteLike() {
        DeleteLikeObserver(this).observe()
    }

    /**
     * 监听回复事件
     */
    private suspend fun observeReplyEvents() {
        ReplyEventSubscription(this).run()
    }

    /**
     * 监听点赞事件
     */
    private suspend fun observeLikeEvents() {
        LikeEventSubscription(this).run()
    }

    private suspend fun onResumedLoadData() {
        // Despite its name, this runs DeleteReplyObserver. It is launched from loadData alongside
        // observeDeleteReply, so two delete-reply observers run.
        DeleteReplyObserver(this).observe()
    }

    companion object
}
