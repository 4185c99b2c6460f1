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
     * When a call is already set, all listeners are notified again, not only the one just added.
     * Adding a second listener calls the first one twice.
     */
    override fun addOnChangeListener(l: ChangeNotifier.Listener) {
        listeners.add(l)
        currentGroupCall?.let {
            for (listener in listeners) {
                listener.onChanged(it)
            }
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
