/*
 * Returns the wrapped SelectContactActivity as an untyped value on every call.
 */
package com.belvivia.moss.contact.select

class SelectContactActivityProvider(val activity: SelectContactActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity
    }
}
