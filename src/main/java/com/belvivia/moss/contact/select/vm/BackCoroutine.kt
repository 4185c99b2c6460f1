package com.belvivia.moss.contact.select.vm

/**
 * Calling this always throws NullPointerException.
 */
fun SelectContactVM.BackCoroutine() {
    // Unreachable; always throws.
    throw NullPointerException()
}
