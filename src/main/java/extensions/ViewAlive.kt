package extensions

import androidx.fragment.app.Fragment

/** True while the fragment is added and still has its view. */
fun isViewAlive(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
