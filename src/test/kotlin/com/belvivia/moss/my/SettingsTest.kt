/*
 * Walks through the settings screens reached from SettingsActivity under Robolectric, with a local
 * server that is also handed to ChatsKit. Most tests sign in, build SettingsActivity, tap a row
 * and open the next screen with `Me.next`. They then check what the screen shows and what is
 * stored on the current user in UserManager. Screens opened for a result, such as dark mode, are
 * built by hand and their result is delivered through the shadow. The tests cover logging out and
 * back in, the account switch, the private key, account deletion, the general options, privacy,
 * notifications, the about screen with an upgrade offer, and sharing the app by QR code.
 */
package com.belvivia.moss.my

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.login.LoginActivity
import com.belvivia.moss.contact.ContactBlockActivity
import com.belvivia.moss.my.settings.AboutActivity
import com.belvivia.moss.toolkit.upgrade.AppUpgradeDialogFragment
import com.belvivia.moss.my.settings.AccountSecurityActivity
import com.belvivia.moss.my.settings.DarkModeActivity
import com.belvivia.moss.my.settings.DeleteAccountPopUpFragment
import com.belvivia.moss.my.settings.GeneralActivity
import com.belvivia.moss.my.settings.LanguageActivity
import com.belvivia.moss.my.settings.LogOutPopUpFragment
import com.belvivia.moss.my.settings.NotificationActivity
import com.belvivia.moss.my.settings.PrivacyActivity
import com.belvivia.moss.my.settings.SettingsActivity
import com.belvivia.moss.my.settings.ShareAppActivity
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.my.settings.TextSizeActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.Language
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import mybinding.AboutBinding
import mybinding.AccountSecurityBinding
import mybinding.DarkModeBinding
import mybinding.GeneralBinding
import mybinding.LanguageBinding
import mybinding.NotificationBinding
import mybinding.PrivacyBinding
import mybinding.SettingsBinding
import mybinding.ShareAppBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SettingsTest {

    /**
     * Gives ChatsKit a lambda returning this test's server, so its messaging helpers use the same
     * instance.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    private fun settings(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * General can only be reached by tapping its row in a fresh settings screen.
     */
    private fun general(): GeneralActivity {
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myGeneral)
        return Me.next(settings, GeneralActivity::class.java)
    }

    /**
     * Reads the drawn bitmap's pixels into an array and decodes them as a QR code. ZXing throws if
     * none is found.
     */
    private fun qrText(view: ImageView): String {
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun logOutSignsTheAccountOutKeepsItStoredAndRestartsTheApp() {
        AppFlow.startProviders()
        val me = Me.signIn()
        val friend = AppFlow.addFriend("Dana")
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myBtnLogout)
        AppFlow.tap((AppFlow.dialog(settings) as LogOutPopUpFragment).getBinding().logoutBtn)
        // Logging out starts MainActivity and finishes the settings screen.
        assertEquals(MainActivity::class.java.name, AppFlow.awaitStarted(settings)?.component?.className)
        assertTrue(settings.isFinishing)
        assertNull(UserManager.getCurrentUser())
        // The account stays stored after logout but is no longer marked current.
        assertFalse(UserManager.findUser(me.pubkey)!!.isCurrent)
        // Signed in again with its own key on the login screen, the account is current on the tabs, where its friend's text comes
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Signs back in by typing the account's own nsec into the login field.
        login.findViewById<android.widget.EditText>(orzs.faawt.ckj_20260322175801.R.id.etLoginPrivateKey).setText(me.nsec)
        AppFlow.tap(login.findViewById(orzs.faawt.ckj_20260322175801.R.id.btnNext))
        // Opens the activity the login screen started, to check that the account lands on the tabs
        // as current.
        val tabs = AppFlow.open(MainActivity::class.java, AppFlow.awaitStarted(login))
        assertEquals(me.pubkey, UserManager.getCurrentUser()?.pubkey)
        ChatsKit.sendDirectMessage(friend, me.pubkey, "welcome back")
        // The friend's message must show in the home list, so the re-signed account receives chats
        // again.
        assertTrue(ChatsKit.waitFor { "welcome back" in AppFlow.texts(tabs.findViewById<View>(orzs.faawt.ckj_20260322175801.R.id.homeList)) })
    }

    @Test
    fun switchAccountOpensTheAccountList() {
        Me.signIn()
        val settings = settings()
        val switch = (settings.getBinding() as SettingsBinding).myBtnSwitchAccount as android.widget.TextView
        // The button's text must equal the string resource exactly.
        assertEquals(settings.getString(orzs.faawt.ckj_20260322175801.R.string.multi_account_switch), switch.text.toString())
        AppFlow.tap(switch)
        assertEquals(SwitchAccountActivity::class.java.name, AppFlow.awaitStarted(settings)?.component?.className)
    }

    @Test
    fun accountSecurityShowsMyPrivateKey() {
        val me = Me.signIn()
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myAccountSecurity)
        val security = Me.next(settings, AccountSecurityActivity::class.java)
        assertTrue(AppFlow.barAtTop((security.getBinding() as AccountSecurityBinding).toolbar))
        val copy = (security.getBinding() as AccountSecurityBinding).privateKey
        assertTrue(me.nsec.startsWith("nsec1"))
        // Reads the private field `mPrivateKey` by reflection. This breaks if that field is
        // renamed or moved.
        assertEquals(me.nsec, copy.javaClass.getDeclaredField("mPrivateKey").apply { isAccessible = true }.get(copy))
    }

    @Test
    fun deletingMyAccountTerminatesItOnTheServerAndRemovesIt() {
        AppFlow.startProviders()
        val me = Me.signIn()
        // Registers the account on the server so there is something for the deletion to remove.
        server.accounts[me.pubkey] = 1L
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        AppFlow.tap((security.getBinding() as AccountSecurityBinding).deleteAccount)
        val popup = security.supportFragmentManager.fragments.filterIsInstance<DeleteAccountPopUpFragment>().single()
        // The popup's texts must be exactly these three strings, in this order.
        val words = listOf(orzs.faawt.ckj_20260322175801.R.string.confirm_delete_account_alert, orzs.faawt.ckj_20260322175801.R.string.universal_cancel_button,
            orzs.faawt.ckj_20260322175801.R.string.delete_account).map { security.getString(it) }
        assertEquals(words, AppFlow.texts(popup.requireView()))
        AppFlow.tap(popup.getBinding().btnDeleteAccount)
        // Both must hold together: the server no longer has the account and UserManager no longer
        // finds it.
        assertTrue(AppFlow.until { !server.accounts.containsKey(me.pubkey) && UserManager.findUser(me.pubkey) == null })
        assertNull(UserManager.getCurrentUser())
    }

    @Test
    fun settingsRowsShowTheirTitles() {
        Me.signIn()
        val settings = settings()
        assertTrue(AppFlow.barAtTop((settings.getBinding() as SettingsBinding).myProfileToolbar))
        val title = (settings.getBinding() as SettingsBinding).myGeneral.binding.title
        assertEquals(settings.getString(orzs.faawt.ckj_20260322175801.R.string.settings_general), title.text.toString())
        // A positive width shows the title was laid out, not just given text.
        assertTrue(title.width > 0)
    }

    @Test
    fun hidingTheSendButtonIsSaved() {
        Me.signIn()
        val general = general()
        assertTrue(AppFlow.barAtTop((general.getBinding() as GeneralBinding).mySettingsGeneral))
        val switch = (general.getBinding() as GeneralBinding).btnSwitch
        assertTrue(switch.text.isNotBlank())
        // The send button starts visible, so one tap on the switch must store false.
        assertTrue(switch.isChecked)
        AppFlow.tap(switch)
        assertEquals(false, UserManager.getCurrentUser()!!.isSendButtonVisible)
    }

    /** Opens General → Language, taps Japanese and then the toolbar's [button]. */
    private fun chooseJapanese(general: GeneralActivity, button: Int): LanguageActivity {
        AppFlow.tap((general.getBinding() as GeneralBinding).mySettingsGeneralLanguage)
        val language = Me.next(general, LanguageActivity::class.java)
        val binding = language.getBinding() as LanguageBinding
        // If no language has the value "ja-JP", this is -1 and the `!!` below fails with a null
        // view holder.
        val japanese = Language.languages.indexOfFirst { it.value == "ja-JP" }
        binding.languageRecycler.scrollToPosition(japanese)
        // Lays out the window after the scroll so the recycler binds a view holder for that row.
        AppFlow.layOutOnScreen(language.window.decorView)
        val row = binding.languageRecycler.findViewHolderForAdapterPosition(japanese)!!.itemView
        assertEquals(Language.languages[japanese].name, row.findViewById<android.widget.TextView>(orzs.faawt.ckj_20260322175801.R.id.name).text.toString())
        AppFlow.tap(row)
        // The language row is tapped first, then Confirm or Cancel decides whether the choice is
        // kept.
        AppFlow.tap(binding.languageToolbar.findViewById(button))
        return language
    }

    @Test
    fun aChosenLanguageIsAppliedOnConfirmAndNotOnCancel() {
        Me.signIn()
        val general = general()
        val before = Language.currentLanguage.value
        // Cancel finishes the screen and leaves the current language as it was.
        assertTrue(chooseJapanese(general, orzs.faawt.ckj_20260322175801.R.id.toolbar_cancel).isFinishing)
        assertEquals(before, Language.currentLanguage.value)
        assertTrue(chooseJapanese(general, orzs.faawt.ckj_20260322175801.R.id.toolbar_confirm).isFinishing)
        // Confirm applies the choice, so the current language becomes "ja-JP".
        assertEquals("ja-JP", Language.currentLanguage.value)
    }

    /** Opens General → Text size, touches the slider's far end (the largest size) and taps the toolbar's [button]. */
    private fun largerTextSize(general: GeneralActivity, button: Int): TextSizeActivity {
        AppFlow.tap((general.getBinding() as GeneralBinding).mySettingsGeneralTextSize)
        val textSize = Me.next(general, TextSizeActivity::class.java)
        AppFlow.layOut(textSize.window.decorView)
        val sample = textSize.getString(orzs.faawt.ckj_20260322175801.R.string.settings_text_size_showcase_self)
        // Each poll lays out the window again, since the sample text may appear only after a later
        // pass.
        assertTrue(AppFlow.until { AppFlow.layOut(textSize.window.decorView); sample in AppFlow.texts(textSize) })
        assertTrue(AppFlow.barAtTop(textSize.requireBinding().textSizeToolbar))
        // Taps at 0.99 of the slider, near its far end, to pick the largest size.
        AppFlow.tap(textSize.requireBinding().textSizeSlider, 0.99f)
        AppFlow.tap(textSize.requireBinding().textSizeToolbar.findViewById(button))
        return textSize
    }

    @Test
    fun aLargerTextSizeIsSavedOnConfirmAndNotOnCancel() {
        Me.signIn()
        val general = general()
        val before = UserManager.getCurrentUser()!!.textSize
        assertTrue(largerTextSize(general, orzs.faawt.ckj_20260322175801.R.id.toolbar_cancel).isFinishing)
        // After Cancel the stored text size is unchanged.
        assertEquals(before, UserManager.getCurrentUser()!!.textSize)
        largerTextSize(general, orzs.faawt.ckj_20260322175801.R.id.toolbar_confirm)
        // After Confirm the largest position is stored as 20f.
        assertEquals(20f, UserManager.getCurrentUser()!!.textSize)
    }

    @Test
    fun darkModeIsChosenFromAutoAppliedAndShownInGeneral() {
        Me.signIn()
        val general = general()
        val row = (general.getBinding() as GeneralBinding).mySettingsGeneralDarkMode
        AppFlow.tap(row)
        val started = shadowOf(general).nextStartedActivityForResult
        val dark = Robolectric.buildActivity(DarkModeActivity::class.java, started.intent).setup().get()
        val binding = dark.getBinding() as DarkModeBinding
        // The mode choices stay hidden until the auto switch is tapped.
        assertEquals(View.GONE, binding.llModeSelector.visibility)
        AppFlow.tap(binding.autoSwitch)
        assertEquals(View.VISIBLE, binding.llModeSelector.visibility)
        AppFlow.tap(binding.tvDarkMode)
        assertEquals("Night", UserManager.getCurrentUser()!!.uiMode)
        val uiModes = shadowOf(dark.getSystemService(android.app.UiModeManager::class.java))
        // Choosing dark stores "Night" on the user and also sets the app's night mode in
        // UiModeManager.
        assertEquals(android.app.UiModeManager.MODE_NIGHT_YES, uiModes.applicationNightMode)
        dark.finish()
        // The reply carries RESULT_CANCELED and no data, so the General row must show the enabled
        // state from what was stored, not from the result.
        shadowOf(general).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(general.getString(orzs.faawt.ckj_20260322175801.R.string.settings_dark_mode_enabled), row.getContent())
    }

    @Test
    fun privacyOpensTheBlockedList() {
        Me.signIn()
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myPrivacy)
        val privacy = Me.next(settings, PrivacyActivity::class.java)
        AppFlow.tap((privacy.getBinding() as PrivacyBinding).mySettingsBlocks)
        assertEquals(ContactBlockActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component?.className)
    }

    @Test
    fun notificationsOpenTheSystemSettingsAndSaveThePreviewChoice() {
        Me.signIn()
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myMessageNotification)
        val notification = Me.next(settings, NotificationActivity::class.java)
        val binding = notification.getBinding() as NotificationBinding
        assertTrue(binding.notificationShowText.binding.itemSwitch.isChecked)
        AppFlow.tap(binding.notificationShowText.binding.itemSwitch)
        assertEquals(false, UserManager.getCurrentUser()!!.notificationPreview)
        AppFlow.tap(binding.notificationSetting)
        val system = shadowOf(notification).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        assertEquals(notification.packageName, system.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun aboutShowsTheVersionAndOffersANewRelease() {
        Me.signIn()
        // The server offers version "9.9.9" with an apk URL under its own "/files/" path.
        server.appUpgrade = buildJsonObject { put("version", "9.9.9"); put("apk_url", server.baseUrl + "/files/app.apk") }
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).myAbout)
        val about = Me.next(settings, AboutActivity::class.java)
        val binding = about.getBinding() as AboutBinding
        assertTrue(AppFlow.barAtTop(binding.toolbar))
        // The version line ends with a space and the SDK's app version.
        assertTrue(binding.tvVersions.text.endsWith(" " + MossSdk.appVersion))
        // Waits for the upgrade check to show the dot, then expects the item's only text to be the
        // update title.
        assertTrue(AppFlow.until { binding.upgradeDot.visibility == View.VISIBLE })
        assertEquals(listOf(about.getString(orzs.faawt.ckj_20260322175801.R.string.settings_about_v_update_title)), AppFlow.texts(binding.upgradeItem))
        AppFlow.tap(binding.upgradeItem)
        // Tapping the item opens the upgrade dialog.
        assertTrue(AppFlow.until { AppFlow.dialog(about) is AppUpgradeDialogFragment })
    }

    @Test
    fun shareAppShowsAQrCodeOfTheDownloadPageAndSavesItAsAnImage() {
        Me.signIn()
        val settings = settings()
        AppFlow.tap((settings.getBinding() as SettingsBinding).shareApp)
        val share = Me.next(settings, ShareAppActivity::class.java)
        val qr = (share.getBinding() as ShareAppBinding).shareAppShowQr
        assertTrue(AppFlow.until { qr.drawable != null })
        // The QR code holds the SDK base URL followed by "/share".
        assertEquals(MossSdk.getBaseUrl() + "/share", qrText(qr))
        AppFlow.layOut(share.window.decorView)
        // At least 200 dp in pixels: with a density of 2.0 the QR must be at least 400 px wide.
        assertTrue(qr.width >= qr.resources.displayMetrics.density * 200)
        AppFlow.tap((share.getBinding() as ShareAppBinding).shareButton)
        // Saving the image inserts a row into the external MediaStore images table, checked
        // through the last insert on the shadow resolver.
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(share.contentResolver).insertStatements.last().uri)
    }
}
