/*
 * Checks the official-account web screen under Robolectric. It loads the URL it is given, reacts
 * to messages the page posts through its JavaScript bridge, shows a load error with Retry, and
 * shares articles to a chat or to Moments. Page messages are handed straight to the bridge object
 * the WebView holds, as JSON carrying targetName, actionName, data and identifier. The main looper
 * is then drained so the screen reacts before the assertions run. The last two tests give the bind
 * service a scanned console code, one readable and one not. A stub server on port 18080 backs each
 * test and is stopped after it.
 */
package com.belvivia.moss.office_account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.moments.MomentsKit
import com.belvivia.moss.moments.model.MomentsArticleData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.office_account.spi.OfficeAccountService
import com.belvivia.moss.office_account.web.JavascriptBridge
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OfficeAccountTest {

    /**
     * The port is fixed, so stop must run after each test before the next one starts a server.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** The official-account web app as Discover opens it. */
    private fun open(url: String = MossSdk.getBaseUrl() + "/official-account/"): OfficeAccountActivity {
        // The url extra is the screen's only input. By default it is the official-account path on
        // the SDK base URL, which the first test asserts was loaded.
        val intent = Intent(RuntimeEnvironment.getApplication(), OfficeAccountActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(OfficeAccountActivity::class.java, intent).setup().get()
    }

    /** A message the web page posts through the bridge the screen gives it. */
    private fun fromPage(activity: OfficeAccountActivity, action: String, data: JSONObject) {
        val web = activity.findViewById<WebView>(R.id.officeAccountWeb)
        // The screen registers this object under the name VelrivelBridge. The cast fails if
        // something else is registered there.
        val bridge = shadowOf(web).getJavascriptInterface("VelrivelBridge") as JavascriptBridge
        // The whole message goes in as one JSON string. targetName app addresses the app side, and
        // actionName picks the handler.
        bridge.postMessage(JSONObject().put("targetName", "app").put("actionName", action).put("data", data).put("identifier", "1").toString())
        // Runs whatever the bridge posted to the main thread, so the caller sees the screen after
        // the page's request.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fields as the page sends them with shareArticleInfo. articleId a1 is the value later read
     * back from the share intent and from the moment.
     */
    private val article = JSONObject().put("title", "Big news").put("description", "d").put("picture", "").put("name", "Daily")
        .put("articleId", "a1").put("accountId", "c1").put("avatar", "")

    @Test
    fun theWebAppLoadsAndClosesWhenThePageAsks() {
        MomentsKit.signIn()
        val page = open()
        // The WebView must have loaded the default URL.
        assertEquals(MossSdk.getBaseUrl() + "/official-account/", shadowOf(page.findViewById<WebView>(R.id.officeAccountWeb)).lastLoadedUrl)
        fromPage(page, "closeWebView", JSONObject())
        // closeWebView must finish the activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBarHeadsThePageAndTheLoadErrorWithRetryShowsOnlyAfterAnError() {
        MomentsKit.signIn()
        val page = open()
        val (bar, web) = page.findViewById<View>(R.id.officeAccountToolbar) to page.findViewById<WebView>(R.id.officeAccountWeb)
        val root = page.window.decorView
        // Lays the decor view out at its own size, so the window positions and heights below are
        // real.
        AppFlow.layOut(root, root.width, root.height)
        // The bar heads the screen and the page fills the rest of it (the test's WebView keeps no frame: its measured
        // height is what it is given); no error words show while it loads.
        val (barTop, webTop) = listOf(bar, web).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // Window y positions, expected as: bar at 0, page starting at the bar's height, page
        // ending at the root's bottom. For example, a bar 56 px tall on a 1280 px root gives 0, 56
        // and 1280, with the page 1224 px tall.
        assertEquals(listOf(0, bar.height, root.height), listOf(barTop, webTop, webTop + web.measuredHeight))
        assertTrue(AppFlow.texts(page).toString(), AppFlow.texts(page).none { it == "Retry" || it == "Close" })

        // The page fails to load, as the web view reports it: the error title, Retry and Close show; Retry hides them again.
        shadowOf(web).webViewClient.onReceivedHttpError(web, null, WebResourceResponse("text/html", "utf-8", 503, "Unavailable", emptyMap(), null))
        // Expected title: the load-failed string, a newline, then the status code, here 503.
        val failed = page.getString(R.string.service_general_load_failed_message) + "\n503"
        assertTrue(AppFlow.texts(page).toString(), AppFlow.texts(page).containsAll(listOf(failed, "Retry", "Close")))
        // Retry must hide the error title, Retry and Close again.
        AppFlow.tap(page.findViewById(R.id.officeAccountRetry))
        assertTrue(AppFlow.texts(page).toString(), AppFlow.texts(page).none { it == failed || it == "Retry" || it == "Close" })
    }

    @Test
    fun anArticleIsSharedToAChatThroughTheContactPicker() {
        MomentsKit.signIn()
        val page = open()
        fromPage(page, "shareArticleInfo", article)
        // The share sheet is found by its tag. The as cast fails if it was not shown.
        val sheet = page.supportFragmentManager.findFragmentByTag("OfficeAccountShareFragment") as OfficeAccountShareFragment
        AppFlow.tap(sheet.requireView().findViewById(R.id.officeAccountShareContact))
        // Tapping the contact option starts the picker. The intent is read from the shadow without
        // launching it.
        val next = shadowOf(page).nextStartedActivity
        // The article travels as a parcelable under shareOfficeArticle. The intent also carries
        // type 3.
        val shared = next.getParcelableExtra<OfficeAccountArticleShareInfo>("shareOfficeArticle")!!
        assertEquals("a1", shared.articleId)
        assertEquals(3, next.getIntExtra("type", 0))
    }

    @Test
    fun anArticleIsSharedToMoments() {
        val me = MomentsKit.signIn()
        val page = open()
        fromPage(page, "shareArticleInfo", article)
        val sheet = page.supportFragmentManager.findFragmentByTag("OfficeAccountShareFragment") as OfficeAccountShareFragment
        AppFlow.tap(sheet.requireView().findViewById(R.id.officeAccountShareMoments))
        val next = shadowOf(page).nextStartedActivity
        // Sharing to Moments starts CreateMomentsActivity, which is then built from that same
        // intent.
        assertEquals(CreateMomentsActivity::class.java.name, next.component?.className)

        val create = Robolectric.buildActivity(CreateMomentsActivity::class.java, next).setup().get()
        // Laid out so the recycler creates its rows and their texts can be read.
        MomentsKit.layOut(create.window.decorView)
        assertTrue(AppFlow.texts(create.findViewById(R.id.createMomentsRecycler)).toString(), "Big news" in AppFlow.texts(create.findViewById(R.id.createMomentsRecycler)))
        // Confirming posts the moment to the server.
        AppFlow.tap(create.findViewById(R.id.toolbar_confirm))
        // Polls page 1 of my moments on the server until a post carries article a1. The trailing
        // !! fails the test if the wait ends without one.
        val post = AppFlow.waitFor {
            runBlocking {
                MomentsRepository.apiService.fetchTargetUserMomentsList(mapOf("targetPubkey" to me.pubkey), null, "1").execute().body()!!.data!!.postList.orEmpty()
            }.firstOrNull { it.articleInfo?.articleId == "a1" }
        }!!

        // The moment's detail shows the article card, which opens the article.
        val details = Robolectric.buildActivity(MomentsDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.rvMoments)
        // Waits for an article row in the detail list, then taps that row's office_account_content
        // view.
        MomentsKit.waitFor("the detail shows the article") { AppFlow.rows(list).any { it is MomentsArticleData } }
        AppFlow.tap(MomentsKit.rowView(list, R.id.office_account_content) { it is MomentsArticleData })
        val article = shadowOf(details).nextStartedActivity
        assertEquals(OfficeAccountActivity::class.java.name, article.component?.className)
        // The card must open the official-account screen at the article's message path with id a1.
        assertTrue(article.getStringExtra("url")!!.endsWith("/official-account/messages/article/?id=a1"))
    }

    @Test
    fun aScannedConsoleCodeBindsMyAccountAndOpensTheConsole() {
        val me = MomentsKit.signIn()
        // Registers a pending bind on the server. Its id goes into the code.
        val bindId = server.officialAccounts.newBind("bind")
        val scanner = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The code is a prefix followed by a JSON payload of bindId, action and api. The service
        // is given it with the prefix removed.
        val code = "velrivel-oa:" + JSONObject().put("bindId", bindId).put("action", "bind").put("api", "/api/bind").toString()
        // service() looks the implementation up through the component router. !! fails if none is
        // registered.
        OfficeAccountService::class.service()!!.onBindOfficeAccount(scanner, code.removePrefix("velrivel-oa:"))
        // The bind counts as done once the server records my pubkey for that id. After that the
        // scanner must finish.
        MomentsKit.waitFor("the console is bound to me") { server.officialAccounts.bound[bindId] == me.pubkey }
        MomentsKit.waitFor("the console opens") { scanner.isFinishing }
    }

    @Test
    fun aConsoleCodeThatDoesNotReadClosesTheScannerWithAMessage() {
        MomentsKit.signIn()
        val scanner = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Here the payload is the bare bind id rather than JSON, so it cannot be read as a bind
        // request.
        val code = "velrivel-oa:" + server.officialAccounts.newBind("bind")
        OfficeAccountService::class.service()!!.onBindOfficeAccount(scanner, code.removePrefix("velrivel-oa:"))
        // Even an unreadable code must close the scanner, and at least one toast must have been
        // shown.
        MomentsKit.waitFor("the scanner closes") { scanner.isFinishing }
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
