// Stand-in for androidx.navigation (not on Maven Central): only the members this app calls.
package androidx.navigation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The fragment's arguments read through the args class's static fromBundle. */
inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> = lazy {
    val arguments = arguments ?: throw IllegalStateException("Fragment " + this + " has null arguments")
    @Suppress("UNCHECKED_CAST")
    Args::class.java.getMethod("fromBundle", Bundle::class.java).invoke(null, arguments) as Args
}

/** The controller of the container this fragment sits in, made on first use. */
fun Fragment.findNavController(): NavController {
    var fragment: Fragment? = this
    while (fragment != null) {
        val view = fragment.view
        if (view != null) {
            var current: View? = view
            while (current != null) {
                val controller = current.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? NavController
                if (controller != null) return controller
                current = current.parent as? View
            }
        }
        fragment = fragment.parentFragment
    }
    val container = (requireView().parent as? View)
        ?: throw IllegalStateException("Fragment " + this + " does not have a NavController set")
    val controller = NavController(parentFragmentManager, container.id)
    Navigation.setViewNavController(container, controller)
    return controller
}
