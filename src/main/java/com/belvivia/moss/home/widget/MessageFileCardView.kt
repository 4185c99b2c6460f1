/*
 * Shows a file attachment card whose download indicator and type icon reflect the state of the
 * file URL. bindFile picks one of three branches from the URL. Except in the loading branch, it
 * sets the indicator through setDownloadVisible, which cancels any running animation before
 * showing the static download icon or hiding the indicator. The binding is public, so callers can
 * reach the views directly.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import orzs.faawt.ckj_20260322175801.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.belvivia.moss.base.model.FileType
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.makeInvisible
import com.belvivia.moss.base.util.show
import app.ui.binding.FileCardBinding

class MessageFileCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: FileCardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_message_file_card_view, this)
        val downloadView = findViewById<LottieAnimationView>(R.id.file_card_download)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.file_card_download))
        val iconView = findViewById<AppCompatImageView>(R.id.file_card_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.file_card_icon))
        val nameView = findViewById<TextView>(R.id.file_card_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.file_card_name))
        val sizeView = findViewById<TextView>(R.id.file_card_size)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.file_card_size))
        binding = FileCardBinding(this, downloadView, iconView, nameView, sizeView)

        val horizontalPadding = dpToPx(10)
        val verticalPadding = dpToPx(8)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun bindFile(fileName: String?, fileUrl: String?) {
        val fileType = FileType.resolveFileType(fileName)
        val b = binding

        // With a null URL the download icon is shown and the type icon is drawn with the flag set
        // to true, the same as for a remote URL.
        if (fileUrl == null) {
            setDownloadVisible(visible = true)
            b.fileCardIcon.setBackgroundResource(FileType.fileIconRes(fileType, true))
            return
        }

        // The literal string loading marks a transfer in progress. The Lottie loading animation
        // starts at 10% progress and repeats until setDownloadVisible cancels it on a later bind.
        if (fileUrl == "loading") {
            b.fileCardIcon.setBackgroundResource(FileType.fileIconRes(fileType, true))
            b.fileCardDownload.show()
            b.fileCardDownload.setAnimation("ic_file_loading.json")
            b.fileCardDownload.progress = 0.1f
            b.fileCardDownload.playAnimation()
            b.fileCardDownload.repeatCount = LottieDrawable.INFINITE
            return
        }

        // Any URL beginning with http, including https, counts as remote: the download icon is
        // shown and the icon flag is true. Any other string, such as a local path, hides the
        // indicator and passes false.
        val downloadReady = fileUrl.startsWith("http")
        setDownloadVisible(downloadReady)
        b.fileCardIcon.setBackgroundResource(FileType.fileIconRes(fileType, downloadReady))
    }

    fun setDownloadVisible(visible: Boolean) {
        // Cancelling first stops a loading animation left from an earlier bind before the drawable
        // is swapped.
        binding.fileCardDownload.cancelAnimation()
        if (visible) {
            binding.fileCardDownload.setImageResource(R.drawable.ic_conversation_file_download)
            binding.fileCardDownload.show()
        } else {
            binding.fileCardDownload.makeInvisible()
        }
    }

}
