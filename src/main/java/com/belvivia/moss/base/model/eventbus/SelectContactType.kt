/*
 * Selection modes, each paired with a fixed string value.
 */
package com.belvivia.moss.base.model.eventbus

enum class SelectContactType(val value: String) {
    SELECT("select_contact"),
    SEARCH("search_contact")
}
