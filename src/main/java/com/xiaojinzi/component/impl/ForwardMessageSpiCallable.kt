/*
 * Supplies the ForwardMessageServiceImpl bound to ForwardMessageService; getRaw builds a new
 * instance each time it runs.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.home.spi.ForwardMessageServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class ForwardMessageSpiCallable : SingletonCallable<ForwardMessageServiceImpl>() {

    override fun getRaw(): ForwardMessageServiceImpl {
        return ForwardMessageServiceImpl()
    }
}
