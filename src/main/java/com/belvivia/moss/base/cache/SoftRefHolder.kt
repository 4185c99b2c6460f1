/*
 * Wraps a nullable soft reference that callers replace as a whole.
 */
package com.belvivia.moss.base.cache

import java.lang.ref.SoftReference

/**
 * SoftReference 持有器，避免强引用导致无法释放
 */
class SoftRefHolder<T> {
    var reference: SoftReference<T?>? = null
}
