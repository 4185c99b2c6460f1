/*
 * Callback contract through which a ConversationCallAction is handed to an implementer.
 */
package app.call.adapter

import com.belvivia.moss.call.model.ConversationCallAction

interface ConversationCallActionListener {
    fun onCallAction(action: ConversationCallAction)
}
