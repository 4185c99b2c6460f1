package com.belvivia.moss.call

import app.textsize.ChangeNotifier
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.xiaojinzi.component.anno.ServiceAnno

/**
 * Registered as the ChangeNotifier service. Listeners and the current call live in the companion,
 * so every instance shares them.
 */
@ServiceAnno(ChangeNotifier::class)
class ConversationCallServiceImpl : ChangeNotifier {


    /**
     * When a call is already set, only the listener just added is notified of it.
     * Listeners registered earlier are not notified again.
     */
    override fun addOnChangeListener(l: ChangeNotifier.Listener) {
        listeners.add(l)
        currentGroupCall?.let {
            l.onChanged(it)
        }
    }

    override fun removeOnChangeListener(l: ChangeNotifier.Listener) {
        listeners.remove(l)
    }

    companion object {
        val listeners: MutableList<ChangeNotifier.Listener> = mutableListOf()
        var currentGroupCall: List<CreateGroupCall>? = null
    }

}
