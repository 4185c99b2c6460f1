/*
 * Returns the same wrapped delete-account pop-up fragment on every call.
 */
package com.belvivia.moss.my.settings

internal class DeleteAccountFragmentProvider(val fragment: DeleteAccountPopUpFragment) :
    () -> DeleteAccountPopUpFragment {
    override fun invoke() = fragment
}
