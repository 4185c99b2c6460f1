/*
 * Callback that hands over two contact strings together in one call.
 */
package com.belvivia.moss.contact

interface ContactPairCallback {
    fun onPairSelected(contact1: String, contact2: String)
}
