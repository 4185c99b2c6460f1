package com.belvivia.moss.call.model

enum class CallRole(val value: String) {
    CALLER("caller"), CALLEE("callee");


    companion object {
        /**
         * Matches the stored value; unknown strings fall back to CALLEE rather than throwing. Not
         * named valueOf, as the enum's own valueOf (by name, throwing) would win over it.
         */
        fun valueOfType(value: String) = entries.find { it.value == value } ?: CALLEE

    }
}
