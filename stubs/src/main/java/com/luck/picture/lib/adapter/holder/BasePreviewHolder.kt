// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.adapter.holder

/** Preview page holder; [OnPreviewEventListener] receives the page's events. */
class BasePreviewHolder {
    /** The image was long-pressed, back was pressed, a title for a video page. */
    interface OnPreviewEventListener {
        fun onLongPressDownload()

        fun onBackPressed()

        fun onPreviewVideoTitle(s: String?)
    }
}
