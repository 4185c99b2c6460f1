/*
 * Masks a user name outside dev mode, keeping only its first and last characters.
 */
package com.belvivia.moss.sdk.util

import com.belvivia.moss.sdk.MossSdk

object NameUtils {
    fun maskUserName(userName: String): String {
        return if (MossSdk.isDev) {
            userName
        } else {
            if (userName.isBlank()) {
                ""
            } else {
                val firstChar = userName.first()
                val lastChar = userName.last()
                // "alice" gives "a****e"; a one-character name "a" gives "a****".
                if (userName.length > 1) {
                    "$firstChar****$lastChar"
                } else {
                    "$firstChar****"
                }
            }
        }
    }
}
