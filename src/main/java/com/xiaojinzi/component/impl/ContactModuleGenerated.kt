/*
 * Describes the contact feature to the routing framework: fourteen page routes under the
 * configured scheme, one named interceptor, no application lifecycle objects and two service
 * registrations. Two routes, the group info page and the group apply page, are guarded by
 * "group_info_interceptor", a string that must match the key returned by initInterceptor. Each
 * service registered in initSpi is removed in destroySpi with the same class and name, so the two
 * methods must be kept in step.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import badge.BadgeHost
import share.ContactShareFilesService

import com.belvivia.moss.contact.ContactBlockActivity
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.add.AddContactActivity
import com.belvivia.moss.contact.add.ApplyFriendActivity
import com.belvivia.moss.contact.group.GroupApplyActivity
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupInfoInterceptor
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.GroupManageActivity
import com.belvivia.moss.contact.group.GroupMembersActivity
import com.belvivia.moss.contact.group.GroupNoticeActivity
import com.belvivia.moss.contact.group.GroupTransferActivity
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.toolkit.qr.QRCodeActivity
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager

import kotlin.reflect.KClass

/**
 * Keep stops code shrinking tools from removing or renaming this class.
 */
@com.xiaojinzi.component.anno.support.ComponentGeneratedAnno()
@com.xiaojinzi.component.anno.support.ModuleApplicationAnno()
@androidx.annotation.Keep()
public class ContactModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "contact"

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = Component.requiredConfig().defaultScheme
        // Fourteen routes follow, each mapping one path to one page. Only the group info route and
        // the group apply route carry a page interceptor, both the same "group_info_interceptor"
        // at priority 0; the rest pass empty lists. The group apply path is "://group_apply"
        // directly after the scheme, outside the "contact/" prefix the other thirteen share, so it
        // must be opened by that exact path.
        return kotlin.collections.listOf(RouterBean( group = "", 
                path = (defaultScheme + "://contact/info"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(
                        PageInterceptorBean(priority = 0, interceptor = "group_info_interceptor")
                        ), 
                targetClass = GroupInfoActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/joinRequest"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupJoinRequestActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/manage"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupManageActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/admins"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupAdminsActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/transfer"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupTransferActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://group_apply"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(
                        PageInterceptorBean(priority = 0, interceptor = "group_info_interceptor")
                        ), 
                targetClass = GroupApplyActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/members"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupMembersActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/notice"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = GroupNoticeActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/add"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = AddContactActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/apply"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = ApplyFriendActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/block"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = ContactBlockActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/qrcode"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = QRCodeActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/select"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = SelectContactActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://contact/profile"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = ProfileActivity::class))
    }

    /**
     * This module adds no regular-expression routes; this method and the degrade list below both
     * return empty collections.
     */
    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return kotlin.collections.mapOf()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return kotlin.collections.listOf()
    }

    /**
     * The single key "group_info_interceptor" serves both guarded routes and resolves to
     * GroupInfoInterceptor, so changing this string requires the same change in both
     * PageInterceptorBean entries.
     */
    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return mapOf(
            Pair("group_info_interceptor", GroupInfoInterceptor::class))
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return kotlin.collections.listOf()
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    /**
     * An empty list: the contact module brings no application lifecycle objects, unlike the call
     * and conversation modules.
     */
    override fun initApplication(): List<IApplicationLifecycle> {
        return kotlin.collections.listOf()
    }

    override fun initSpi(application: Application) {
        // ContactShareFilesService is bound under the empty name to a callable that builds
        // ContactShareFilesServiceImpl.
        ServiceManager.register(ContactShareFilesService::class, "", ContactShareFilesSpiCallable())
        // BadgeHost is bound under the name "contact"; the conversation module binds the same
        // class under "home", so the name is what tells the two registrations apart.
        ServiceManager.register(BadgeHost::class, "contact", ContactPageSpiCallable())
    }

    /**
     * Mirrors initSpi pair for pair: ContactShareFilesService under the empty name and BadgeHost
     * under "contact".
     */
    override fun destroySpi() {
        ServiceManager.unregister(ContactShareFilesService::class, "")
        ServiceManager.unregister(BadgeHost::class, "contact")
    }
}
