/*
 * Wraps a single text value and is Java-serializable with a fixed version UID.
 */
package com.belvivia.moss.moments.model

import java.io.Serializable

/**
 * 空内容
 * @param text 文案
 */
data class MomentsSquareEmptyData(val text: String) : Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
