/*
 * Shows a moments feed in a pull-to-refresh list with a header and a comment box: the general
 * square when source is absent, or one user's feed when source is set. setupViews resolves the
 * current user, wires views and click handlers, and starts the event collectors in lifecycleScope.
 * It then fills the list: for the square it first restores a serialized config and the cached page
 * through applyCache; for a user feed it asks the view model directly. setReplyTarget stores the
 * post and comment ids that sendComment reads. loadSquareList passes squareCursor back on each
 * load-more.
 */
package com.belvivia.moss.moments.ui.moments.square

import android.graphics.drawable.LayerDrawable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.cache.SuffixFileFilter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.MomentsSquareConfig
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.conversation.MessageEditorActionListener
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.moments.binding.MomentsSquareBinding
import app.ui.MomentsSquareHeader
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvivia.moss.base.util.popupInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.moments.ActionRunnable
import com.belvivia.moss.moments.ui.moments.details.DeleteMomentsPostRunner
import app.moments.MomentsCache as MomentsSquareAdapter
import moments.repository.MomentsCacheStore
import app.viewmodel.viewModelForN
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

@RouterAnno(
    path = "/square",
    interceptorNames = ["moments_square_interceptor"]
)
class MomentsSquareActivity : BaseActivity2<MomentsSquareViewModel, MomentsSquareBinding>() {

    @AttrValueAutowiredAnno
    var source: String? = null

    /**
     * Assigned in setupViews before any other use; if there is no current user, setupViews
     * finishes the activity and returns before touching it.
     */
    lateinit var user: User
    internal var adapter: MomentsSquareAdapter? = null

    var headerData: MomentsSquareHeaderData? = null
    var interactiveHint: MomentsInteractiveHint? = null
    var squareCursor: String? = null
    var hasMore = false
    var bottomInset = 0

    var replyTargetView: View? = null
    var postId: String? = null
    var replyParentId: String? = null
    var replyRootId: String? = null

    var scrollPosition = 0

    var keyboardVisible = false
    var firstLoad = true

    /**
     * Created as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; the launcher is handed to the adapter.
     */
    val resultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), CoverImageResultCallback(this))

    /**
     * Stores the bottom inset and returns the insets with top and bottom cleared, so only left and
     * right remain.
     */
    override fun applyWindowInsets(windowInsets: Insets): Insets {
        this.bottomInset = windowInsets.bottom
        binding.momentsListToolbar.layoutParams.let {
            // Adds the top inset to the toolbar's current height and pads its content down by the
            // same amount, so the toolbar extends under the status bar while its content stays
            // below it; each call adds to the height it already has.
            it.height += windowInsets.top
            binding.momentsListToolbar.setPadding(0, windowInsets.top, 0, 0)
            binding.momentsListToolbar.layoutParams = it
        }
        return Insets.of(windowInsets.left, 0, windowInsets.right, 0)
    }

    override fun excludeHideKeyboardViews(): ArrayList<View> =
        arrayListOf(binding.commentsSend)

    override fun createBinding(): MomentsSquareBinding {
        return MomentsSquareBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.momentsRefresh.E(MomentsSquareHeader(this, null, 0))

        // Without a logged-in user the screen cannot work, so it closes here and none of the later
        // setup runs.
        UserManager.getCurrentUser()?.let {
            user = it
        } ?: run {
            finish()
            return
        }

        val drawable = ContextCompat.getDrawable(this, R.drawable.moments_square_bg)
        if (drawable is LayerDrawable) {
            // Mutated so that changing the layer level does not alter other uses of the same
            // drawable resource, which share constant state until mutated.
            val mutate = drawable.mutate() as LayerDrawable
            val stateDrawable = mutate.findDrawableByLayerId(R.id.top_clip)
            stateDrawable.level = 5000
            binding.momentsContainer.background = mutate
        }

        // Both values are pixel sizes handed to the scroll listener; dp12 also sets the title
        // padding below.
        val dp12 = ActivityUtils.getFragmentActionBarHeight(this)
        val dp325 = DisplayUnits.dpToPx(325)

        binding.rvMoments.addOnScrollListener(MomentsSquareScrollListener(this, dp325, dp12))
        binding.rvMoments.addOnChildAttachStateChangeListener(MomentsTimeBinder(this))

        // Wrapped so that a failure while setting up keyboard observation does not abort the rest
        // of setupViews.
        try {
            val rootView = binding.root.rootView
            MomentsUtil.observeKeyboard(
                rootView,
                HideInputAction(this@MomentsSquareActivity),
                SquareEventHandler(this@MomentsSquareActivity, 6),
                SquareEventHandler(this@MomentsSquareActivity, 7)
            )
        } catch (e: Exception) {
            L.e(e)
        }

        ViewUtils.setOnClick(binding.ivMomentsBack, SquareEventHandler(this@MomentsSquareActivity, 0))
        ViewUtils.setOnClick(binding.ivMomentsCamera, SquareEventHandler(this@MomentsSquareActivity, 1))
        ViewUtils.setOnClick(binding.ivMomentsInteractive, SquareEventHandler(this@MomentsSquareActivity, 2))

        // When the user's isSendButtonVisible is false, the send button is hidden and the
        // keyboard's send action submits through MomentsSquareEditorListener; otherwise the button
        // is shown and the keyboard offers Done.
        val isCommentEnable = user.isSendButtonVisible == false
        ViewUtils.setOnClick(binding.commentsSend, SquareEventHandler(this@MomentsSquareActivity, 3))
        if (isCommentEnable) {
            ViewUtils.hide(binding.commentsSend)
            binding.etMoments.setRawInputType(InputType.TYPE_CLASS_TEXT)
            binding.etMoments.imeOptions = EditorInfo.IME_ACTION_SEND
            binding.etMoments.setOnEditorActionListener(MomentsSquareEditorListener(this))
        } else {
            ViewUtils.show(binding.commentsSend)
            binding.etMoments.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.etMoments.setOnEditorActionListener(MessageEditorActionListener(2))
        }

        val layoutParams1 = binding.tvMomentsTitle.layoutParams as ViewGroup.LayoutParams
        // Reads the interactive icon's visibility as it stands at this point, before the
        // source-based block below changes it.
        binding.tvMomentsTitle.setPadding(
            if (binding.ivMomentsInteractive.visibility == View.VISIBLE) dp12 else 0,
            0,
            dp12,
            0
        )
        binding.tvMomentsTitle.layoutParams = layoutParams1

        // On someone else's feed both icons become invisible, so they still take their layout
        // space; on your own feed both are shown.
        if (source != null && source!!.isNotEmpty()) {
            if (source == user.pubkey) {
                ViewUtils.show(binding.ivMomentsCamera)
                ViewUtils.show(binding.ivMomentsInteractive)
            } else {
                ViewUtils.makeInvisible(binding.ivMomentsCamera)
                ViewUtils.makeInvisible(binding.ivMomentsInteractive)
            }
        } else {
            ViewUtils.show(binding.ivMomentsCamera)
            ViewUtils.hide(binding.ivMomentsInteractive)
        }

        // Restore the unsent comment draft kept for this feed
        val savedText = MomentsCacheStore.draftTexts[source ?: "square"]
        // Drafts are keyed by source, and the square feed uses "square"; an empty source is a
        // separate key from null.
        if (savedText != null && savedText.isNotEmpty()) {
            binding.etMoments.setText(savedText)
        }

        onBackPressedDispatcher.addCallback(this, SquareBackCallback(this))

        // Keeps up to 30 off-screen item views attached before RecyclerView recycles them.
        binding.rvMoments.setItemViewCacheSize(30)
        // Created only after user is assigned, because the adapter receives it.
        adapter = MomentsSquareAdapter(binding.rvMoments, this, user, resultLauncher)

        binding.momentsRefresh.A(true)
        binding.momentsRefresh.l1 = true
        binding.momentsRefresh.K = true
        binding.momentsRefresh.onRefresh(SquareEventHandler(this, 4))
        binding.momentsRefresh.onLoadMore(SquareEventHandler(this, 5))

        val loadMore = LoadMoreListener(this)
        binding.rvMoments.postDelayed(ActionRunnable(6, this, loadMore), 200L)

        val lifecycleScope = this.lifecycleScope

        // Each collector gets its own coroutine so one suspended collector does not block the
        // others; all are cancelled with the activity's lifecycle.
        lifecycleScope.launch { LoadDataResumedCoroutine(this@MomentsSquareActivity).run() }
        lifecycleScope.launch { LoadDataDeletePostCoroutine(this@MomentsSquareActivity).run() }
        lifecycleScope.launch { SubscribeDeleteMomentsReply(this@MomentsSquareActivity).invoke() }
        lifecycleScope.launch { SubscribeDeleteMomentsLike(this@MomentsSquareActivity).invoke() }
        lifecycleScope.launch { SquarePostEventCollectorState(this@MomentsSquareActivity).collect() }
        lifecycleScope.launch { subscribeToReplies() }
        lifecycleScope.launch { LoadDataRealLikeJob(this@MomentsSquareActivity).run() }
        lifecycleScope.launch { LoadDataUnreadJob(this@MomentsSquareActivity).run() }
        lifecycleScope.launch { LoadDataLauncherLambda(this@MomentsSquareActivity)() }

        // Only the square feed uses the disk cache; the first file matching the filter is read as
        // a MomentsSquareConfig.
        if (source == null) {
            val pageCacheHolder = MomentsCache.pageCacheHolder
            var cacheConfig: MomentsSquareConfig? = null
            try {
                var file: File? = null
                try {
                    val file2 = File(MomentsCache.getCacheDir())
                    if (file2.exists() && file2.isDirectory) {
                        // File.listFiles gives no ordering, so if several files match, which one
                        // is read is not fixed.
                        val listFiles = file2.listFiles(SuffixFileFilter(1))
                        if (listFiles != null && listFiles.isNotEmpty()) {
                            file = listFiles[0]
                        }
                    }
                } catch (e2: Exception) {
                    L.e(e2)
                }
                if (file != null) {
                    // use closes the stream; a failed read or cast is caught below and leaves
                    // cacheConfig null.
                    cacheConfig = ObjectInputStream(FileInputStream(file)).use { objectInputStream ->
                        objectInputStream.readObject() as MomentsSquareConfig
                    }
                }
            } catch (e3: Exception) {
                L.e(e3)
            }

            headerData = cacheConfig?.headerData
            // applyCache then decides whether to show the cached list and how to reload.
            MomentsCache.getSquarePageCache { list ->
                applyCache(this@MomentsSquareActivity, cacheConfig, list)
            }
        } else {
            // A user feed has no cache, so the header is shown at once and the first page is
            // requested.
            updateHeader()
            viewModel.loadInitialFeed(this, source, true)
        }
    }

    override fun createViewModel(): MomentsSquareViewModel {
        val ownerProvider = ActivityProvider(this)
        // Scopes the view model to the ViewModelStore returned by ownerProvider.
        return viewModelForN(this, MomentsSquareViewModel::class) { ownerProvider().viewModelStore }.value
    }

    fun updateHeader() {
        val adapter = adapter ?: return
        // When no header data has been loaded yet, falls back to a header built from the user's
        // pubkey with zero and empty values.
        val data = headerData ?: MomentsSquareHeaderData(user.pubkey, 0, false, "", null, null)
        adapter.updateHeader(data)
    }

    /**
     * Stops early when offline, when the text is blank, or when it is too long; each case leaves
     * the text and reply ids untouched.
     */
    fun sendComment() {
        if (!NetworkUtils.checkNetworkConnected()) {
            Toaster.show(R.string.toast_network_error)
            return
        }
        val s = binding.etMoments.text.toString()
        if (s.isBlank()) return

        // Measures UTF-8 bytes, not characters: 100 characters that each take 3 bytes count as
        // 300.
        if (s.trim().toByteArray().size > MomentsCacheStore.maxCommentBytes) {
            Toaster.show(R.string.moments_feed_post_comment_too_long_toast)
            return
        }

        showLoading(true)
        // The untrimmed text is sent; postId falls back to an empty string if setReplyTarget was
        // never called.
        viewModel.sendPostAction(
            this, postId ?: "", 3002, s, replyParentId, replyRootId
        )
        // Parent and root ids are cleared so the next comment is a top-level one unless
        // setReplyTarget runs again; postId is kept.
        replyParentId = null
        replyRootId = null

        binding.etMoments.setText("")
        binding.etMoments.hint = getStr(R.string.moments_feed_post_main_comment_hint)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    fun loadPostDetail(postId: String) {
        val viewModel = viewModel
        // Runs on the IO dispatcher in viewModelScope, so the job survives a configuration change
        // of the activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteMomentsPostRunner(postId).run() }
    }

    fun loadSquareList(isRefresh: Boolean) {
        if (!NetworkUtils.checkNetworkConnected()) {
            Toaster.show(R.string.toast_network_error)
            // Offline, the refresh layout is told to end whichever action is running, so its
            // indicator does not stay active.
            if (isRefresh) {
                binding.momentsRefresh.t()
            } else {
                binding.momentsRefresh.q(true)
            }
            return
        }

        if (source != null && source!!.isNotEmpty()) {
            // A refresh passes a null cursor to start from the first page; a load-more continues
            // from squareCursor.
            viewModel.loadUserFeed(this@MomentsSquareActivity, false, source ?: "", isRefresh, if (isRefresh) null else squareCursor)
        } else {
            viewModel.refreshFeed(this@MomentsSquareActivity, false, isRefresh, if (isRefresh) null else squareCursor)
        }
    }

    /** Closes the comment input after a comment could not be sent. */
    fun hideCommentInput() {
        dismissLoading()
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
    }

    fun refreshSquare() {
        loadSquareList(true)
    }

    fun scrollToTop() {
        val adapter = adapter ?: return
        // Posted so the scroll runs after any pending layout of new items.
        adapter.recyclerView.post { adapter.recyclerView.scrollToPosition(0) }
    }

    /**
     * Stores the target for sendComment and sets the hint to the reply verb, the author name and a
     * colon, or to the main hint when no name is given.
     */
    fun setReplyTarget(view: View?, postId: String, parentCommentId: String?, rootCommentId: String?, authorName: String?) {
        this.postId = postId
        replyParentId = parentCommentId
        replyRootId = rootCommentId
        replyTargetView = view

        if (authorName != null && authorName.isNotEmpty()) {
            binding.etMoments.hint = getStr(R.string.moments_feed_post_comment_reply_verb) + authorName + ":"
        } else {
            binding.etMoments.hint = getStr(R.string.moments_feed_post_main_comment_hint)
        }

        binding.etMoments.popupInput()
    }

    companion object {
        fun applyCache(activity: MomentsSquareActivity, config: MomentsSquareConfig?, list: ArrayList<*>?) {
            // A non-empty cached list is shown first and the cursor is restored, so load-more
            // continues from the cached page.
            if (list != null && list.isNotEmpty()) {
                activity.squareCursor = config?.squareCursorCache
                // Math.abs treats a timestamp in the future like one in the past. With a valid
                // window of 60000 ms, a cache 90000 ms old takes the else branch, which passes
                // false to the adapter and true to loadInitialFeed.
                if (Math.abs(System.currentTimeMillis() - MomentsCache.configTimestamp) <= MomentsCacheStore.squareCacheValidMillis) {
                    @Suppress("UNCHECKED_CAST")
                    activity.adapter?.updateListAndScroll(list as ArrayList<Any>, config?.leaveSquareFirstVisiblePosition, true)
                    activity.viewModel.loadInitialFeed(activity, activity.source, false)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    activity.adapter?.updateListAndScroll(list as ArrayList<Any>, config?.leaveSquareFirstVisiblePosition, false)
                    activity.viewModel.loadInitialFeed(activity, activity.source, true)
                }
                activity.updateHeader()
            } else {
                // With no cached items, only the header is shown and the first page is requested.
                activity.updateHeader()
                activity.viewModel.loadInitialFeed(activity, activity.source, true)
            }
        }
    }
}
