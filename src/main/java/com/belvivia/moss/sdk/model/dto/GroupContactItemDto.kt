/*
 * Extends ContactItemDto with a nullable groupAlias, null until it is assigned.
 */
package com.belvivia.moss.sdk.model.dto

open class GroupContactItemDto(): ContactItemDto() {
    var groupAlias: String? = null
}
