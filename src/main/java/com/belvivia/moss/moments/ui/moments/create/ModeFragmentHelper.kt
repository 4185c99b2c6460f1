/*
 * ViewModel with Any as state that declares no members itself.
 */
package com.belvivia.moss.moments.ui.moments.create

import app.viewmodel.StateViewModel

class ModeFragmentHelper: StateViewModel<Any>() {
}
