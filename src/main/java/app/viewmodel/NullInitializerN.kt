/*
 * Function0 that always returns null, typed as a nullable BaseActivity2.
 */
package app.viewmodel

import base.BaseActivity2

internal class NullInitializerN : Function0<BaseActivity2<*, *>?> {
    override fun invoke(): BaseActivity2<*, *>? = null
}
