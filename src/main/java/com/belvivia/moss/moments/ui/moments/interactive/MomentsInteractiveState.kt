/*
 * State view model for the interactions list, with two mutable paging cursors that both start at
 * zero.
 */
package com.belvivia.moss.moments.ui.moments.interactive

import app.viewmodel.StateViewModel
import com.belvivia.moss.moments.model.MomentsInteractiveItem

class MomentsInteractiveState: StateViewModel<List<MomentsInteractiveItem>>()  {
    var cursorTime = 0L
    var cursorId = 0L
}
