package com.belvivia.moss

import android.app.Application
import com.xiaojinzi.component.Component
import orzs.faawt.ckj_20260322175801.R

/** The application: sets up what the modules need at start. */
class App : Application() {

    companion object {
        @JvmField
        var startTime = 0L

        @JvmField
        val intentSet = HashSet<Int>()

        @JvmField
        val entries = ArrayList<Any>()
    }

    @JvmField
    var debugMode = false

    override fun onCreate() {
        startTime = System.currentTimeMillis()
        super.onCreate()
        Component.init(this, getString(R.string.APP_SCHEME))
    }
}
