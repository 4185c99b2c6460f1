/*
 * Reuses every SearchContact field but declares its own table name, search_contact_py.
 */
package com.belvivia.moss.sdk.model.schema

class SearchPyContact : SearchContact() {

    companion object {
        const val TABLE_NAME = "search_contact_py"
    }
}
