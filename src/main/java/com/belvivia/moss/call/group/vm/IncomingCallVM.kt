package com.belvivia.moss.call.group.vm

import app.textsize.ChangeNotifier
import app.viewmodel.StateViewModel
import com.belvivia.moss.call.model.GroupMemberCall
import com.xiaojinzi.component.impl.service.service

class IncomingCallVM : StateViewModel<List<GroupMemberCall>>() {

    var listener: CallChangeListener? = null

    /**
     * The listener is removed from ChangeNotifier here. Otherwise it would keep this view model
     * alive and keep launching loaders after it is cleared.
     */
    override fun onCleared() {
        listener?.let {
            service<ChangeNotifier>()?.removeOnChangeListener(it)
        }
    }
}
