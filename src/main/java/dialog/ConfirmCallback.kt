package dialog

import service.ConfirmResultListener

/** A [ConfirmResultListener] whose answer says whether the host may now close. */
interface ConfirmCallback : ConfirmResultListener {
    fun onConfirm(allowFinish: Boolean)

    override fun onResult(confirmed: Boolean) = onConfirm(confirmed)
}
