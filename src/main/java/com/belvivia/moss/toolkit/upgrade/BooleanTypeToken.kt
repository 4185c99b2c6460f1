/*
 * Declares an internal StateViewModel subclass that holds Boolean state.
 */
package com.belvivia.moss.toolkit.upgrade

import app.viewmodel.StateViewModel

internal class BooleanTypeToken : StateViewModel<Boolean>()
