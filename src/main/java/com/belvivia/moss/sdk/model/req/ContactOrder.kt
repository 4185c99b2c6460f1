/*
 * Holds contacts as a list of string-to-string maps, one map per contact.
 */
package com.belvivia.moss.sdk.model.req

class ContactOrder(
    val contacts: List<Map<String, String>>
)
