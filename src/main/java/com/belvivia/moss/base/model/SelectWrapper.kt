package com.belvivia.moss.base.model

/**
 * A list row with a selected flag, used by single-choice lists (language, currency, audio device).
 */
class SelectWrapper<T>(val data: T, var selected: Boolean = false) {

    var isSelected: Boolean
        @JvmName("isSelectedRow") get() = selected
        @JvmName("setSelectedRow") set(value) {
            selected = value
        }

    fun selectToggle() {
        selected = !selected
    }
}
