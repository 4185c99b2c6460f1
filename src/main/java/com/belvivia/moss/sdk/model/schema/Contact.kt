/*
 * Mutable contact row stored in TABLE_NAME and mapped by DBContact.
 */
package com.belvivia.moss.sdk.model.schema

class Contact {
    var pubkey: String? = null

    var type: String? = null

    var nameLatin: String? = null

    companion object {
        const val TABLE_NAME = "contact"
    }

}
