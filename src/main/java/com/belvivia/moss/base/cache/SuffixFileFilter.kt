/*
 * Filters cache file names by a suffix picked from an integer kind code.
 */
package com.belvivia.moss.base.cache

import java.io.File
import java.io.FilenameFilter

class SuffixFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return when (kind) {
            // Names ending in .square.tmp do not match.
            SQUARE_CACHE -> name.endsWith(MomentsCache.SQUARE_CACHE_SUFFIX)
            CONFIG_CACHE -> name.endsWith(MomentsCache.CONFIG_CACHE_SUFFIX)
            // CONFIG_TMP and any unknown kind match the same .config suffix as CONFIG_CACHE.
            CONFIG_TMP -> name.endsWith(MomentsCache.CONFIG_CACHE_SUFFIX)
            else -> name.endsWith(MomentsCache.CONFIG_CACHE_SUFFIX)
        }
    }

    companion object {
        const val SQUARE_CACHE = 0
        const val CONFIG_CACHE = 1
        const val CONFIG_TMP = 2
    }
}
