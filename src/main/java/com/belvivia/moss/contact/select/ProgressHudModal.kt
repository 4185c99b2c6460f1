package com.belvivia.moss.contact.select

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Loading state of a contact-selection action, shown by the picker as a progress overlay, and a
 * request to close the picker once the action is done.
 */
object ProgressHudModal {

    enum class LoadDataState { Loading, Loaded, Error }

    val loadDataEvent = MutableSharedFlow<LoadDataState>()

    val dismissEvent = MutableSharedFlow<Boolean>()
}
