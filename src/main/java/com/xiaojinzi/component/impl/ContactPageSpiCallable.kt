/*
 * Supplies the ContactPageServiceImpl bound to BadgeHost under "contact"; getRaw builds a new
 * instance on every call.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.contact.ContactPageServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class ContactPageSpiCallable : SingletonCallable<ContactPageServiceImpl>() {

    override fun getRaw(): ContactPageServiceImpl {
        return ContactPageServiceImpl()
    }
}
