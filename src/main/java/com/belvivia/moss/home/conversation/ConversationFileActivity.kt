/*
 * Shows the details of one chat file and lets the user open it in another app. fileName, fileSize
 * and filePath come from the intent extras, and onCreate turns them into an icon, labels, a URI
 * and a MIME type. The MIME type picks the folder shown in the saved-path hint, and both the URI
 * and the MIME type go into the ACTION_VIEW intent sent from the open button.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import android.os.Environment
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConversationFileBinding
import com.belvivia.moss.base.model.FileType
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.setOnClick
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import base.BaseActivity
import orzs.faawt.ckj_20260322175801.R
import java.io.File
import java.net.URLConnection

class ConversationFileActivity : BaseActivity<ConversationFileBinding>() {

    @AttrValueAutowiredAnno
    var fileName: String? = null

    @AttrValueAutowiredAnno
    var fileSize: String? = null

    @AttrValueAutowiredAnno
    var filePath: String? = null
    override fun createBinding(): ViewBinding {
        return ConversationFileBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitleAndAction(
            "", { finish() }, divider = false
        )

        // The file type, and so the icon, is worked out from the name alone, not from the file's
        // contents.
        val fileType = FileType.resolveFileType(fileName)

        binding.icon.setImageResource(
            FileType.fileIconRes(
                fileType,
                false
            )
        )


        binding.name.text = fileName

        binding.size.text = getString(R.string.chat_file_detail_file_size) + ": " + fileSize

        binding.open.text = getString(R.string.chat_file_detail_open_with_another_app)


        val fileUri = if (filePath?.startsWith("content://") == true) {
            filePath?.toUri()
        } else {
            FileUtils.getFileUri(File(filePath.orEmpty()))
        }

        // Falls back to "*/*" when the MIME type cannot be determined.
        val mime = try {
            if (filePath?.startsWith("content://") == true) {
                if (fileUri == null) {
                    "*/*"
                } else {
                    contentResolver.getType(fileUri) ?: "*/*"
                }
            } else {
                URLConnection.guessContentTypeFromName(filePath)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "*/*"
        }

        val s = File.separatorChar
        // Images and videos show the Pictures folder and every other type shows Downloads, for
        // example "<saved path>/Pictures/Velrivel/photo.jpg".
        binding.pathHint.text =
            getString(R.string.chat_file_detail_saved_path) + s +
                    (if (mime.startsWith("image") || mime.startsWith("video")) {
                        Environment.DIRECTORY_PICTURES
                    } else {
                        Environment.DIRECTORY_DOWNLOADS
                    } + s + "Velrivel") + s + fileName


        binding.open.setOnClick {
            // The read-grant flag lets the chosen app read the URI, and the chooser with a null
            // title asks the user to pick the app.
            val view = android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(fileUri, mime)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(android.content.Intent.createChooser(view, null))
        }
    }
}
