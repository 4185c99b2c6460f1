/*
 * Drives MainActivity with intents as shares, links and notifications deliver them, and checks
 * which screen it starts next and with what extras, or which refusal it shows. Each case goes
 * through deliver, which may sign a new account in, builds MainActivity from the intent and waits
 * for the next screen started. open then builds that screen to read what it parsed.
 * SharingAppProvider serves the shared uris and reports each file's size from its uri, and a
 * LocalServer runs on port 18080 for each test.
 */
package com.belvivia.moss

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.widget.TextView
import com.belvivia.moss.call.ConversationCallActivity
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.telecom.CallNotifications
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.select.LimitAlertFragment
import com.belvivia.moss.contact.select.SelectContactActivity
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.login.AppIntroductionActivity
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.xiaojinzi.component.support.ParameterSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/** Another app's shared files: each uri's last segment is its size in bytes. */
class SharingAppProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment!!.toLong())) }
    /**
     * Every uri is reported as a PNG image, whatever MIME type the sharing intent set.
     */
    override fun getType(uri: Uri): String = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class IntentsTest {

    /**
     * Started in the field initializer, so it starts once per test instance, which JUnit creates
     * for each test method, and stop closes it after each test.
     */
    private val server = LocalServer().start(18080)

    @Before
    fun start() {
        // Registers the provider under the authority that sharedFile uses, so the app's size and
        // type queries on those uris reach it.
        Robolectric.setupContentProvider(SharingAppProvider::class.java, "sharing.app")
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Delivers [intent] to MainActivity as the system does and gives the screen it opened, or null. */
    private fun deliver(intent: Intent, signedIn: Boolean = true): Pair<MainActivity, Intent?> {
        // signIn with no arguments generates a new key pair, so each signed-in delivery logs in a
        // fresh account.
        if (signedIn) AppFlow.signIn()
        // setClass points the intent at MainActivity whatever it named before, and setup takes the
        // screen through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // Waits up to 3 seconds for the next screen MainActivity starts; null means none started,
        // which the refusal tests expect.
        return main to AppFlow.awaitStarted(main, 3_000)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T {
        // Fails with a readable mismatch when the started screen is not the expected one,
        // including when none started and intent is null.
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * The size becomes the uri's last segment, which SharingAppProvider reports back;
     * sharedFile(2048) is a 2048-byte file.
     */
    private fun sharedFile(size: Long) = Uri.parse("content://sharing.app/files/$size")

    @Test
    fun aSharedWebLinkOpensTheChatPickerWithTheLink() {
        val text = "look https://example.org/a?b=1"
        val (_, next) = deliver(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
        assertEquals(SelectContactActivity::class.java.name, next?.component?.className)
        // The whole shared text is passed on, not only the link found in it.
        assertEquals(text, next!!.getStringExtra("shareText"))
        assertEquals("share_room", next.getStringExtra("selectAction"))
        assertEquals(3, next.getIntExtra("type", 0))
    }

    @Test
    fun oneSharedImageOpensTheChatPickerWithIt() {
        val image = sharedFile(2048)
        val (_, next) = deliver(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image))
        assertEquals(SelectContactActivity::class.java.name, next?.component?.className)
        assertEquals(listOf(image), next!!.getParcelableArrayListExtra("shareUris", Uri::class.java))
    }

    @Test
    fun severalSharedFilesOpenTheChatPickerWithAllOfThem() {
        val files = arrayListOf(sharedFile(10), sharedFile(20), sharedFile(30))
        val (_, next) = deliver(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files))
        assertEquals(SelectContactActivity::class.java.name, next?.component?.className)
        assertEquals(files, next!!.getParcelableArrayListExtra("shareUris", Uri::class.java))
    }

    @Test
    fun anAppSchemeLinkOpensTheProfileItNames() {
        val friend = KeyUtils.generateKeys().pubkey
        val (_, next) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse("moss://contact/profile?pubkey=$friend")))
        // The profile screen is built from the started intent and must have read the same pubkey
        // that the link's query carries.
        assertEquals(friend, open(ProfileActivity::class.java, next).pubkey)
    }

    @Test
    fun aNostrLinkOpensThatProfile() {
        val friend = KeyUtils.generateKeys().pubkey
        // The key is sent in npub form, and the profile must end up with the hex key it was made
        // from.
        val (_, next) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse("nostr:" + EncodingUtils.hexToNpub(friend))))
        assertEquals(friend, open(ProfileActivity::class.java, next).pubkey)
    }

    @Test
    fun aMessageNotificationOpensItsConversation() {
        val friend = KeyUtils.generateKeys().pubkey
        val (_, next) = deliver(Intent("conversation_detail", Uri.parse("moss://conversation/?pubkey=$friend&type=1")))
        assertEquals(ConversationActivity::class.java.name, next?.component?.className)
        assertEquals(friend, ParameterSupport.getString(next!!.extras!!, "pubkey"))
    }

    @Test
    fun aProfileNotificationOpensTheProfile() {
        val friend = KeyUtils.generateKeys().pubkey
        val (_, next) = deliver(Intent("user_profile_detail", Uri.parse("moss://contact/profile?pubkey=$friend")))
        assertEquals(friend, open(ProfileActivity::class.java, next).pubkey)
    }

    @Test
    fun aWalletNotificationOpensTheTransaction() {
        val (_, next) = deliver(Intent("wallet_transaction_detail", Uri.parse("moss://wallet/transaction?orderId=o-1")))
        assertEquals(TransactionDetailActivity::class.java.name, next?.component?.className)
        assertEquals("o-1", ParameterSupport.getString(next!!.extras!!, "orderId"))
    }

    @Test
    fun acceptingACallFromItsNotificationOpensTheCallScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MANAGE_OWN_CALLS
        )
        val caller = KeyUtils.generateKeys().pubkey
        val params = CallActivityParams("Bob", caller, "1", "room-1", "", isOutgoing = false, isActive = false)
        val notification = CallNotifications.buildNotification(params)
        // first picks the notification action whose saved intent has action=AcceptCall in its
        // data, and throws if the notification has none.
        val accept = notification.actions.first { shadowOf(it.actionIntent).savedIntent.dataString!!.contains("action=AcceptCall") }
        // A copy of that saved intent is delivered, redirected to MainActivity by deliver.
        val (_, next) = deliver(Intent(shadowOf(accept.actionIntent).savedIntent))
        assertEquals(ConversationCallActivity::class.java.name, next?.component?.className)
        assertEquals("AcceptCall", ParameterSupport.getString(next!!.extras!!, "action"))
        assertEquals(caller, ParameterSupport.getString(next.extras!!, "pubkey"))
    }

    private fun limitAlert(main: MainActivity): String {
        idle()
        // The cast fails when no fragment has that tag, so a refusal shown some other way fails
        // here.
        val alert = main.supportFragmentManager.findFragmentByTag("LimitAlertFragment") as LimitAlertFragment
        return alert.requireView().findViewById<TextView>(R.id.dialog_alert_content).text.toString()
    }

    @Test
    fun sharedTextWithoutALinkIsRefused() {
        val (main, next) = deliver(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "just words"))
        assertNull(next)
        assertEquals(main.getString(R.string.se_plain_text_not_supported), limitAlert(main))
    }

    @Test
    fun sharingMoreFilesThanTheLimitIsRefused() {
        // Ten files of sizes 1 to 10 bytes: each is non-empty and small, so only their count, one
        // more than the 9 in the message, breaks the limit.
        val files = ArrayList((1..10L).map { sharedFile(it) })
        val (main, next) = deliver(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files))
        assertNull(next)
        assertEquals(main.getString(R.string.se_max_file_share_limit_android, "9"), limitAlert(main))
    }

    @Test
    fun anEmptySharedFileIsRefusedAsAFormatError() {
        // A reported size of 0 is refused as a format error rather than passed on to the picker.
        val (main, next) = deliver(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, sharedFile(0)))
        assertNull(next)
        assertEquals(main.getString(R.string.se_file_format_error), limitAlert(main))
    }

    @Test
    fun aSharedFileOverTheSizeLimitIsRefusedWithAToast() {
        // 51 × 1024 × 1024 = 53,477,376 bytes, over the 50MB the message names; this refusal comes
        // as a toast, not through the LimitAlertFragment.
        val (main, next) = deliver(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, sharedFile(51L * 1024 * 1024)))
        assertNull(next)
        assertEquals(main.getString(R.string.file_size_tips_android, "50MB"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksWaitUntilTheUserHasSignedIn() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("moss://contact/profile?pubkey=" + KeyUtils.generateKeys().pubkey))
        // Without a signed-in user, the profile link leads to the introduction screen instead of
        // the profile.
        val (_, next) = deliver(intent, signedIn = false)
        assertEquals(AppIntroductionActivity::class.java.name, next?.component?.className)
    }
}

