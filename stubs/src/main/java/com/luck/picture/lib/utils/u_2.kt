// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.utils

import android.content.SharedPreferences

/** The picker's preferences ("PictureSpUtils"), opened on first use by the caller. */
object u_2 {
    @JvmField
    var a: SharedPreferences? = null
}
