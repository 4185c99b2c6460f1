package com.belvivia.moss.login

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroductionTest {

    @Test
    fun logInAndRegisterOpenTheirScreens() {
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        intro.findViewById<android.view.View>(orzs.faawt.ckj_20260322175801.R.id.appIntroLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)

        intro.findViewById<android.view.View>(orzs.faawt.ckj_20260322175801.R.id.appIntroRegister).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RegisterActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
    }
}
