/*
 * Robolectric tests for the introduction screen. They cover its login and register buttons, its
 * auto-scrolling tip carousel with indicator dots, and the dialogs that follow the
 * notification-permission request. openAndAnswer answers the request the activity makes during
 * setup, granted or denied, then drains the main looper so that later lookups by fragment tag see
 * what that answer produced. A grant shows the secret-key warning at once. A refusal first shows a
 * notification-settings prompt, and the warning follows either on cancel or after the activity
 * resumes. Started intents are read from the activity's shadow, which hands out each one once.
 */
package com.belvivia.moss.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.secretkey.SecretKeyDialogFragment
import com.belvivia.moss.AppFlow
import com.belvivia.moss.sdk.MossSdk
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import orzs.faawt.ckj_20260322175801.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class IntroductionTest {

    /**
     * Runs the tasks already due on the paused main looper without moving its clock, so posted UI
     * work finishes before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the introduction and answers its notification-permission request. */
    private fun openAndAnswer(granted: Boolean): ActivityController<AppIntroductionActivity> {
        // setup() drives create, start and resume. During these the activity asks for
        // POST_NOTIFICATIONS, and the shadow records that request instead of showing a system
        // dialog.
        val controller = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup()
        val intro = controller.get()
        val request = shadowOf(intro).lastRequestedPermission
        // The request must name exactly this one permission, because the result array built below
        // holds a single entry to match it.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Takes one intent off the started-activity queue, so a test's later reads are not
        // answered by a start made during setup.
        shadowOf(intro).nextStartedActivity
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Calls the activity's callback directly with the recorded request code, as the system
        // would after the user answers.
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
        return controller
    }

    @Test
    fun logInAndRegisterOpenTheirScreens() {
        // Each tap starts one activity, and nextStartedActivity returns the oldest unread intent,
        // so the two checks read the login start and then the register start.
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        AppFlow.tap(intro.findViewById(R.id.appIntroLogin))
        assertEquals(LoginActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)

        AppFlow.tap(intro.findViewById(R.id.appIntroRegister))
        assertEquals(RegisterActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
    }

    @Test
    fun theCarouselShowsEachPageAndItsIndicatorFollowsTheAutoScroll() {
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        // Lets both RecyclerViews lay out, so the first tip page and the dots exist as children.
        idle()
        val page = intro.findViewById<RecyclerView>(R.id.appIntroTipRecycler).getChildAt(0)
        assertEquals(listOf(intro.getString(R.string.landing_page_1_title), intro.getString(R.string.landing_page_1_description)), AppFlow.texts(page))
        val dots = intro.findViewById<RecyclerView>(R.id.appIntroIndicatorRecycler)
        fun dot(i: Int) = dots.getChildAt(i).findViewById<android.view.View>(R.id.indicator)
        // Four dots are laid out. The first starts selected, with a non-zero width and a
        // background, so it is actually drawn.
        assertEquals(4, dots.childCount)
        assertTrue(dot(0).isSelected && dot(0).width > 0 && dot(0).background != null)

        // Advances the looper clock by five seconds and runs the timed tasks due in that span. The
        // expected result is exactly one scroll step, which moves the selection from dot 0 to dot
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idle()
        assertEquals(listOf(false, true, false, false), (0 until 4).map { dot(it).isSelected })
    }

    @Test
    fun theSecretKeyWarningLinksItsPrivacyPageAndClosesOnConfirm() {
        val intro = openAndAnswer(granted = true).get()
        // The cast fails if the fragment under this tag is missing or has another type.
        val warning = intro.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as SecretKeyDialogFragment
        val content = warning.requireView().findViewById<TextView>(R.id.dialogAlertContent)
        val url = MossSdk.getBaseUrl() + "/QA/"
        // The warning's text must hold the SDK base URL plus "/QA/". Its single clickable span
        // must open a VIEW intent whose data starts with that same URL.
        assertTrue(content.text.contains(url))

        // single() fails when the text carries no clickable span or more than one.
        val link = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(content)
        val browser = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith(url))

        AppFlow.tap(warning.requireView().findViewById(R.id.dialogAlertConfirm))
        // Confirm removes the fragment, so the lookup by its tag returns null.
        assertNull(intro.supportFragmentManager.findFragmentByTag("AlertDialogFragment"))
    }

    @Test
    fun refusingNotificationsOffersTheSettingsAndTheWarningFollowsOnReturn() {
        val controller = openAndAnswer(granted = false)
        val intro = controller.get()
        val prompt = intro.supportFragmentManager.findFragmentByTag("NotificationSettingDialogFragment") as NotificationSettingDialogFragment
        AppFlow.tap(prompt.requireView().findViewById(R.id.notificationSettingConfirm))

        val settings = shadowOf(intro).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(intro.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // While the user is away in settings, the warning is held back.
        assertNull(intro.supportFragmentManager.findFragmentByTag("AlertDialogFragment"))
        // Pausing and then resuming mimics leaving for settings and coming back; the resume is
        // what brings up the warning.
        controller.pause().resume()
        idle()
        assertTrue(intro.supportFragmentManager.findFragmentByTag("AlertDialogFragment") is SecretKeyDialogFragment)
    }

    @Test
    fun dismissingTheNotificationPromptShowsTheWarningAtOnce() {
        val intro = openAndAnswer(granted = false).get()
        val prompt = intro.supportFragmentManager.findFragmentByTag("NotificationSettingDialogFragment") as NotificationSettingDialogFragment
        AppFlow.tap(prompt.requireView().findViewById(R.id.notificationSettingCancel))
        // Cancel starts no activity and shows the warning without needing a resume.
        assertNull(shadowOf(intro).nextStartedActivity)
        assertTrue(intro.supportFragmentManager.findFragmentByTag("AlertDialogFragment") is SecretKeyDialogFragment)
    }
}
