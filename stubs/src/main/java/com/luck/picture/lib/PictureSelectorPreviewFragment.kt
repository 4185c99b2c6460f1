// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.load
import com.luck.picture.lib.adapter.holder.BasePreviewHolder
import com.luck.picture.lib.entity.LocalMedia

/**
 * Preview page: shows the item at [currentPosition] of [previewList] full size; a long press is
 * reported to [previewListener].
 */
open class PictureSelectorPreviewFragment : Fragment() {
    var previewListener: BasePreviewHolder.OnPreviewEventListener? = null
    var previewList: MutableList<LocalMedia> = ArrayList()
    var totalCount = 0
    var currentPosition = 0
    var isEditable = false
    var isDisplayOnly = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.BLACK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val media = previewList.getOrNull(currentPosition) ?: return
        (view as ImageView).load(media.d ?: media.path)
        view.setOnLongClickListener {
            previewListener?.onLongPressDownload()
            true
        }
    }
}
