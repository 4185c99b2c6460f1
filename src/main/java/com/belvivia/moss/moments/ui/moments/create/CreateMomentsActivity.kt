/*
 * Builds the screen for composing a moment or sharing an article, with a text input, a media grid
 * or list driven by MomentsMediaManager, and a single stored draft kept in
 * CreateMomentsDraftStore. setupViews starts the adapter with either the article or an add tile.
 * When no article was passed in, it then restores the first stored draft. Picks come back through
 * a fragment result and are appended to both mediaList and the manager. contentText, mediaList and
 * articleInfo are the state that hasContent, buildRequest and saveDraft read. submitPost sets
 * discarding before finish, so the saveDraft run from onPause clears the draft instead of
 * rewriting it.
 */
package com.belvivia.moss.moments.ui.moments.create

import base.BaseActivity2
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.media_preview.model.PreviewBean
import com.belvivia.moss.moments.manager.MomentsSyncQueue
import com.belvivia.moss.moments.util.CreateMomentsDraftStore
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.NetworkUtils
import com.hjq.toast.Toaster
import com.tencent.wcdb.winq.Order
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.moments.binding.ActivityCreateMomentsBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.moments.MomentsMediaManager
import moments.repository.MomentsCacheStore
import app.repo.TaskRepo
import app.viewmodel.viewModelForN
import kotlin.math.hypot

/**
 * 发布动态，也用于分享政务号文章
 */
@RouterAnno(path = "/create")
class CreateMomentsActivity :
    BaseActivity2<CreateMomentsViewModel, ActivityCreateMomentsBinding>() {
    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to decide whether the gesture moved
     * far enough to hide the keyboard.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Item decoration used with the three-column grid, held as one lazy instance so removeMedia
     * can remove and re-add the same object.
     */
    private val placeholderAdapter by lazy {
        DefaultDecoration(this)
    }

    /**
     * Set from the launch extras by CreateMomentsActivity_Inject or from a restored draft; while
     * non-null, the screen shares this article and saveDraft writes nothing.
     */
    @AttrValueAutowiredAnno
    var articleInfo: OfficeAccountArticleShareInfo? = null

    /**
     * Also set from the extras; hasContent and updateDeleteVisibility read it, and picks from the
     * add tile are appended to it.
     */
    @AttrValueAutowiredAnno
    var mediaList: ArrayList<CreateMomentsMedia> = arrayListOf()
    /**
     * Set from a restored draft; hasContent and buildRequest trim it before checking it.
     */
    var contentText: String = ""
    /**
     * When true, saveDraft clears the stored draft instead of writing one; submitPost and both
     * back-press paths set it.
     */
    private var discarding = false

    companion object {
        /**
         * Checks run in order: unsent MOMENTS_POST tasks at or above UNSENT_LIMIT, then
         * connectivity, then a signed-in user, then a request that passes the text limit. Any
         * failure returns with the activity still open, and only after all pass is the draft
         * cleared and the request queued.
         */
        fun submitPost(activity: CreateMomentsActivity) {
            val resourceUnSent = TaskRepo.DEFAULT
                .queryByType(TaskType.MOMENTS_POST, Order.Asc)
            if ((resourceUnSent?.size ?: 0) >= MomentsCacheStore.UNSENT_LIMIT) {
                Toaster.show(R.string.moments_post_limit_unsent_toast)
                return
            }
            if (!NetworkUtils.checkNetworkConnected()) {
                Toaster.show(R.string.toast_network_error)
                return
            }
            val user = UserManager.getCurrentUser()
            // With flag false, buildRequest trims the text and returns null after its own toast
            // when the text is over TEXT_LIMIT, so this return needs no toast.
            val req = user?.let { activity.buildRequest(it, false) } ?: return

            // Set before finish so the saveDraft run from onPause clears the draft rather than
            // saving the posted content again.
            activity.discarding = true
            activity.viewModel.clearDraft()
            MomentsSyncQueue.createMoments(req)
            if (activity.articleInfo != null) {
                ToastUtils.showDoneToast(R.string.universal_shared_success_toast)
            }

            activity.finish()
        }
    }

    /**
     * The holder routes the manager's preview and add-tile callbacks back to this activity.
     */
    private val mediaViewModel by lazy {
        MomentsMediaManager(binding.createMomentsRecycler, ActivityHolder(this))
    }

    override fun createBinding() = ActivityCreateMomentsBinding.inflate(layoutInflater)

    override fun excludeHideKeyboardViews() = arrayListOf<View>(
        binding.createMomentsToolbar.getLeftMenu(),
        binding.createMomentsToolbar.getRightMenu()
    )

    override fun setupViews() {
        // The left action goes through onBackPressed so the keep-or-discard prompt applies; the
        // right action posts.
        binding.createMomentsToolbar.setTitleWithDivider("", false, {
            onBackPressed()
        }, {
            submitPost(this)
        })
        binding.createMomentsToolbar.setRightMenu(R.string.moments_compose_post_create_btn)

        val mediaAdapter = mediaViewModel.adapter
        // The adapter starts with exactly one item: the shared article, or the ADD tile (empty
        // url, zero sizes) that opens the picker.
        if (articleInfo != null) {
            mediaAdapter.models = listOf<Any>(articleInfo!!)
        } else {
            mediaAdapter.models = listOf<Any>(
                CreateMomentsMedia("", MomentsMediaType.ADD.type, 0, 0, 0, "", 0)
            )
        }
        // Delayed 50 ms so the input has a measured height. A height of 100 px or less is raised
        // to 100 dp, for example 262 px at density 2.625; otherwise the input wraps its content.
        binding.createMomentsInput.postDelayed({
            if (binding.createMomentsInput.height <= 100) {
                binding.createMomentsInput.height = (100 * resources.displayMetrics.density).toInt()
            } else {
                binding.createMomentsInput.layoutParams = binding.createMomentsInput.layoutParams.apply { height = FrameLayout.LayoutParams.WRAP_CONTENT }
            }
        }, 50)
        binding.createMomentsInput.addTextChangedListener(CreateMomentsTextWatcher(this))

        //是否是分享的政务号文章
        if (articleInfo == null) {
            //恢复草稿
            val draft = CreateMomentsDraftStore.load().getOrNull(0)
            // A draft is a CreateMomentsReq whose event content holds a MomentsPost as JSON,
            // parsed back here; malformed JSON is logged and treated as no draft.
            val restored = draft?.event?.content?.let {
                try {
                    MoshiUtil.moshiBuild.adapter<MomentsPost>(MomentsPostTypeToken().type)
                        .fromJson(it)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
            }
            if (restored != null) {
                binding.createMomentsInput.setText(restored.content)
                binding.createMomentsInput.setSelection(restored.content.length)
                contentText = restored.content
                // A restored draft replaces any mediaList that came in through the extras.
                mediaList = arrayListOf<CreateMomentsMedia>().apply {
                    addAll(restored.mediaList.map {
                        CreateMomentsMedia(
                            it.content.url,
                            it.type,
                            it.content.width,
                            it.content.height,
                            it.content.duration,
                            it.content.cover
                        )
                    })
                }
                // A draft can carry an article, which then becomes the share target and replaces
                // the add tile.
                if (restored.articleInfo != null) {
                    articleInfo = restored.articleInfo
                    mediaViewModel.adapter.models = listOf(restored.articleInfo)
                } else {
                    mediaViewModel.submitMedia(mediaList)
                }
            } else if (mediaList.isNotEmpty()) {
                mediaViewModel.submitMedia(mediaList)
            }
        }
        updateDeleteVisibility()
        updateConfirmButton()

        // Starts true, so a first layout with the keyboard already open does not scroll; only a
        // change from closed to open does.
        var inSoftKeyBoard = true
        binding.createMomentsScroll.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            //获取当前界面可视部分
            window.decorView.getWindowVisibleDisplayFrame(r)
            //获取屏幕的高度
            val screenHeight: Int = window.decorView.height
            //此处就是用来获取键盘高度的， 当键盘弹出时 此值大于0 键盘收起时为0 大小就是键盘高度
            val keyboardHeight: Int = screenHeight - r.bottom - (ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0)
            // keyboardHeight is the decor view height minus the bottom of the visible frame and the
            // navigation bar height, for
            // example 2400 - 1600 = 800 while the keyboard is up, and 0 once it closes.
            if (keyboardHeight == 0) {
                inSoftKeyBoard = false
            }
            // Scrolls to the bottom on each keyboard opening. It is posted so it runs after the
            // current layout pass, keeping the end of the input visible.
            if (keyboardHeight > 0 && !inSoftKeyBoard) {
                inSoftKeyBoard = true
                binding.createMomentsScroll.post {
                    binding.createMomentsScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
        // repeatOnLifecycle restarts the observation each time the activity comes back to CREATED
        // and cancels it below that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeDeleteMedia(this@CreateMomentsActivity)
            }
        }
        // Media picked from the add tile join the grid; a video turns it into a list.
        supportFragmentManager.setFragmentResultListener("create_moments_mode_fragment_key", this) { _, result ->
            val picked = result.getParcelableArrayList<CreateMomentsMedia>("mediaList").orEmpty()
            // New picks go into both mediaList and the manager, so hasContent and the displayed
            // items include them.
            mediaList.addAll(picked)
            mediaViewModel.submitMedia(picked)
            if (picked.any { it.type == MomentsMediaType.VIDEO.type }) binding.createMomentsRecycler.linear()
            updateConfirmButton()
        }
    }

    override fun createViewModel(): CreateMomentsViewModel {
        return viewModelForN(this, CreateMomentsViewModel::class) { viewModelStore }.value
    }

    override fun applyWindowInsets(systemInsets: Insets): Insets {
        return Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, 0)
    }

    /**
     * Text made only of whitespace does not count; media or an article alone is enough.
     */
    private fun hasContent(): Boolean =
        contentText.trim().length > 0 || mediaList.isNotEmpty() || articleInfo != null

    fun updateConfirmButton() {
        binding.createMomentsToolbar.setConfirmEnable(hasContent())
    }

    /**
     * With flag true it builds a draft, keeping the text untrimmed and skipping the limit check.
     * With flag false it trims the text and rejects it when the UTF-8 byte count exceeds
     * TEXT_LIMIT, so each CJK character counts as three.
     */
    private fun buildRequest(user: User, flag: Boolean): CreateMomentsReq? {
        val keys = Keys(user.pubkey, user.secretKey)
        // Media comes from the manager's selection, not from mediaList; a null selection gives an
        // empty list.
        val mediaList = mediaViewModel.getSelectedMedia()?.map {
            MomentsMedia(
                MomentsMediaContent(it.url, it.width, it.height, it.duration, it.cover),
                it.type
            )
        } ?: emptyList()
        if (!flag && contentText.trim().encodeToByteArray().size > MomentsCacheStore.TEXT_LIMIT) {
            Toaster.show(R.string.moments_compose_text_too_long_toast)
            return null
        }
        // These fields are cleared on the shared object itself, so later reads of articleInfo in
        // this activity also see them as null.
        articleInfo?.avatar = null
        articleInfo?.description = null
        return CreateMomentsReq(
            Event.createMomentsEvent(
                MomentsPost(
                    if (flag) contentText else contentText.trim(),
                    mediaList,
                    articleInfo
                ),
                keys
            )
        )
    }

    /**
     * Images become type 1 and videos type 2; items of any other type, such as the add tile, are
     * left out, while position is passed on unchanged.
     */
    private fun openPreview(position: Int) {
        val previewList = arrayListOf<PreviewBean>()
        mediaViewModel.getSelectedMedia()?.forEach {
            val previewBean = PreviewBean()
            if (it.type == MomentsMediaType.IMAGE.type) {
                previewBean.imgUrl = it.url
                previewBean.type = 1
                previewBean.smallCoverUrl = it.url
                previewList.add(previewBean)
            } else if (it.type == MomentsMediaType.VIDEO.type) {
                previewBean.videUrl = it.url
                previewBean.type = 2
                previewList.add(previewBean)
            }
        }
        MediaPreviewLauncher.launchPreview(this, position, false, previewList, true)
    }

    /**
     * Drops the adapter item at position when it is in range, then appends an ADD tile if none
     * remains, so the grid again offers adding.
     */
    fun removeMedia(position: Int) {
        val mediaAdapter = mediaViewModel.adapter
        val list = mediaAdapter.models?.toMutableList()
        if ((list?.size ?: 0) > position && position >= 0) {
            list?.removeAt(position)
        }
        if (list?.find { it is CreateMomentsMedia && it.type == MomentsMediaType.ADD.type } == null) {
            val addData =
                CreateMomentsMedia("", MomentsMediaType.ADD.type, 0, 0, 0, "", 0)
            list?.add(addData)
        }
        mediaAdapter.models = list
        if (mediaList.isNotEmpty() && position >= 0) {
            mediaList.removeAt(position)
        }
        updateConfirmButton()
        // When no media is left, the grid is restored; removing the decoration before adding it
        // keeps only one attached.
        if (mediaList.isEmpty()) {
            binding.createMomentsRecycler.apply {
                removeItemDecoration(placeholderAdapter)
                binding.createMomentsRecycler.addItemDecoration(placeholderAdapter)
                binding.createMomentsRecycler.grid(3)
            }
        }
    }

    var pendingIndex = 0

    /**
     * Without a user, nothing is saved and the activity finishes. Otherwise it either clears the
     * store or replaces its contents with exactly one request built from the current content.
     * Shares are never saved as drafts.
     */
    private fun saveDraft() {
        val user = UserManager.getCurrentUser()
        if (user == null) {
            finish()
            return
        }
        //清除草稿
        if (discarding) {
            CreateMomentsDraftStore.clear()
        } else {
            //保存草稿
            if (articleInfo == null) {
                val req = buildRequest(user, true)
                if (req != null) {
                    val store = CreateMomentsDraftStore
                    store.clear()
                    store.load().add(req)
                    store.save()
                }
            }
        }
    }

    private fun updateDeleteVisibility() {
        //有视频或者有政务号分享信息时，使用列表布局
        val mediaVideo = mediaList.find { it.type == MomentsMediaType.VIDEO.type }
        // A video or an article switches the recycler to a vertical list; otherwise it uses the
        // decorated three-column grid.
        if (mediaVideo != null || articleInfo != null) {
            binding.createMomentsRecycler.linear()
        } else {
            binding.createMomentsRecycler.apply {
                addItemDecoration(placeholderAdapter)
                binding.createMomentsRecycler.grid(3)
            }
        }
    }

    /**
     * A move of more than 10 px between down and up hides the keyboard; offsets of 6 and 8 give
     * exactly 10 and do not. During a media drag, moving below the delete area's top switches it
     * to its deleting label and icon, and release there removes the item at dropPosition. Every
     * event still reaches super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                if (hypot(
                        (ev.x - downX).toDouble(),
                        (ev.y - downY).toDouble()
                    ) > 10.0
                ) {
                    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
                }
            }
        }
        if (ev.y > binding.createMomentsMediaDeleteLayout.top && mediaViewModel.dragging) {
            if (ev.action == MotionEvent.ACTION_UP) {
                removeMedia(mediaViewModel.dropPosition)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                binding.createMomentsMediaDelete.setText(R.string.universal_drag_here_to_delete_instruction)
                binding.createMomentsMediaDeleteIcon.setImageResource(R.drawable.ic_moments_media_deleting)
            }
        } else {
            binding.createMomentsMediaDelete.setText(R.string.universal_delete)
            binding.createMomentsMediaDeleteIcon.setImageResource(R.drawable.ic_moments_media_delete)
        }
        // Up or cancel ends the drag, so the delete area hides once the finger lifts anywhere.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            mediaViewModel.dragging = false
        }

        if (mediaViewModel.dragging) {
            binding.createMomentsMediaDeleteLayout.show()
        } else {
            binding.createMomentsMediaDeleteLayout.makeInvisible()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only a non-share composition with content asks first: the positive button keeps the draft
     * and the negative one discards it, then the screen goes back. An empty composition is
     * discarded silently, and a share just goes back.
     */
    override fun onBackPressed() {
        if (articleInfo == null) {
            if (hasContent()) {
                val alert = AlertDialogFragment.newInstance(
                    R.string.moments_compose_keep_edit_popup_content,
                    null,
                    R.string.moments_compose_keep_edit_discard_btn,
                    R.string.moments_compose_keep_edit_save_btn,
                    R.color.friend_color3,
                    false
                )
                alert.show(supportFragmentManager, "AlertDialogFragment")
                alert.parentFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    alert
                ) { _, result ->
                    discarding = !result.getBoolean("alert_dialog_is_positive_key")
                    saveDraft()
                    super.onBackPressed()
                }
                // Returns so the back navigation waits for the dialog's answer.
                return
            } else {
                discarding = true
                saveDraft()
            }
        }
        super.onBackPressed()
    }

    /**
     * Runs on every pause, so the draft survives backgrounding and not only back presses.
     */
    override fun onPause() {
        super.onPause()
        saveDraft()
    }

    /**
     * Bridges MomentsMediaManager's callbacks to this activity's preview and picker.
     */
    class ActivityHolder(val activity: CreateMomentsActivity) :
        MomentsMediaManager.MediaPickerCallback {
        override fun openPreview(position: Int) = activity.openPreview(position)

        /** The add tile: camera or album, the picks coming back under "create_moments_mode_fragment_key". */
        override fun addMedia() = CreateMomentsModeFragment().apply {
            // The count passed is mediaList's size, which includes media restored from a draft or
            // passed in by the launcher.
            arguments = android.os.Bundle().apply {
                putInt("selectedSize", this@ActivityHolder.activity.mediaList.size)
                putString("from", "from_create")
            }
        }.show(activity.supportFragmentManager, "CreateMomentsModeFragment")
    }
}
