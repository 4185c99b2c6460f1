/*
 * Supplies the ViewModelStore of the supplier's fragment, reading it on every call rather than
 * once.
 */
package com.belvivia.moss.contact

import androidx.lifecycle.ViewModelStore

class ContactListViewModelStoreSupplier(
    private val fragmentSupplier: ContactListFragmentSupplier
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragmentSupplier.fragment.viewModelStore
}
