// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import kotlinx.coroutines.CompletableDeferred
import kotlin.reflect.KClass

/** The route tables of all registered modules, and the code that opens a request's page. */
object RouterCenter {

    private val routes = HashMap<String, RouterBean>()
    private val regExRoutes = LinkedHashMap<String, RouterBean>()
    private val interceptorClasses = HashMap<String, KClass<out RouterInterceptor>>()
    private val interceptorInstances = HashMap<String, RouterInterceptor>()
    private val globalInterceptors = ArrayList<InterceptorBean>()
    private val moduleRoutes = HashMap<String, ModuleParts>()

    private class ModuleParts(
        val routeKeys: List<String>,
        val regExKeys: Set<String>,
        val interceptorNames: Set<String>,
        val globalInterceptors: List<InterceptorBean>,
    )

    /** Page interceptors with a higher priority come first. */
    @JvmStatic
    fun a(first: PageInterceptorBean, second: PageInterceptorBean): Int = second.priority.compareTo(first.priority)

    @Synchronized
    fun register(module: ModuleImpl) {
        unregister(module)
        val routerList = module.initRouterList()
        val routeKeys = routerList.map { bean -> key(Uri.parse(bean.path)).also { routes[it] = bean } }
        val regExMap = module.initRegExRouterMap()
        regExRoutes.putAll(regExMap)
        val interceptors = module.initInterceptor()
        interceptorClasses.putAll(interceptors)
        val globals = module.initGlobalInterceptor()
        globalInterceptors.addAll(globals)
        moduleRoutes[module.getModuleName()] = ModuleParts(routeKeys, regExMap.keys, interceptors.keys, globals)
    }

    @Synchronized
    fun unregister(module: ModuleImpl) {
        val parts = moduleRoutes.remove(module.getModuleName()) ?: return
        parts.routeKeys.forEach { routes.remove(it) }
        parts.regExKeys.forEach { regExRoutes.remove(it) }
        parts.interceptorNames.forEach {
            interceptorClasses.remove(it)
            interceptorInstances.remove(it)
        }
        globalInterceptors.removeAll(parts.globalInterceptors.toSet())
    }

    /** "host/path" with an empty path read as "/", so "scheme://login" and "login/" match. */
    fun key(uri: Uri): String {
        val path = uri.path.orEmpty()
        return (uri.host.orEmpty()) + (if (path.startsWith("/")) path else "/$path")
    }

    @Synchronized
    private fun find(uri: Uri): RouterBean? {
        routes[key(uri)]?.let { return it }
        val url = uri.toString()
        return regExRoutes.entries.firstOrNull { url.matches(Regex(it.key)) }?.value
    }

    @Synchronized
    private fun interceptor(name: String): RouterInterceptor {
        interceptorInstances[name]?.let { return it }
        val interceptorClass = interceptorClasses[name]
            ?: throw IllegalStateException("no interceptor named $name")
        val constructor = interceptorClass.java.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance().also { interceptorInstances[name] = it }
    }

    /**
     * Runs the global and page interceptors, then starts the page; with a request code the result
     * completes [resultDeferred]. Must run on the main thread.
     */
    suspend fun navigate(request: RouterRequest, resultDeferred: CompletableDeferred<ActivityResult>?): RouterResult {
        val bean = find(request.uri)
        val interceptors = ArrayList<RouterInterceptor>()
        synchronized(this) {
            globalInterceptors.sortedByDescending { it.priority }.forEach { interceptors.add(it.interceptor) }
        }
        bean?.pageInterceptorBeanMutableList?.sortedWith(::a)?.forEach { interceptors.add(interceptor(it.interceptor)) }
        val chain = InterceptorChain(interceptors, 0, request, request) { finalRequest ->
            val intent = if (bean?.targetClass != null) {
                Intent(finalRequest.context, bean.targetClass.java)
            } else {
                RouterDegradeCenter.degradeIntent(finalRequest)
                    ?: throw IllegalStateException("no route for ${finalRequest.uri}")
            }
            start(finalRequest, intent, resultDeferred)
        }
        return chain.proceed(request)
    }

    private fun start(request: RouterRequest, intent: Intent, resultDeferred: CompletableDeferred<ActivityResult>?) {
        intent.putExtras(request.bundle)
        request.intentFlags.forEach { intent.addFlags(it) }
        val context: Context = request.context ?: throw IllegalStateException("no context to start ${request.uri}")
        if (request.requestCode == null || resultDeferred == null) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        val activity = request.aliveActivity as? FragmentActivity
            ?: throw IllegalStateException("a request code needs a live FragmentActivity")
        RouterFragment.of(activity).start(intent, request.requestCode, resultDeferred)
    }
}
