/*
 * Supplies the ConversationCallServiceImpl that the call module binds to ChangeNotifier; getRaw
 * builds a new instance each time it runs.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.call.ConversationCallServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class CallModuleSpiCallable : SingletonCallable<ConversationCallServiceImpl>() {

    override fun getRaw(): ConversationCallServiceImpl {
        return ConversationCallServiceImpl()
    }
}
