/*
 * Maps integer decrypt-type codes to enum entries.
 */
package com.belvivia.moss.sdk.model.res

enum class GroupGenerateKeyDecryptType(val value:Int){
    USER(0),CLIENT(1);
    companion object {
        /**
         * Unknown codes, for example 5, fall back to USER rather than failing.
         */
        fun valueOf(value: Int): GroupGenerateKeyDecryptType {
            return GroupGenerateKeyDecryptType.entries.find { it.value == value } ?: USER
        }
    }
}
