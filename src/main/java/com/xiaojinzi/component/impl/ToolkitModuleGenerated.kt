/*
 * Declares what the toolkit module contributes to the component framework. It registers two
 * service implementations, each keyed by an interface class and a path string. It supplies no
 * routes, interceptors, degrade rules, application lifecycles or fragments. initSpi and destroySpi
 * form a pair: every register call in the first is matched by an unregister of the same interface
 * and path in the second.
 */
package com.xiaojinzi.component.impl

import android.app.Application
import androidx.annotation.Keep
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

@Keep
@ComponentGeneratedAnno
@ModuleApplicationAnno
internal class ToolkitModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int {
        return 0
    }

    override fun getModuleName(): String {
         return "toolkit"
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    /**
     * Each registration keys an implementation by interface class plus path string. getRaw only
     * describes how to construct the implementation; SingletonCallable and ServiceManager decide
     * when it is invoked.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(
            spiIntf = upgrade.UpgradeCheckService::class,
            path = "upgrade_checker",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.toolkit.upgrade.UpgradeCheckServiceImpl>() {
                override fun getRaw(): com.belvivia.moss.toolkit.upgrade.UpgradeCheckServiceImpl {
                    return com.belvivia.moss.toolkit.upgrade.UpgradeCheckServiceImpl()
                }
            }
        )
        ServiceManager.register(
            spiIntf = downloader.ApkDownloader::class,
            path = "download_proxy",
            realServiceObtain = object : SingletonCallable<com.velrivel.download.DownloadServiceImpl>() {
                override fun getRaw(): com.velrivel.download.DownloadServiceImpl {
                    return com.velrivel.download.DownloadServiceImpl()
                }
            }
        )
    }

    /**
     * Removes exactly the two keys added in initSpi. Any new registration there needs a matching
     * unregister here with the identical interface and path.
     */
    override fun destroySpi() {
        ServiceManager.unregister(upgrade.UpgradeCheckService::class,"upgrade_checker")
        ServiceManager.unregister(downloader.ApkDownloader::class,"download_proxy")
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterList(): List<RouterBean> {
        Component.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    /**
     * No fragments are registered, so destroyFragment has nothing to undo.
     */
    override fun initFragment() {

    }

    override fun destroyFragment() {

    }

}
