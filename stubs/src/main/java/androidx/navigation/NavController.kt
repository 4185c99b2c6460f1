// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Navigates between fragments inside one container: each action id leads to the fragment class
 * registered for it with [addDestination]; each step goes on the fragment back stack.
 */
class NavController(
    private val fragmentManager: FragmentManager,
    @IdRes val containerId: Int,
) {
    private val destinations = HashMap<Int, Class<out Fragment>>()

    fun addDestination(@IdRes actionId: Int, fragmentClass: Class<out Fragment>) {
        destinations[actionId] = fragmentClass
    }

    fun navigate(@IdRes resId: Int, args: Bundle?) {
        val fragmentClass = destinations[resId]
            ?: throw IllegalArgumentException("Navigation action/destination " + resId + " cannot be found from the current destination")
        val fragment = fragmentManager.fragmentFactory.instantiate(fragmentClass.classLoader!!, fragmentClass.name)
        fragment.arguments = args
        fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .setPrimaryNavigationFragment(fragment)
            .addToBackStack(resId.toString())
            .commit()
    }

    fun navigate(@IdRes resId: Int) = navigate(resId, null)

    fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    fun popBackStack(): Boolean {
        if (fragmentManager.backStackEntryCount == 0) return false
        fragmentManager.popBackStack()
        return true
    }

    fun navigateUp(): Boolean = popBackStack()
}
