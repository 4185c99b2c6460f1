// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject

/**
 * Holds the router config and fills @AttrValueAutowiredAnno fields: every activity and fragment
 * is passed to its generated <Class>_Inject as it is created.
 */
object Component {

    private var config: Config? = null

    private val injectCache = HashMap<Class<*>, Inject<Any>?>()

    /** Sets the config and starts injecting created activities and fragments. */
    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        defaultScheme: String,
        attrAutoWireMode: AttrAutoWireMode = AttrAutoWireMode.Default,
    ) {
        config = Config(application, defaultScheme, attrAutoWireMode)
        application.registerActivityLifecycleCallbacks(InjectLifecycle)
    }

    @JvmStatic
    fun requiredConfig(): Config {
        return config ?: throw IllegalStateException("Component.init() has not been called")
    }

    @JvmStatic
    fun getApplication(): Application = requiredConfig().application

    /** Fills the target's services and its fields from its intent extras or arguments. */
    @JvmStatic
    fun inject(target: Any) {
        val inject = findInject(target) ?: return
        inject.injectService(target)
        inject.injectAttrValue(target)
    }

    @JvmStatic
    fun injectAttrValueFromIntent(target: Any, intent: Intent?) {
        findInject(target)?.injectAttrValue(target, intent?.extras ?: Bundle())
    }

    @Suppress("UNCHECKED_CAST")
    private fun findInject(target: Any): Inject<Any>? {
        val targetClass = target.javaClass
        synchronized(injectCache) {
            if (injectCache.containsKey(targetClass)) return injectCache[targetClass]
            val inject = try {
                Class.forName(targetClass.name + "_Inject").getDeclaredConstructor().newInstance() as Inject<Any>
            } catch (e: ClassNotFoundException) {
                null
            }
            injectCache[targetClass] = inject
            return inject
        }
    }

    private object InjectLifecycle : Application.ActivityLifecycleCallbacks {

        private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                inject(f)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
            inject(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
