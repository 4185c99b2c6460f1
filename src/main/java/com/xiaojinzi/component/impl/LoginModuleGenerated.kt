/*
 * Describes the login module to the component framework by overriding the ModuleImpl hooks: its
 * name "login", a priority of 0, and three page routes. These routes map URLs under the configured
 * default scheme to the introduction, login and register activities. Every other hook returns an
 * empty list or map or does nothing. So the module adds no degrade rules, regex routes,
 * interceptors, services, fragments or application lifecycle objects.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import androidx.annotation.Keep

import com.belvivia.moss.login.AppIntroductionActivity
import com.belvivia.moss.login.LoginActivity
import com.belvivia.moss.login.RegisterActivity
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

@ComponentGeneratedAnno
@Keep
@ModuleApplicationAnno
class LoginModuleGenerated : ModuleImpl() {
    /**
     * Nothing in this class changes this value, so getPriority reports 0.
     */
    private var priority: Int = 0
    /**
     * Returned by getModuleName, and the same segment "login" follows the scheme in every route
     * URL below.
     */
    private val moduleName = "login"

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList<RouterDegradeBean>()
    }
    override fun initRouterList(): List<RouterBean> {
        val currentDefaultScheme = Component.requiredConfig().defaultScheme
        return listOf<RouterBean>(
        // 模块登录的引导页
        RouterBean(
            "",
            "$currentDefaultScheme://login/introduction",
            "",
            emptyList(),
            AppIntroductionActivity::class,
        ),
        // 模块登录的登录首页
        RouterBean(
            "",
            "$currentDefaultScheme://login/",
            "",
            emptyList(),
            LoginActivity::class,
        ),
        // 模块登录的注册首页
        RouterBean(
            "",
            "$currentDefaultScheme://login/signup",
            "",
            emptyList(),
            RegisterActivity::class,
        ),
    )
}

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap<String, KClass<out RouterInterceptor>>()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList<InterceptorBean>()
    }

    override fun initSpi(application: Application) {
    }

    override fun destroySpi() {
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun getPriority(): Int {
        return priority
    }

    public override fun getModuleName(): String {
        return moduleName
    }
}
