/*
 * A contact item with selection state. As a data class, its equality compares only isSelect and
 * time.
 */
package com.belvivia.moss.sdk.model.dto

data class SelectContactItem(
    var isSelect: Boolean,
    var time: Long
): ContactItemDto() {

    var isEnable: Boolean = false

    var isShowProfile: Boolean = false

    fun toggleSelect() {
        isSelect = !isSelect
    }
}
