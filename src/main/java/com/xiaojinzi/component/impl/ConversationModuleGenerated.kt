/*
 * Describes the conversation feature to the routing framework: two page routes with no
 * interceptors, one application lifecycle object and four service registrations. Unlike the call
 * and contact modules it declares no interceptors of its own. Each of its four services is bound
 * in initSpi and removed in destroySpi under the same class and name.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import badge.BadgeHost
import service.ForwardMessageService
import service.SelectContactService
import app.textsize.TextSizeExampleView

import com.belvivia.moss.home.HomeApp
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.ConversationEditActivity
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager

import kotlin.reflect.KClass

@com.xiaojinzi.component.anno.support.ComponentGeneratedAnno()
@com.xiaojinzi.component.anno.support.ModuleApplicationAnno()
@androidx.annotation.Keep()
public class ConversationModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "conversation"

    override fun initRouterList(): List<RouterBean> {
        return kotlin.collections.listOf(RouterBean( group = "", 
                path = (Component.requiredConfig().defaultScheme + "://conversation/"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = ConversationActivity::class),
                RouterBean( group = "", 
                path = (Component.requiredConfig().defaultScheme + "://conversation/edit"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = ConversationEditActivity::class))
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return kotlin.collections.mapOf()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return kotlin.collections.listOf()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return kotlin.collections.mapOf()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return kotlin.collections.listOf()
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // A new HomeApp is created on each call.
        return kotlin.collections.listOf(HomeApp())
    }

    override fun initSpi(application: Application) {
        // TextSizeExampleView is bound to a callable that builds ConversationServiceImpl, and the
        // next two lines bind ForwardMessageService and SelectContactService, all three under the
        // empty name.
        ServiceManager.register(TextSizeExampleView::class, "", ConversationSpiCallable())
        ServiceManager.register(ForwardMessageService::class, "", ForwardMessageSpiCallable())
        ServiceManager.register(SelectContactService::class, "", SelectContactSpiCallable())
        // BadgeHost goes under "home", distinct from the "contact" name the contact module uses
        // for the same class.
        ServiceManager.register(BadgeHost::class, "home", HomePageSpiCallable())
    }

    /**
     * Must list the same four class and name pairs as initSpi; the order here follows the order of
     * registration.
     */
    override fun destroySpi() {
        ServiceManager.unregister(TextSizeExampleView::class, "")
        ServiceManager.unregister(ForwardMessageService::class, "")
        ServiceManager.unregister(SelectContactService::class, "")
        ServiceManager.unregister(BadgeHost::class, "home")
    }
}
