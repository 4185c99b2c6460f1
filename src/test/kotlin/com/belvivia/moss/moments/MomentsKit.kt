package com.belvivia.moss.moments

import android.app.Activity
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import app.bot.BotRepository
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.media_preview.PreviewActivity
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsPostData
import com.belvivia.moss.moments.util.MomentsUtil
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import com.belvivia.moss.sdk.nostr.model.MomentsInteractions
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.sdk.model.req.FilePurpose
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import orzs.faawt.ckj_20260322175801.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Signs users in, posts moments through the app's repository and waits for screens, for the moments tests. */
object MomentsKit {

    /** Signs in as the app does, then takes the backend's key from its bot profile as the home screen does. */
    fun signIn(keys: Keys = KeyUtils.generateKeys()): User {
        val user = AppFlow.signIn(keys)
        user.botKey = runBlocking { BotRepository.getProfileService().getBotProfile()!!.data!!.nostrPubkey }
        UserManager.markLoggedIn(user)
        online()
        return user
    }

    /** The device's network reports internet, as a connected phone's does. */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Posts a moment (text, with [media] if given) as the signed-in user. */
    fun post(text: String, media: List<MomentsMedia<MomentsMediaContent>> = emptyList()): MomentsPostData = runBlocking {
        val user = UserManager.getCurrentUser()!!
        val event = Event.createMomentsEvent(MomentsPost(text, media, null), Keys(user.pubkey, user.secretKey))
        MomentsRepository.apiService.postMoments(CreateMomentsReq(event), "1").data!!
    }

    /** A photo (a real PNG, [width] x [height]) uploaded through the app's upload as a moment's media, under the URL the backend answers. */
    fun photo(name: String, width: Int = 64, height: Int = 48): MomentsMedia<MomentsMediaContent> {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uploaded = runBlocking { FileTransferRepository.uploadFileFlow(FilePurpose.MOMENTS, "$name.png", png.toByteArray()).first().fileUrl!! }
        return MomentsMedia(MomentsMediaContent(uploaded, width, height, 0, ""), MomentsMediaType.IMAGE.type)
    }

    /** A post "three shots" of three photos, the first of which is missing on the file host. */
    fun postWithAMissingFirstPhoto(): MomentsPostData {
        val gone = MomentsMedia(MomentsMediaContent(MossSdk.getBaseUrl() + "/files/1/gone.png", 64, 48, 0, ""), MomentsMediaType.IMAGE.type)
        return post("three shots", listOf(gone, photo("a"), photo("b")))
    }

    /**
     * On [screen], whose [list] shows [postWithAMissingFirstPhoto], waits for the two stored photos to load and taps the
     * third: the preview it opens holds the two photos that loaded and starts at the second of them.
     */
    fun assertTheThirdPhotoOpensItself(screen: Activity, list: RecyclerView) {
        waitFor("the list shows the photos") { AppFlow.rows(list).any { it is MomentsMultipleImagesData } }
        rowView(list, R.id.iv_moments_image_third) { it is MomentsMultipleImagesData }
        val photos = AppFlow.rows(list).filterIsInstance<MomentsMultipleImagesData>().single().medias
        waitFor("the two stored photos load") { photos.drop(1).all { it.isLoadSuccess } }

        tapRow(list, R.id.iv_moments_image_third) { it is MomentsMultipleImagesData }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, next.component?.className)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, next).setup().get()
        val pager = preview.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        assertEquals(listOf(2, 1), listOf(pager.adapter?.itemCount, pager.currentItem))
    }

    /** The row of [list] whose model matches, laid out (its window at [width] x [height]), and its view [id]. */
    fun rowView(list: RecyclerView, id: Int, width: Int = 1080, height: Int = 1920, match: (Any?) -> Boolean): View {
        val adapter = list.adapter as BindingAdapter
        val index = adapter.models.orEmpty().indexOfFirst(match)
        assertTrue("a matching row", index >= 0)
        val position = index + adapter.headers.size
        list.scrollToPosition(position)
        AppFlow.layOut(list.rootView, width, height)
        shadowOf(Looper.getMainLooper()).idle()
        AppFlow.layOut(list.rootView, width, height)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Scrolls [list] on the screen to the row whose model matches, as a user swipes, and taps its view [id]. */
    fun tapRow(list: RecyclerView, id: Int, match: (Any?) -> Boolean) {
        val adapter = list.adapter as BindingAdapter
        val position = adapter.models.orEmpty().indexOfFirst(match).also { assertTrue("a matching row", it >= 0) } + adapter.headers.size
        // The swipe is made again until the row shows: the feed may still be settling as its photos load.
        AppFlow.tap(AppFlow.waitFor {
            AppFlow.layOutOnScreen(list.rootView)
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id)
                ?: null.also { (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(position, 0) }
        }!!)
    }

    fun models(list: RecyclerView): List<Any?> = AppFlow.rows(list)

    /** The post as the backend now holds it, read through the app's repository. */
    fun postOnServer(postId: String): MomentsPostData? = runBlocking {
        MomentsRepository.apiService.requestMomentsDetails(postId, "1").data
    }

    /** Taps the positive button of the alert dialog showing in [activity]. */
    fun confirmDialog(activity: FragmentActivity) = tapDialog(activity, DialogInterface.BUTTON_POSITIVE)

    /** Taps the negative button of the alert dialog showing in [activity]. */
    fun cancelDialog(activity: FragmentActivity) = tapDialog(activity, DialogInterface.BUTTON_NEGATIVE)

    private fun tapDialog(activity: FragmentActivity, button: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val alert = AppFlow.dialog(activity)!!
        AppFlow.tap((alert.dialog as AlertDialog).getButton(button))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Comments on a post as the signed-in user, through the app's request builder and repository. */
    fun comment(postId: String, text: String) = runBlocking {
        val req = MomentsUtil.createMomentsRequest(postId, text, 3002, null, null)!!
        MomentsRepository.apiService.interactionsMomentsPost(postId, req, "1").data!!
    }

    /** [friend]'s app comments [text] on [postId] (or, with no text, likes it): its own signed request to the backend, while this app stays signed in. */
    fun interactAs(friend: Keys, postId: String, text: String?) {
        val kind = if (text == null) Event.Kind.MOSS_MOMENTS_LIKE else Event.Kind.MOSS_MOMENTS_REPLY
        val event = Event.createMomentsInteractionsEvent(postId, kind, text?.let { MomentsInteractions(it) }, null, null, friend)
        val body = toJson(CreateMomentsReq(event)).toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url("${MossSdk.getBaseUrl()}/v1/moments/posts/interactions/$postId")
            .header("Pubkey", friend.pubkey).post(body).build()).execute().use { val answer = it.body!!.string(); assertTrue(answer, answer.contains("\"code\":0")) }
    }

    fun layOut(view: View) = AppFlow.layOut(view)

    /** Idles the main looper until [done] holds, for up to 10 seconds; fails the test with [what] if it doesn't. */
    fun waitFor(what: String, done: () -> Boolean) = assertTrue(what, AppFlow.until(condition = done))
}
