/*
 * Describes the my module to the component framework: three page routes under the default scheme
 * for account switching, feedback and profile editing, plus two service registrations. initSpi
 * puts MyPageServiceImpl under BadgeHost with the name "my" and GenderServiceImpl under
 * GenderService with an empty name. destroySpi removes exactly those two keys, so the two methods
 * must be edited together. The remaining hooks return empty collections or do nothing, and the
 * priority stays 0.
 */
package com.xiaojinzi.component.impl

import android.app.Application

import androidx.annotation.Keep

import badge.BadgeHost
import com.belvivia.moss.my.MyPageServiceImpl
import com.belvivia.moss.my.profile.ProfileInputEditActivity
import com.belvivia.moss.my.settings.FeedbackActivity
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.my.spi.GenderServiceImpl
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.SingletonCallable
import app.fragment.GenderService

import kotlin.reflect.KClass

@ComponentGeneratedAnno
@Keep
@ModuleApplicationAnno
class MyModuleGenerated : ModuleImpl() {
    /**
     * Nothing in this class reassigns this value, so getPriority returns 0, the same as in the
     * login and moments modules.
     */
    private var priority: Int = 0
    private val moduleName = "my"

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList<RouterDegradeBean>()
    }
    override fun initRouterList(): List<RouterBean> {
        val currentDefaultScheme = Component.requiredConfig().defaultScheme
        return listOf<RouterBean>(
        // 模块我的页面的切换账号界面
        RouterBean(
            "",
            "$currentDefaultScheme://my/switch-account",
            "",
            emptyList(),
            SwitchAccountActivity::class,
        ),
        // 模块我的页面的用户反馈的界面
        RouterBean(
            "",
            "$currentDefaultScheme://my/feedback",
            "",
            emptyList(),
            FeedbackActivity::class,
        ),
        // 模块我的页面的用户修改自己个人信息的页面
        RouterBean(
            "",
            "$currentDefaultScheme://my/profile-input-edit",
            "",
            emptyList(),
            ProfileInputEditActivity::class,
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
        // getRaw constructs the service, and registration hands ServiceManager this wrapper rather
        // than a built MyPageServiceImpl.
        val implName1 = object : SingletonCallable<MyPageServiceImpl>() {
            override fun getRaw(): MyPageServiceImpl {
                return MyPageServiceImpl()
            }
        }
        // The moments module also registers BadgeHost, under "discover", and the name "my" keeps
        // this entry distinct from that one.
        ServiceManager.register(BadgeHost::class, "my", implName1)
        val implName2 = object : SingletonCallable<GenderServiceImpl>() {
            override fun getRaw(): GenderServiceImpl {
                return GenderServiceImpl()
            }
        }
        // This key is the one removed by the second unregister in destroySpi.
        ServiceManager.register(GenderService::class, "", implName2)
    }

    override fun destroySpi() {
        // This removes the same two class-and-name keys that initSpi added, in the same order.
        ServiceManager.unregister(BadgeHost::class, "my")
        ServiceManager.unregister(GenderService::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // Unlike the moments module, this module adds no application lifecycle objects.
        return emptyList()
    }

    override fun getPriority(): Int {
        return priority
    }

    public override fun getModuleName(): String {
        return moduleName
    }
}
