/*
 * Exposes one fixed ContactListFragment as a function returning it on every call.
 */
package com.belvivia.moss.contact

class ContactListFragmentSupplier(
    val fragment: ContactListFragment,
) : () -> ContactListFragment {
    override fun invoke(): ContactListFragment = fragment
}
