// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

import android.content.SharedPreferences

/** The picker's preferences ("PictureSpUtils"), opened on first use by the caller. */
object SpUtils {
    @JvmField
    var pictureSpUtils: SharedPreferences? = null
}
