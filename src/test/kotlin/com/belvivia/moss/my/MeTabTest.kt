/*
 * Opens MainActivity for a signed-in user, switches to the fourth bottom-navigation item (menu
 * index 3) and checks what that tab shows. The tests cover the user's name and npub, the new name
 * after an edit through the profile editor, and a QR code that decodes to "nostr:" followed by the
 * npub. Each test taps the item's view and idles the main looper before searching the tab's views.
 * Activities started for a result are built by hand, and their result is delivered back through
 * the shadow.
 */
package com.belvivia.moss.my

import android.os.Looper
import android.widget.TextView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MeTabTest {

    /**
     * A new server is started for each test instance and stopped after it.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun theMeTabShowsMyNameAndKey() {
        val me = Me.signIn("Alice")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        // The item's view is found by the id of menu item 3, the fourth entry.
        AppFlow.tap(nav.findViewById(nav.menu.getItem(3).itemId))
        // Runs pending main-looper tasks so the tab's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The safe calls let the wait keep polling while the name view is still missing or empty.
        AppFlow.until { main.findViewById<TextView>(R.id.myUsername)?.text?.isNotEmpty() == true }
        assertEquals("Alice", main.findViewById<TextView>(R.id.myUsername).text.toString())
        assertEquals(me.npub, main.findViewById<TextView>(R.id.myPubkeyText).text.toString())
    }

    @Test
    fun theMeTabShowsMyNewNameAfterIEditIt() {
        Me.signIn("Alice")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        AppFlow.tap(nav.findViewById(nav.menu.getItem(3).itemId))
        shadowOf(Looper.getMainLooper()).idle()
        AppFlow.tap(main.findViewById<android.view.View>(R.id.myProfile))
        val profile = Me.next(main, com.belvivia.moss.my.profile.MyProfileActivity::class.java)
        AppFlow.tap(profile.findViewById<android.view.View>(R.id.username))
        // Reads the intent the profile started for a result, so the editor is built with the same
        // extras.
        val started = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(com.belvivia.moss.my.profile.ProfileInputEditActivity::class.java, started.intent).setup().get()
        (editor.getBinding() as mybinding.ProfileInputEditBinding).input.setText("Alicia")
        AppFlow.tap((editor.getBinding() as mybinding.ProfileInputEditBinding).toolbar.getRightMenu())
        // Delivers the editor's result code and data to the profile, as the framework would when
        // the editor closes.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // Only the profile screen got the result, so this checks that the new name also reaches
        // the Me tab on MainActivity.
        assertTrue(AppFlow.until { main.findViewById<TextView>(R.id.myUsername).text.toString() == "Alicia" })
    }

    @Test
    fun theQrCodeButtonShowsMyNostrLink() {
        val me = Me.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        AppFlow.tap(nav.findViewById(nav.menu.getItem(3).itemId))
        shadowOf(Looper.getMainLooper()).idle()
        AppFlow.tap(main.findViewById<android.view.View>(R.id.myQrCode))
        val qr = Me.next(main, com.belvivia.moss.toolkit.qr.QRCodeActivity::class.java)
        val bitmap = (qr.findViewById<android.widget.ImageView>(R.id.ivQrCode).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Copies the bitmap's pixels row by row, with the stride equal to the width, into one
        // array for ZXing.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // ZXing throws if it finds no QR code, which fails the test before the text comparison.
        val text = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("nostr:" + me.npub, text)
    }
}
