/*
 * Describes the moments module to the component framework: two page routes, one named page
 * interceptor, two service registrations and one application lifecycle object. The square route
 * names "moments_square_interceptor", and initInterceptor maps that same name to
 * MomentsSquareInterceptor, so the two strings must stay equal. initSpi and destroySpi work as a
 * pair that registers and later unregisters the same interface-and-name keys in ServiceManager.
 * Degrade rules, regex routes, global interceptors and fragments stay empty, and the priority is
 * 0.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import androidx.annotation.Keep

import analytics.AnalyticsReporter
import badge.BadgeHost
import com.belvivia.moss.moments.MomentsApp
import com.belvivia.moss.moments.spi.DiscoverPageServiceImpl
import com.belvivia.moss.moments.spi.MomentsServiceImpl
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareInterceptor
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.SingletonCallable

import kotlin.reflect.KClass

@ComponentGeneratedAnno
@Keep
@ModuleApplicationAnno
class MomentsModuleGenerated : ModuleImpl() {
    private var priority: Int = 0
    private val moduleName = "moments"

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList<RouterDegradeBean>()
    }
    override fun initRouterList(): List<RouterBean> {
        val currentDefaultScheme = Component.requiredConfig().defaultScheme
        // Only the square route lists a page interceptor; the create route passes an empty list.
        return listOf<RouterBean>(
            // Router for CreateMomentsActivity
            RouterBean(
            "",
            "$currentDefaultScheme://moments/create",
            "",
            emptyList(),
            CreateMomentsActivity::class,
        ),
        // Router for MomentsSquareActivity
        RouterBean(
            "",
            "$currentDefaultScheme://moments/square",
            "",
            listOf(PageInterceptorBean(0, "moments_square_interceptor")),
            MomentsSquareActivity::class,
        ),
    )
}

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        // The key must match the name in the square route's PageInterceptorBean, and the value is
        // the interceptor class, not an instance.
        return mapOf(
            "moments_square_interceptor" to MomentsSquareInterceptor::class,
        )
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList<InterceptorBean>()
    }

    override fun initSpi(application: Application) {
        // getRaw constructs a new MomentsServiceImpl each time it runs, and ServiceManager
        // receives this SingletonCallable wrapper, not a built object.
        val implName1 = object : SingletonCallable<MomentsServiceImpl>() {
            override fun getRaw(): MomentsServiceImpl {
                return MomentsServiceImpl()
            }
        }
        // This registers the object under the AnalyticsReporter interface with an empty name,
        // which is the same key the first unregister in destroySpi removes.
        ServiceManager.register(AnalyticsReporter::class, "", implName1)
        val implName2 = object : SingletonCallable<DiscoverPageServiceImpl>() {
            override fun getRaw(): DiscoverPageServiceImpl {
                return DiscoverPageServiceImpl()
            }
        }
        // The name "discover" keeps this BadgeHost entry apart from the "my" entry that
        // MyModuleGenerated registers for the same interface.
        ServiceManager.register(BadgeHost::class, "discover", implName2)
    }

    override fun destroySpi() {
        // This must mirror initSpi, so each unregister passes the same class and name as its
        // matching register call.
        ServiceManager.unregister(AnalyticsReporter::class, "")
        ServiceManager.unregister(BadgeHost::class, "discover")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // A new MomentsApp is built on every call, so two calls return distinct lifecycle objects.
        return listOf(
        MomentsApp(),
    )
}
    override fun getPriority(): Int {
        return priority
    }

    public override fun getModuleName(): String {
        return moduleName
    }
}
