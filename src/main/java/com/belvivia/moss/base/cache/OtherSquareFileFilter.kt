/*
 * Accepts .square cache files other than the one named like currentFile, so older pages can be
 * deleted.
 */
package com.belvivia.moss.base.cache

import java.io.File
import java.io.FilenameFilter

class OtherSquareFileFilter(val currentFile: File) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.endsWith(MomentsCache.SQUARE_CACHE_SUFFIX) && name != currentFile.name
    }
}
