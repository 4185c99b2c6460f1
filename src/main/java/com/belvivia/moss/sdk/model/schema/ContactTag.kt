/*
 * Mutable pairing of a contact pubkey with one tag, stored in TABLE_NAME.
 */
package com.belvivia.moss.sdk.model.schema

class ContactTag {
    var pubkey: String? = null

    var tag: String? = null;


    companion object {
        const val TABLE_NAME = "contact_tag"
    }
}
