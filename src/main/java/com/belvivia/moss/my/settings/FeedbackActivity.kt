/*
 * A feedback form. It starts a log-file upload during setup, sends the typed text through the
 * toolbar's right action, and enables that action only while the input is non-empty. One gallery
 * image can be attached. FeedbackLoadDataCollector runs in lifecycleScope with this activity.
 * Removing the image clears viewModel.selectedMedia and restores the plus icon.
 */
package com.belvivia.moss.my.settings

import android.net.Uri
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.my.settings.vm.FeedbackVM
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.xiaojinzi.component.anno.RouterAnno
import kotlinx.coroutines.launch
import mybinding.FeedbackBinding
import app.viewmodel.viewModelForN

@RouterAnno(path = "/feedback")
class FeedbackActivity : BaseActivity2<FeedbackVM, FeedbackBinding>() {

    override fun createBinding(): FeedbackBinding = FeedbackBinding.inflate(layoutInflater)

    override fun setupViews() {
        // The upload starts on every setupViews call, before the user has typed anything.
        viewModel.uploadLogFile()

        binding.feedbackToolbar.apply {
            setRightMenu(R.string.universal_send_button)

            setTitleResNoDivider(R.string.settings_feedback, {
                finish()
            }, {
                // this@FeedbackActivity is needed because inside apply, this is the toolbar.
                viewModel.submitText(this@FeedbackActivity.binding.feedbackInput.text.toString())
            })
        }

        binding.feedbackInput.addTextChangedListener {
            // Null or empty text disables send. Before the first edit, the button keeps whatever
            // state the toolbar started with.
            if (it.isNullOrEmpty()) {
                binding.feedbackToolbar.setConfirmEnable(false)
            } else {
                binding.feedbackToolbar.setConfirmEnable(true)
            }
        }

        lifecycleScope.launch {
            FeedbackLoadDataCollector(this@FeedbackActivity).run()
        }

        // The size is converted once here and reused by each picker callback.
        val imageThumbnailSizeInPx = DisplayUnits.dpToPx(48);

        binding.feedbackImg.setOnClickListener {
            // The picked photo is uploaded and shown by PictureSelectCallback.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .forResult(PictureSelectCallback(this, imageThumbnailSizeInPx))
        }

        binding.feedbackImgRemove.setOnClickListener {
            // Clearing selectedMedia drops the attachment, and hiding pictureAction removes the
            // remove control with it.
            viewModel.selectedMedia = null
            binding.pictureAction.visibility = View.GONE
            binding.feedbackImg.setImageResource(R.drawable.ic_plus)
        }
    }

    private fun displayImage(uri: Uri) {
        binding.feedbackImg.setImageURI(uri)
    }

    /**
     * Only the top system-bar inset becomes root padding. The left, right and bottom insets are
     * not applied, and zero insets are returned.
     */
    override fun applyWindowInsets(systemBarInsets: Insets): Insets {
        binding.root.setPadding(0, systemBarInsets.top, 0, 0)

        return Insets.of(0, 0, 0, 0)
    }

    override fun createViewModel(): FeedbackVM = viewModelForN(this, FeedbackVM::class) { viewModelStore }.value

    companion object {
        const val DEFAULT_INT = 0
    }
}
