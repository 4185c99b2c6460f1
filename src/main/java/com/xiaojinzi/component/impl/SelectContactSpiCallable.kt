/*
 * Supplies the SelectContactServiceImpl bound to SelectContactService; getRaw builds a new
 * instance each time it runs.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.home.spi.SelectContactServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class SelectContactSpiCallable : SingletonCallable<SelectContactServiceImpl>() {

    override fun getRaw(): SelectContactServiceImpl {
        return SelectContactServiceImpl()
    }
}
