/*
 * Robolectric tests for the moment detail screen and the interactions list. Identities are
 * switched by signing in with different keys, so each backend call is made as whoever signed in
 * last. The tests check the detail's rows, layout, photo and video previews, and a reply to a
 * friend's comment. They also check that the interactions list opened from the feed shows likes
 * and the right pictures while a slow image arrives, that a photo after a failed one opens itself,
 * and that a diff refresh matches a freshly built detail.
 */
package com.belvivia.moss.moments

import android.content.Intent
import android.widget.ImageView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.belvivia.moss.media_preview.PreviewActivity
import com.belvivia.moss.moments.model.MomentsVideoData
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import org.robolectric.Shadows.shadowOf
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import moments.repository.MomentsCacheStore
import android.widget.EditText
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MomentsDetailsTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDetailShowsAPhotoPostWithItsCommentsAndLikersAndAFriendsCommentIsAnsweredFromIt() {
        val friend = KeyUtils.generateKeys()
        val myKeys = KeyUtils.generateKeys()
        MomentsKit.signIn(myKeys)
        val post = MomentsKit.post("look at this", listOf(MomentsKit.photo("p")))
        MomentsKit.signIn(friend)
        MomentsKit.comment(post.postId, "wow")
        runBlocking {
            val like = com.belvivia.moss.moments.util.MomentsUtil.createMomentsRequest(post.postId, null, 3003, null, null)!!
            // The request built above is sent to the post's interactions; the test later expects
            // the friend as the post's one liker.
            MomentsRepository.apiService.interactionsMomentsPost(post.postId, like, "1")
        }
        MomentsKit.signIn(myKeys)

        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)
        val details = Robolectric.buildActivity(MomentsDetailsActivity::class.java, intent).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.rvMoments)
        // Loading is asynchronous, so this waits until all four kinds of rows are there at once.
        MomentsKit.waitFor("the detail shows the post, its photo, its comment and its like") {
            val models = AppFlow.rows(list)
            models.any { it is MomentsContentData && it.content == "look at this" } && models.any { it is MomentsImageData } &&
                models.any { it is MomentsRealReplyData && it.content == "wow" } &&
                models.any { it is MomentsLikesData && it.likes.single().authorPubkey == friend.pubkey }
        }
        // The title heads the screen; Send closes the comment bar below the list.
        val words = AppFlow.texts(details)
        // The first text on screen must be the title and the last the Send button; the message
        // shows all texts on failure.
        assertEquals(words.toString(), listOf("Details", getStr(R.string.universal_send_button)), listOf(words.first(), words.last()))
        // The list fills the screen down to the comment bar at its foot; no placeholder or error shows.
        val root = details.window.decorView
        AppFlow.layOutOnScreen(root)
        val bar = details.findViewById<android.view.View>(R.id.flMomentsDetailsInput)
        // Each value is the view's top in window coordinates, index 1 of getLocationInWindow.
        val (listTop, barTop) = listOf(list, bar).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // The list's bottom must meet the bar's top, the bar's bottom must meet the window's
        // bottom, and neither placeholder nor error may show.
        assertEquals(listOf(barTop, root.height, false, false), listOf(listTop + list.height, barTop + bar.height,
            details.findViewById<android.view.View>(R.id.ivDetailsPlaceholder).isShown, details.findViewById<android.view.View>(R.id.llDetailsError).isShown))
        // The photo's view is found before the wait and tapped once the image has loaded.
        val photo = MomentsKit.rowView(list, R.id.iv_moments_single_image) { it is MomentsImageData }
        MomentsKit.waitFor("the uploaded photo loads") { AppFlow.rows(list).filterIsInstance<MomentsImageData>().single().isLoadSuccess }
        AppFlow.tap(photo)
        assertEquals(PreviewActivity::class.java.name, shadowOf(details).nextStartedActivity.component?.className)
        val likers = MomentsKit.rowView(list, R.id.rvLikes) { it is MomentsLikesData } as RecyclerView
        MomentsKit.layOut(likers)
        // One liker gives one child in the likes row.
        assertEquals(1, likers.childCount)
        assertTrue(likers.getChildAt(0).findViewById<android.view.View>(R.id.iv_moments_like).isShown)

        Thread.sleep(500) // the list takes one tap per 500 ms
        val comment = MomentsKit.rowView(list, R.id.root_moments_details_comment) { it is MomentsRealReplyData && it.content == "wow" }
        // The comment's text stands under its own author's name, not above it.
        AppFlow.layOutOnScreen(root)
        val (name, text) = listOf(R.id.tv_moments_details_reply_name, R.id.tv_moments_details_reply_content).map { comment.findViewById<android.view.View>(it) }
        val (nameTop, textTop) = listOf(name, text).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // The name's bottom must not be below the text's top.
        assertTrue("name at $nameTop+${name.height}, text at $textTop", nameTop + name.height <= textTop)
        // Tapping the comment makes the next send a reply to its author, which replyToPubkey must
        // show.
        AppFlow.tap(comment)
        details.findViewById<EditText>(R.id.etDetailsMoments).setText("glad you like it")
        AppFlow.tap(details.findViewById(R.id.commentsSend))
        MomentsKit.waitFor("the backend holds my answer") { MomentsKit.postOnServer(post.postId)?.replyList?.any { it.content == "glad you like it" } == true }
        assertEquals(friend.pubkey, MomentsKit.postOnServer(post.postId)!!.replyList!!.single { it.content == "glad you like it" }.replyToPubkey)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFriendsLikeOnMyPostIsListedUnderAllMessagesFromMyFeed() {
        val friend = KeyUtils.generateKeys()
        val me = MomentsKit.signIn()
        val post = MomentsKit.post("my post")
        val photoPost = MomentsKit.post("my photo", listOf(MomentsKit.photo("p")))
        // A tall picture, where the other is wide, on a file host that answers after 1.5 s.
        val slowPost = MomentsKit.post("my slow photo", listOf(MomentsKit.photo("s", 48, 64).also { server.fileDelays[java.net.URI(it.content.url).path] = 1500 }))
        // The main screen is built to open the app socket the interactions arrive on.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        MomentsKit.waitFor("the app socket is open") { server.calls.connected(me.pubkey) }
        // The friend's app comments on the photo posts and likes the posts; the backend tells mine on the app socket.
        MomentsKit.interactAs(friend, slowPost.postId, "first")
        repeat(12) { MomentsKit.interactAs(friend, photoPost.postId, "nice $it") }
        for (liked in listOf(slowPost, post, photoPost)) MomentsKit.interactAs(friend, liked.postId, null)
        // 1 comment on the slow post, 12 on the photo post and 3 likes make 16 unread.
        MomentsKit.waitFor("the interactions count as unread") { MomentsCacheStore.unread.unread == 16 }

        val feed = Robolectric.buildActivity(MomentsSquareActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MomentsSquareActivity::class.java).putExtra("source", me.pubkey)).setup().get()
        AppFlow.tap(feed.findViewById(R.id.ivMomentsInteractive))
        val sheet = feed.supportFragmentManager.findFragmentByTag("InteractiveBottomSheetFragment")!!
        assertEquals(listOf(getStr(R.string.moments_interactions_list_all_view_title), "Cancel"), AppFlow.texts(sheet.requireView()))
        AppFlow.tap(sheet.requireView().findViewById(R.id.allMessage))
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(MomentsInteractiveActivity::class.java.name, intent.component?.className)
        val interactions = Robolectric.buildActivity(MomentsInteractiveActivity::class.java, intent).setup().get()
        val list = interactions.findViewById<RecyclerView>(R.id.recycler)
        MomentsKit.waitFor("the likes are listed") {
            // Only the likes on "my post" and "my photo" match, so exactly 2 rows must; the slow
            // post's like is left out by the content filter.
            AppFlow.rows(list).count { it is MomentsInteractiveItem && it.likePost?.authorPubkey == friend.pubkey && it.rootPost?.content in listOf("my post", "my photo") } == 2
        }
        // Opening the list must reset the unread count to 0.
        assertEquals(0, MomentsCacheStore.unread.unread)
        // Swiped down to the oldest row before the slow picture has come, each row there shows its own post's picture, also
        // once the slow one has come (as it has when the oldest row, on the slow post, shows it).
        AppFlow.layOutOnScreen(list.rootView)
        // Gives true if the row's picture is taller than wide, false if wider, and null if the row
        // is not bound or has no picture yet.
        val tall = { position: Int -> (list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.interactive_item_host_image)?.drawable)
            ?.let { it.intrinsicHeight > it.intrinsicWidth } }
        // Scrolling ten list heights reaches the end of the list, where the oldest rows are.
        list.scrollBy(0, 10 * list.height)
        MomentsKit.waitFor("the oldest row shows the slow picture") { AppFlow.layOutOnScreen(list.rootView); tall(AppFlow.rows(list).lastIndex) == true }
        // Adapter positions of the rows attached at the stop.
        val shown = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }
        // Each shown row must show a tall picture exactly when its post is the slow one, so a
        // recycled row that keeps or takes another post's picture fails.
        assertEquals("rows at the stop that show a tall picture", shown.map { (AppFlow.rows(list)[it] as MomentsInteractiveItem).rootPost?.postId == slowPost.postId }, shown.map(tall))
        list.scrollToPosition(0)
        // The row shows the liker's avatar, an image beside the name; a tap on it opens the liker's profile, one on the row the post.
        AppFlow.layOutOnScreen(list.rootView)
        // !! fails if the row for that post is not bound at the current scroll.
        val rowOf = { id: String -> list.findViewHolderForAdapterPosition(AppFlow.rows(list).indexOfFirst { it is MomentsInteractiveItem && it.rootPost?.postId == id })!!.itemView }
        // The photo post's row shows its photo in its text's place; the text post's row shows its text and no photo.
        val (photoText, photo) = listOf(R.id.interactive_item_host_content, R.id.interactive_item_host_image).map { rowOf(photoPost.postId).findViewById<android.view.View>(it) }
        MomentsKit.waitFor("the photo shows") { AppFlow.layOutOnScreen(list.rootView); photo.isShown && photo.width > 0 && (photo as ImageView).drawable != null }
        val row = rowOf(post.postId)
        val (text, noPhoto) = listOf(R.id.interactive_item_host_content, R.id.interactive_item_host_image).map { row.findViewById<android.view.View>(it) }
        // The photo post hides its text; the text post shows "my post" and hides its image.
        assertEquals(listOf(false, true, "my post", false), listOf(photoText.isShown, text.isShown, (text as android.widget.TextView).text.toString(), noPhoto.isShown))
        val (avatar, name) = listOf(R.id.interactive_item_avatar, R.id.interactive_item_name).map { row.findViewById<android.view.View>(it) }
        val at = { view: android.view.View -> IntArray(2).also(view::getLocationInWindow) }
        // The avatar must have an image, sit left of the name, and the name's top must lie within
        // the avatar's height.
        assertTrue((avatar as? ImageView)?.drawable != null && at(avatar)[0] + avatar.width <= at(name)[0] && at(name)[1] < at(avatar)[1] + avatar.height)
        AppFlow.tap(avatar)
        // The avatar tap opens a screen for the friend's pubkey; the row tap opens one for the
        // post.
        assertEquals(friend.pubkey, shadowOf(interactions).nextStartedActivity?.getStringExtra("pubkey"))
        Thread.sleep(500) // the list takes one tap in half a second
        AppFlow.tap(row, across = 0.9f)
        assertEquals(post.postId, shadowOf(interactions).nextStartedActivity?.getStringExtra("postId"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoAfterOneThatFailedToLoadOpensItselfInThePreview() {
        MomentsKit.signIn()
        val post = MomentsKit.postWithAMissingFirstPhoto()
        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)
        val details = Robolectric.buildActivity(MomentsDetailsActivity::class.java, intent).setup().get()
        MomentsKit.assertTheThirdPhotoOpensItself(details, details.findViewById(R.id.rvMoments))
    }

    @Test
    fun aRefreshWhoseOnlyChangeIsTheFirstCommentAlsoBringsTheDividerAboveIt() {
        MomentsKit.signIn()
        val post = MomentsKit.post("quiet post")
        val open = { Robolectric.buildActivity(MomentsDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)).setup().get() }
        val details = open()
        val list = details.findViewById<RecyclerView>(R.id.rvMoments)
        MomentsKit.waitFor("the detail shows the post") { AppFlow.rows(list).any { it is MomentsContentData } }
        // The comment is added after the first detail has loaded, so that detail does not hold it
        // yet.
        MomentsKit.comment(post.postId, "first")
        // The rows of the post as the backend now holds it, as a fresh detail builds them.
        val fresh = open().findViewById<RecyclerView>(R.id.rvMoments)
        MomentsKit.waitFor("a fresh detail shows the comment") { AppFlow.rows(fresh).any { it is MomentsRealReplyData } }
        // Rows are submitted without nulls; afterwards the old list must equal the fresh one,
        // including any row the first comment brings with it.
        details.commentAdapter!!.diffAndSubmit(AppFlow.rows(fresh).filterNotNull())
        assertEquals(AppFlow.rows(fresh), AppFlow.rows(list))
    }

    @Test
    fun aMomentsVideoOpensFullScreenFromTheDetail() {
        MomentsKit.signIn()
        // The video's url is a file path on the backend's base url.
        val video = MomentsMedia(MomentsMediaContent(MossSdk.getBaseUrl() + "/files/1/clip.mp4", 320, 240, 3000, ""), MomentsMediaType.VIDEO.type)
        val post = MomentsKit.post("watch this", listOf(video))
        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)
        val details = Robolectric.buildActivity(MomentsDetailsActivity::class.java, intent).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.rvMoments)
        MomentsKit.waitFor("the detail shows the video") { AppFlow.rows(list).any { it is MomentsVideoData } }

        MomentsKit.tapRow(list, R.id.iv_moments_video) { it is MomentsVideoData }
        val next = shadowOf(details).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, next.component?.className)
        // Building the preview from the intent checks that it starts with what the detail sent.
        Robolectric.buildActivity(PreviewActivity::class.java, next).setup()
    }
}
