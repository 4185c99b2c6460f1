// Stand-in for io.github.lucksiege:pictureselector (not on Maven Central): only the members this app calls.
package com.luck.picture.lib.interfaces

import com.luck.picture.lib.entity.LocalMedia

/** Says whether a media item is left out of the picker. */
fun interface OnSelectFilterListener {
    fun onSelectFilter(media: LocalMedia): Boolean
}
