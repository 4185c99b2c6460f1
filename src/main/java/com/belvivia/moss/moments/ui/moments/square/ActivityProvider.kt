/*
 * Returns the same wrapped square activity, typed as BaseActivity2, on every invocation.
 */
package com.belvivia.moss.moments.ui.moments.square

import base.BaseActivity2

class ActivityProvider(val activity: MomentsSquareActivity) : Function0<BaseActivity2<*, *>> {
    override fun invoke(): BaseActivity2<*, *> = activity
}
