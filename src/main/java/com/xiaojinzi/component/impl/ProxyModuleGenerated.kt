/*
 * Declares the "proxy" module to the component framework. It contributes only application
 * lifecycle behavior: initApplication hands the framework one ProxyApp callback. It declares no
 * routes, interceptors, regex routes, degrade rules, services or fragments, and its priority stays
 * at 0.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import androidx.annotation.Keep

import com.belvivia.moss.proxy.ProxyApp
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import kotlin.reflect.KClass

/**
 * @see com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
 */
@ComponentGeneratedAnno
@ModuleApplicationAnno
@Keep
class ProxyModuleGenerated : ModuleImpl(){

    /**
     * 模块名称
     */
    override fun getModuleName(): String = "proxy"

    /**
     * 优先级
     */
    private var priority: Int = 0

    /**
     * 维护的路由表信息
     */
    override fun initRouterList(): List<RouterBean> {
        Component.requiredConfig().defaultScheme
        // The module declares no route targets, so its route table is empty.
        return emptyList()
    }

    /**
     * 模块优先级
     */
    override fun getPriority(): Int {
        // The value is always 0, because priority is never reassigned in this class.
        return priority
    }

    /**
     * 本模块的拦截器
     */
    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    /**
     * 全局拦截器
     */
    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    /**
     * 正则路由表
     */
    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    /**
     * Application的 [com.xiaojinzi.component.application.IApplicationLifecycle] 回调接口实现类创建
     */
    override fun initApplication(): List<IApplicationLifecycle> {
        // Each call creates a new ProxyApp, which is this module's only lifecycle callback.
        return listOf<IApplicationLifecycle>(
                    ProxyApp()
                )
    }

    /**
     * 降级策略
     */
    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    /**
     * No services are registered here, so destroySpi below has nothing to unregister.
     */
    override fun initSpi(application: Application) {
        
    }

    override fun destroySpi() {
        
    }

    override fun initFragment() {
        
    }

    override fun destroyFragment() {
        
    }

}
