// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity

/** Finds the [NavController] kept on a view or one of its parents. */
object Navigation {
    @JvmStatic
    fun findNavController(view: View): NavController {
        var current: View? = view
        while (current != null) {
            val controller = current.getTag(R.id.nav_controller_view_tag) as? NavController
            if (controller != null) return controller
            current = current.parent as? View
        }
        throw IllegalStateException("View " + view + " does not have a NavController set")
    }

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        view.setTag(R.id.nav_controller_view_tag, controller)
    }

    /** The controller of the container [viewId] in [activity], made on first use. */
    @JvmStatic
    fun findNavController(activity: Activity, @IdRes viewId: Int): NavController {
        val view = activity.findViewById<View>(viewId)
            ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        (view.getTag(R.id.nav_controller_view_tag) as? NavController)?.let { return it }
        val controller = NavController((activity as FragmentActivity).supportFragmentManager, viewId)
        setViewNavController(view, controller)
        return controller
    }
}

fun Activity.findNavController(@IdRes viewId: Int): NavController = Navigation.findNavController(this, viewId)

fun View.findNavController(): NavController = Navigation.findNavController(this)
