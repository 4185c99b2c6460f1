package com.belvivia.moss.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.belvivia.moss.my.profile.ProfileInputEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the bio field, writes [bio] in the editor it opens, confirms, and hands the result back. */
    private fun editBio(register: RegisterActivity, bio: String) {
        register.findViewById<android.view.View>(R.id.etUserBio).performClick()
        idle()
        val request = shadowOf(register).nextStartedActivityForResult
        assertEquals(ProfileInputEditActivity::class.java.name, request.intent.component?.className)
        val editor = Robolectric.buildActivity(ProfileInputEditActivity::class.java, request.intent).setup().get()
        editor.findViewById<EditText>(R.id.input).setText(bio)
        editor.findViewById<android.view.View>(R.id.toolbar_confirm).performClick()
        idle()
        val result = shadowOf(editor)
        shadowOf(register).receiveResult(request.intent, result.resultCode, result.resultIntent)
        idle()
    }

    @Test
    fun theBioEditedInItsEditorShowsOnTheSignUpForm() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        editBio(register, "Hikes on weekends")
        assertEquals("Hikes on weekends", register.findViewById<TextView>(R.id.etUserBio).text.toString())
    }
}
