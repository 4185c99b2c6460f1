// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

import android.os.Bundle

/** Implemented by the generated <Target>_Inject classes. */
interface Inject<T> {
    fun injectService(target: T)
    fun injectAttrValue(target: T)
    fun injectAttrValue(target: T, bundle: Bundle)
}
