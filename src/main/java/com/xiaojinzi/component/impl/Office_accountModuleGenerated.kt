/*
 * Declares the "office_account" module to the component framework. It routes one path,
 * "<defaultScheme>://office_account/", to OfficeAccountActivity, and binds the
 * OfficeAccountService interface to an implementation that OfficeAccountServiceImpl supplies.
 * initSpi and destroySpi form a pair: both use the same interface class and the same empty-string
 * key, so destroying removes exactly what initializing added. Every other hook returns an empty
 * list or map, or does nothing.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import androidx.annotation.Keep

import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.office_account.spi.OfficeAccountService
import com.belvivia.moss.office_account.spi.OfficeAccountServiceImpl
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.SingletonCallable
import kotlin.reflect.KClass

/**
 * @see com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
 */
@ComponentGeneratedAnno
@ModuleApplicationAnno
@Keep
class Office_accountModuleGenerated : ModuleImpl(){

    /**
     * 模块名称
     */
    override fun getModuleName(): String = "office_account"

    /**
     * 优先级
     */
    private var priority: Int = 0

    /**
     * 维护的路由表信息
     */
    override fun initRouterList(): List<RouterBean> {
        val scheme = Component.requiredConfig().defaultScheme + "://"
        return listOf(RouterBean("", "${scheme}office_account/", "", emptyList(), OfficeAccountActivity::class))
    }

    /**
     * 模块优先级
     */
    override fun getPriority(): Int {
        // The value is always 0, because nothing in this class ever reassigns priority.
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
        return emptyList()
    }

    /**
     * 降级策略
     */
    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initSpi(application: Application) {
        // The service is keyed by the interface class plus an empty-string name; destroySpi must
        // use the same pair for the removal to match.
        ServiceManager.register(OfficeAccountService::class, "", object : SingletonCallable<OfficeAccountServiceImpl>() {
            override fun getRaw(): OfficeAccountServiceImpl {
                // Each getRaw call builds a fresh instance; any reuse of that instance depends on
                // SingletonCallable.
                return OfficeAccountServiceImpl()
            }
        })
        
    }

    override fun destroySpi() {
        // The class and the empty key here mirror the registration in initSpi.
        ServiceManager.unregister(OfficeAccountService::class, "")
        
    }

    override fun initFragment() {
        
    }

    override fun destroyFragment() {
        
    }

}
