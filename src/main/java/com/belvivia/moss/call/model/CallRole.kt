package com.belvivia.moss.call.model

enum class CallRole(val value: String) {
    CALLER("caller"), CALLEE("callee");


    companion object {
        /**
         * Unknown strings fall back to CALLEE rather than throwing.
         */
        fun valueOf(value: String) = entries.find { it.value == value } ?: CALLEE

    }
}
