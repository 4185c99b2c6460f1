/*
 * Orders files newest first by last-modified time, as used when ResponseCache trims its cache.
 */
package com.belvivia.moss.sdk.cache

import java.io.File

class LastModifiedDescComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return (o2.lastModified()).compareTo(o1.lastModified())
    }
}
