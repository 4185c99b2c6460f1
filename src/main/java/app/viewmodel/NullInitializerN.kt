package app.viewmodel

import base.BaseActivity2
import kotlin.Function0 as Callback2

internal class NullInitializerN : Callback2<BaseActivity2<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the activity.
     */
    override fun invoke(): BaseActivity2<*, *>? = null
}
