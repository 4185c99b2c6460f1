/*
 * Sorts files into coarse types by the file-name extension and maps each type to a drawable icon.
 * resolveFileType turns a name into a FileType, and fileIconRes turns that type plus a background
 * flag into a resource id, so the two can be chained from name to icon.
 */
package com.belvivia.moss.base.model

import orzs.faawt.ckj_20260322175801.R

enum class FileType {
    TXT, DOC, PDF, PPT, // 文件
    ZIP,  // 压缩包
    IMAGE, AUDIO, VIDEO, OTHER;

    companion object {
        /**
         * 文件图标
         */
        fun fileIconRes(type: FileType, bg: Boolean): Int {
            // The when covers every enum constant without an else, so adding a constant forces a
            // new branch here; with bg true, TXT, IMAGE, AUDIO and VIDEO all share the media
            // background drawable.
            return when (type) {
                TXT -> if (bg) R.drawable.ic_conversation_media_file_bg else R.drawable.ic_conversation_txt_file
                DOC -> if (bg) R.drawable.ic_conversation_word_file_bg else R.drawable.ic_conversation_word_file
                PPT -> if (bg) R.drawable.ic_conversation_ppt_file_bg else R.drawable.ic_conversation_ppt_file
                PDF -> if (bg) R.drawable.ic_conversation_pdf_file_bg else R.drawable.ic_conversation_pdf_file
                ZIP -> if (bg) R.drawable.ic_conversation_zip_file_bg else R.drawable.ic_conversation_zip_file

                IMAGE -> if (bg) R.drawable.ic_conversation_media_file_bg else R.drawable.ic_conversation_image_file
                AUDIO -> if (bg) R.drawable.ic_conversation_media_file_bg else R.drawable.ic_conversation_audio_file
                VIDEO -> if (bg) R.drawable.ic_conversation_media_file_bg else R.drawable.ic_conversation_video_file

                OTHER -> if (bg) R.drawable.ic_conversation_default_file_bg else R.drawable.ic_conversation_default_file
            }
        }

        fun resolveFileType(fileName: String?): FileType {
            // substringAfterLast with an empty default gives an empty string when there is no dot,
            // and lowercase makes matching case-insensitive: "Report.PDF" gives "pdf" and so PDF,
            // "backup.tar.gz" gives "gz" and so ZIP. A null name stays null through the safe
            // calls, and let still runs on null, which falls to OTHER.
            return fileName?.substringAfterLast('.', "")?.lowercase().let {
                when (it) {
                    "txt", "rtf", "md" -> TXT
                    "pdf" -> PDF
                    "doc", "docx" -> DOC
                    "ppt", "pptx" -> PPT
                    "zip", "7z", "rar", "tar", "gz" -> ZIP
                    "mp3", "aac", "amr", "wav", "ogg", "flac", "m4a" -> AUDIO
                    "mp4", "m4v", "mkv", "3gp", "webm", "mov", "avi", "flv" -> VIDEO
                    "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif" -> IMAGE
                    else -> OTHER
                }
            }
        }
    }
}
