/*
 * Registers the app module with the component router, with one route, defaultScheme plus
 * "://app/", that leads to MainActivity with no group, name or page interceptors. Every other
 * registry this module supplies is empty. The fragment, SPI and application hooks do nothing, so
 * the module adds no lifecycle callbacks or services.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import com.belvivia.moss.MainActivity
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

@com.xiaojinzi.component.anno.support.ComponentGeneratedAnno()
@com.xiaojinzi.component.anno.support.ModuleApplicationAnno()
@androidx.annotation.Keep()
public class AppModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "app"

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = Component.requiredConfig().defaultScheme
        return kotlin.collections.listOf(RouterBean( group = "", 
                path = (defaultScheme + "://app/"), 
                name = "", 
                pageInterceptorBeanMutableList = kotlin.collections.listOf(), 
                targetClass = MainActivity::class))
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
        return kotlin.collections.listOf()
    }

    override fun initSpi(application: Application) {
    }

    override fun destroySpi() {
    }
}
