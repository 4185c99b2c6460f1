// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.app.Application
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import kotlin.reflect.KClass

/** Base of the generated <Module>ModuleGenerated tables; registering one installs its parts. */
abstract class ModuleImpl : IModuleLifecycle {

    private var applicationLifecycles: List<IApplicationLifecycle> = emptyList()

    abstract fun initRouterList(): List<RouterBean>
    abstract fun initRegExRouterMap(): Map<String, RouterBean>
    abstract fun initRouterDegrade(): List<RouterDegradeBean>
    abstract fun initInterceptor(): Map<String, KClass<out RouterInterceptor>>
    abstract fun initGlobalInterceptor(): List<InterceptorBean>
    abstract fun initSpi(application: Application)
    abstract fun destroySpi()
    abstract fun initFragment()
    abstract fun destroyFragment()
    abstract fun initApplication(): List<IApplicationLifecycle>

    override fun onCreate(app: Application) {
        initSpi(app)
        initFragment()
        RouterCenter.register(this)
        RouterDegradeCenter.register(this)
        applicationLifecycles = initApplication()
        applicationLifecycles.forEach { it.onCreate(app) }
    }

    override fun onDestroy() {
        applicationLifecycles.forEach { it.onDestroy() }
        applicationLifecycles = emptyList()
        RouterDegradeCenter.unregister(this)
        RouterCenter.unregister(this)
        destroyFragment()
        destroySpi()
    }
}
