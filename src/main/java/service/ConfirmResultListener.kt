package service

/** Told, when the contact card dialog closes, whether the card was sent. */
fun interface ConfirmResultListener {
    fun onResult(confirmed: Boolean)
}
