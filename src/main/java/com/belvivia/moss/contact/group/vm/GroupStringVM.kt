package com.belvivia.moss.contact.group.vm

import app.viewmodel.StateViewModel

/**
 * Declares a state view model whose state is a single string.
 */
class GroupStringVM : StateViewModel<String>()
