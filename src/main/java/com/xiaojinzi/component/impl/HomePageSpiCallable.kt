/*
 * Supplies the HomePageServiceImpl bound to BadgeHost under "home"; getRaw builds a new instance
 * each call.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.home.HomePageServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class HomePageSpiCallable : SingletonCallable<HomePageServiceImpl>() {

    override fun getRaw(): HomePageServiceImpl {
        return HomePageServiceImpl()
    }
}
