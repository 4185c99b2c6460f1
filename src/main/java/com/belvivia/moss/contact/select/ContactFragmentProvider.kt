/*
 * Returns the wrapped SearchContactFragment as an untyped value on every call.
 */
package com.belvivia.moss.contact.select

class ContactFragmentProvider(val fragment: SearchContactFragment) :
    () -> Any? {
    override fun invoke(): Any? {
        return fragment
    }
}
