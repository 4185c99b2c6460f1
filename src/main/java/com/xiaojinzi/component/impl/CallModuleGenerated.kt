/*
 * Describes the call feature to the routing framework: three page routes under the configured
 * scheme, two of them guarded by named interceptors, the classes those names resolve to, one
 * application lifecycle object and one service registration. The interceptor names in
 * initRouterList are plain strings that must match the keys returned by initInterceptor. The one
 * service registered in initSpi is removed again in destroySpi with the same class and name.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import app.textsize.ChangeNotifier

import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.CallRouterInterceptor
import com.belvivia.moss.call.ConversationCallActivity
import com.belvivia.moss.call.PermissionActivity
import com.belvivia.moss.call.group.GroupCallActivity
import com.belvivia.moss.call.group.GroupCallInterceptor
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
public class CallModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "call"

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = Component.requiredConfig().defaultScheme
        return kotlin.collections.listOf(RouterBean( group = "", 
                path = (defaultScheme + "://call/"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(
                        PageInterceptorBean(priority = 0, interceptor = "conversation_call_interceptor")
                        ), 
                targetClass = ConversationCallActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://call/group"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(
                        PageInterceptorBean(priority = 0, interceptor = "group_call_interceptor")
                        ), 
                targetClass = GroupCallActivity::class), RouterBean( group = "", 
                path = (defaultScheme + "://call/permission"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = PermissionActivity::class))
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return kotlin.collections.mapOf()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return kotlin.collections.listOf()
    }

    /**
     * Keys here are the names used by the PageInterceptorBean entries above:
     * "conversation_call_interceptor" resolves to CallRouterInterceptor and
     * "group_call_interceptor" to GroupCallInterceptor, so renaming either side alone breaks the
     * link.
     */
    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return mapOf(
            Pair("group_call_interceptor", GroupCallInterceptor::class), Pair("conversation_call_interceptor",
            CallRouterInterceptor::class))
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return kotlin.collections.listOf()
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // A new CallApp is created on each call.
        return kotlin.collections.listOf(CallApp())
    }

    override fun initSpi(application: Application) {
        // Binds ChangeNotifier under the empty name to a callable whose getRaw builds a
        // ConversationCallServiceImpl; destroySpi removes this same class and name pair.
        ServiceManager.register(ChangeNotifier::class, "", CallModuleSpiCallable())
    }

    override fun destroySpi() {
        ServiceManager.unregister(ChangeNotifier::class, "")
    }
}
