/*
 * Shows one image full-screen in a display-only preview fragment, taken from the intent's url or,
 * when that is null or empty, from one of two bundled resources. One LocalMedia built in
 * setupViews is shared by the toolbar menu, the photo-sheet result listener, the long-press
 * callback and the coroutine launched last. A picked replacement written into it is therefore seen
 * by all of them. The media must be filled in before showMedia attaches the fragment.
 */
package com.belvivia.moss.media_preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.Insets
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import base.BaseActivity2 as BaseActivity
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.StatusBarUtils
import com.belvivia.moss.media_preview.vm.AvatarPreviewVM
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import app.media.PreviewFragment
import mediapicker.PreviewImageEngine
import orzs.faawt.ckj_20260322175801.R
import previewdatabinding.ActivityAvatarImagePreviewBinding
import selector.SelectorConfigStore
import selectorstyle.SelectorStyle
import selectorstyle.SelectorWindowStyle
import app.viewmodel.viewModelForN
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class AvatarPreviewActivity : BaseActivity<AvatarPreviewVM, ActivityAvatarImagePreviewBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var imageUrl: String? = null
    /**
     * Starts as true, but setupViews overwrites it using a default of false, so a missing extra
     * counts as not self. It selects sheet mode 0 when true and 3 otherwise.
     */
    var isSelf: Boolean = true

    object IntentLauncher {
        @JvmStatic
        fun newIntent(sourceContext: Context, url: String?, isSelf: Boolean): Intent {
            return Intent(sourceContext, AvatarPreviewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("isSelf", isSelf)
            }
        }
    }

    override fun createBinding() = ActivityAvatarImagePreviewBinding.inflate(layoutInflater)

    override fun setupViews() {
        StatusBarUtils.setStatusBarDarkIcons(this, true)

        imageUrl = intent.getStringExtra("url")
        isSelf = intent.getBooleanExtra("isSelf", false)
        val isFromChatPreview = intent.getBooleanExtra("is_preview", false)
        val isMomentsPreview = intent.getBooleanExtra("is_moments", false)

        val media = LocalMedia()
        // Example: a null url with is_moments true uses the first resource URI, and an empty url
        // with is_moments false uses the second. Any non-empty url is used unchanged.
        if (imageUrl.isNullOrEmpty()) {
            if (isMomentsPreview){
                media.d = Uri.parse("android.resource://$packageName/2131231614").toString()
            }else{
                media.d = Uri.parse("android.resource://$packageName/2131231429").toString()
            }
        } else {
            media.d = imageUrl
        }
        media.J = true

        binding.previewToolbar.setBackIcon(R.drawable.ic_back_white) {
            this@AvatarPreviewActivity.finish()
        }

        // The local path of the picked replacement, set before it is uploaded.
        val pathHolder = Ref.ObjectRef<String>().apply { element = "" }


        binding.previewToolbar.setTitleColor(R.color.white_1)


        // Chat previews get an empty title and no menu icon, so the photo sheet and its result
        // listener are reachable only on the other branch.
        if (isFromChatPreview) {
            binding.previewToolbar.setTitleAndAction("", {
                this@AvatarPreviewActivity.finish()
            }, false)
        } else {
            binding.previewToolbar.setTitleResAndAction(R.string.image_preview_title, false) {
                this@AvatarPreviewActivity.finish()
            }
            binding.previewToolbar.setMenuIcon(R.drawable.ic_menu_more_white) {
                SelectPhotoBottomSheetFragment.newInstance(media.d, if (isSelf) 0 else 3).show(
                    supportFragmentManager,
                    "SelectPhotoBottomSheetFragment"
                )
                // This is registered again on each menu tap. The fragment manager keeps one
                // listener per request key, so it replaces any earlier one, including the one
                // MediaPickerCallback sets on a long press.
                supportFragmentManager.setFragmentResultListener(
                    "selectPhotoBottomSheetFragment",
                    this@AvatarPreviewActivity,
                    FragmentResultListener { requestKey, bundle ->
                        if (requestKey == "selectPhotoBottomSheetFragment") {
                            val filePaths = bundle.getStringArrayList("filePaths")
                            if (filePaths != null) {
                                val newImageUrl = filePaths.firstOrNull()
                                // An empty list uploads nothing.
                                if (!newImageUrl.isNullOrEmpty()) {
                                    // media.d changes before the load starts, so later sheet
                                    // openings and the long-press callback pass the new value.
                                    media.d = newImageUrl
                                    AvatarFileLoadCoroutine(this@AvatarPreviewActivity, media, pathHolder, filePaths).invokeSuspend()
                                }
                            }
                        }
                    }
                )
            }
        }

        val config = SelectorConfigStore.getInstance().getConfig()
        config.imageEngine = PreviewImageEngine()
        val style = SelectorStyle()
        val windowStyle = SelectorWindowStyle()
        windowStyle.enabled = true
        style.windowStyle = windowStyle
        config.style = style
        config.isGif = true
        SelectorConfigStore.getInstance().configs.add(config)
        showMedia(media)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. It gets the
        // same pathHolder and media that the result listener writes.
        lifecycleScope.launch {
            LaunchCollectorCoroutine(this@AvatarPreviewActivity, pathHolder, media).invokeSuspend()
        }
    }

    override fun createViewModel(): AvatarPreviewVM {
        val ownerProducer = { this }
        return viewModelForN(this, AvatarPreviewVM::class) { ownerProducer().viewModelStore }.value
    }

    fun showMedia(media: LocalMedia) {
        val previewFragment = PreviewFragment()
        val resultList: MutableList<LocalMedia> = ArrayList()
        resultList.add(media)

        previewFragment.previewListener = MediaPickerCallback(media, this)
        val size = resultList.size
        previewFragment.previewList = resultList
        previewFragment.totalCount = size
        previewFragment.currentPosition = 0
        previewFragment.isEditable = false
        previewFragment.isDisplayOnly = true

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.preview_container, previewFragment, null)
        // commitNow runs the replace synchronously, so the fragment is attached by the time
        // showMedia returns. replace also removes any fragment already in the container.
        transaction.commitNow()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Pushes the toolbar below the top inset through its margin, then returns Insets.NONE instead
     * of passing the insets on.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        val layoutParams = binding.previewToolbar.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
        return Insets.NONE
    }
}
