// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.basic

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia

/**
 * Starts a media pick. There is no picker screen: a pick returns the media put in [result]
 * beforehand (by a test or a caller), or is cancelled when none was put there.
 */
class PictureSelector private constructor(val context: Context?, val fragment: Fragment?) {
    fun openGallery(selectMimeType: Int): PictureSelectionModel = PictureSelectionModel(this, selectMimeType)

    companion object {
        /** What the next pick returns; taken by that pick. */
        @JvmStatic
        var result: List<LocalMedia>? = null

        @JvmStatic
        fun create(context: Context): PictureSelector = PictureSelector(context, null)

        @JvmStatic
        fun create(activity: Activity): PictureSelector = PictureSelector(activity, null)

        @JvmStatic
        fun create(fragment: Fragment): PictureSelector = PictureSelector(fragment.context, fragment)
    }
}
