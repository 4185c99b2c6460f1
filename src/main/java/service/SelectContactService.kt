package service

import androidx.fragment.app.DialogFragment

/** Builds the dialog that sends a contact card, and tells listeners whether it was sent. */
interface SelectContactService {
    fun addOnDismissListener(listener: ConfirmResultListener)

    fun getFragment(
        groupId: String?,
        sourcePubkey: String,
        targetPubkey: String,
        isShareGroup: Boolean
    ): DialogFragment

    fun onDestroy()
}
