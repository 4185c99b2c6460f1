/*
 * Supplies the ContactShareFilesServiceImpl bound to ContactShareFilesService by the contact
 * module; getRaw creates a new instance on every call.
 */
package com.xiaojinzi.component.impl

import com.belvivia.moss.contact.spi.ContactShareFilesServiceImpl
import com.xiaojinzi.component.support.SingletonCallable

public class ContactShareFilesSpiCallable : SingletonCallable<ContactShareFilesServiceImpl>() {

    override fun getRaw(): ContactShareFilesServiceImpl {
        return ContactShareFilesServiceImpl()
    }
}
