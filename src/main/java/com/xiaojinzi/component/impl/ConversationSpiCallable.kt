/*
 * Supplies the ConversationServiceImpl bound to TextSizeExampleView; getRaw builds a new instance
 * each call.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.home.spi.ConversationServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class ConversationSpiCallable : SingletonCallable<ConversationServiceImpl>() {

    override fun getRaw(): ConversationServiceImpl {
        return ConversationServiceImpl()
    }
}
