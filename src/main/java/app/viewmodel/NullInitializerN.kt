package app.viewmodel

import app.activity.BaseActivity2
import functions.Callback2

internal class NullInitializerN : Callback2<BaseActivity2<*, *>?> {
    /**
     * Always returns null, used as the nullable reference for the activity.
     */
    override fun invoke(): BaseActivity2<*, *>? = null
}
