/*
 * Robolectric tests for the create-moment screen: posting text, saving and discarding drafts,
 * restoring a long draft at full height, adding a photo from the album, and previewing and
 * deleting picked photos or a video. The draft store holds state across tests, so it is cleared
 * after each one, together with the local server. The media tests chain four helpers in order:
 * createWithMedia opens the screen with files, openPreview taps a tile and moves the create screen
 * to the back, tapDelete acts in the preview, and backToCreate destroys the preview before
 * restarting the create screen and reading its grid.
 */
package com.belvivia.moss.moments

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsModeFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.media_preview.MediaDeleteBottomSheetFragment
import com.belvivia.moss.media_preview.MomentsLocalPreviewActivity
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.moments.util.CreateMomentsDraftStore
import kotlinx.coroutines.runBlocking
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType
import java.io.File
import moments.repository.MomentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CreateMomentsTest {

    private val server = LocalServer().start(18080)

    /** The draft store keeps its list in memory for the whole JVM: a draft left by one test must not reach the next. */
    @After
    fun stop() {
        server.stop()
        CreateMomentsDraftStore.clear()
    }

    /**
     * Runs the feed request synchronously with execute(); a missing body or data throws, and a
     * null post list counts as empty.
     */
    private fun myFeed(pubkey: String) = runBlocking {
        MomentsRepository.apiService.fetchTargetUserMomentsList(mapOf("targetPubkey" to pubkey), null, "1").execute().body()!!.data!!.postList.orEmpty()
    }

    @Test
    fun aTextMomentIsPostedFromTheCreateScreen() {
        val me = MomentsKit.signIn()
        val create = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.createMomentsInput).setText("hello moments")
        AppFlow.tap(create.findViewById(R.id.toolbar_confirm))
        // Confirm closes the screen at once; the post then reaches the backend, so the feed is
        // polled below.
        assertTrue(create.isFinishing)
        MomentsKit.waitFor("the backend holds the moment") { myFeed(me.pubkey).isNotEmpty() }
        // single() also fails if the moment was posted twice.
        assertEquals("hello moments", myFeed(me.pubkey).single().content)
    }

    @Test
    fun aSavedDraftComesBackAndADiscardedOneDoesNot() {
        MomentsKit.signIn()
        val first = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.createMomentsInput).setText("half a thought")
        // Cancel with text in the box asks whether to keep it; confirmDialog keeps it as a draft.
        AppFlow.tap(first.findViewById(R.id.toolbar_cancel))
        MomentsKit.confirmDialog(first)
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        assertEquals("half a thought", second.findViewById<EditText>(R.id.createMomentsInput).text.toString())
        AppFlow.tap(second.findViewById(R.id.toolbar_cancel))
        // Here cancelDialog discards the draft, so the store must be empty and the third screen
        // must open blank.
        MomentsKit.cancelDialog(second)
        assertTrue(CreateMomentsDraftStore.load().isEmpty())

        val third = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        assertEquals("", third.findViewById<EditText>(R.id.createMomentsInput).text.toString())
    }

    @Test
    fun aLongSavedDraftShowsAllItsLinesWhenTheScreenOpensAgain() {
        MomentsKit.signIn()
        val first = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.createMomentsInput).setText((1..8).joinToString("\n") { "line $it" })
        AppFlow.tap(first.findViewById(R.id.toolbar_cancel))
        MomentsKit.confirmDialog(first)

        val second = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        // Lets main-looper work posted within the next 100 ms run before the screen is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        AppFlow.layOutOnScreen(second.window.decorView)
        val input = second.findViewById<EditText>(R.id.createMomentsInput)
        // The box must be at least eight line heights tall, so a box that shows fewer lines of the
        // restored draft fails.
        assertTrue("input height ${input.height}", input.height >= 8 * input.lineHeight)
    }

    /** The create screen as the route opens it with media picked in the album (photos, or a video), and the files. */
    private fun createWithMedia(count: Int, type: MomentsMediaType = MomentsMediaType.IMAGE): Pair<ActivityController<CreateMomentsActivity>, List<File>> {
        val app = RuntimeEnvironment.getApplication()
        // Each media file is a small file named media1 to mediaN in the cache.
        val files = (1..count).map { File(app.cacheDir, "media$it").apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        // putParcelableArrayListExtra needs an ArrayList, hence the copy.
        val picked = ArrayList(files.map { CreateMomentsMedia(it.path, type.type, 100, 100, 3000, "") })
        val intent = Intent(app, CreateMomentsActivity::class.java).putParcelableArrayListExtra("mediaList", picked)
        // The controller is returned rather than the activity so callers can drive its lifecycle
        // (pause, stop, restart, destroy).
        return Robolectric.buildActivity(CreateMomentsActivity::class.java, intent).setup() to files
    }

    @Test
    fun theAddTileOpensTheAlbumAndThePickedPhotoJoinsTheGrid() {
        MomentsKit.signIn()
        val (create, photos) = createWithMedia(1)
        val grid = create.get().findViewById<RecyclerView>(R.id.createMomentsRecycler)
        val screen = grid.resources.displayMetrics
        // The add tile is the grid row whose model has the ADD type.
        val add = MomentsKit.rowView(grid, R.id.create_moments_item_media, screen.widthPixels, screen.heightPixels) { (it as CreateMomentsMedia).type == MomentsMediaType.ADD.type } as ImageView
        assertNotNull(add.drawable)
        AppFlow.tap(add)
        val sheet = create.get().supportFragmentManager.findFragmentByTag("CreateMomentsModeFragment") as CreateMomentsModeFragment
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // The file set here is the one the grid must gain after the album tap, so it has to be set
        // before that tap.
        PictureSelector.result = listOf(LocalMedia().apply { realPath = picked.path; mimeType = "image/jpeg"; size = picked.length() })
        AppFlow.tap(sheet.requireView().findViewById(R.id.createMomentsModeAlbum))
        shadowOf(Looper.getMainLooper()).idle()
        // The grid keeps the existing photo, adds the picked one after it, and ends with the add
        // tile, whose url is "".
        assertEquals(listOf(photos[0].path, picked.path, ""), MomentsKit.models(grid).map { (it as CreateMomentsMedia).url })
        // mediaList holds only real media, so the add tile is not in it.
        assertEquals(listOf(photos[0].path, picked.path), create.get().mediaList.map { it.url })
        create.pause().stop().destroy()
    }

    /** Taps the tile of [media] in the create screen and opens the preview it starts; the create screen goes to the back. */
    private fun openPreview(create: ActivityController<CreateMomentsActivity>, media: File): ActivityController<MomentsLocalPreviewActivity> {
        val grid = create.get().findViewById<RecyclerView>(R.id.createMomentsRecycler)
        val screen = grid.resources.displayMetrics
        val tile = MomentsKit.rowView(grid, R.id.create_moments_item_media, screen.widthPixels, screen.heightPixels) { (it as? CreateMomentsMedia)?.url == media.path }
        // A video's tile has its play icon over its centre; the icon takes no touch, so a tap there reaches the tile.
        AppFlow.tap((tile.parent as android.view.View).findViewById<android.view.View>(R.id.create_moments_item_play).takeIf { it.isShown } ?: tile)
        // Robolectric records the started activity without launching it; the preview is built
        // below from that same intent.
        val opened = shadowOf(create.get()).nextStartedActivity
        assertEquals(MomentsLocalPreviewActivity::class.java.name, opened.component?.className)
        // Pausing and stopping the create screen reflects its move to the back while the preview
        // is in front.
        create.pause().stop()
        return Robolectric.buildActivity(MomentsLocalPreviewActivity::class.java, opened).setup()
    }

    /** Taps the preview's delete icon and then the sheet's delete (or cancel) button. */
    private fun tapDelete(preview: MomentsLocalPreviewActivity, confirm: Boolean) {
        AppFlow.tap(preview.findViewById(R.id.toolbar_menu_img))
        val sheet = preview.supportFragmentManager.findFragmentByTag("MediaDeleteBottomSheetFragment") as MediaDeleteBottomSheetFragment
        AppFlow.tap(if (confirm) sheet.binding.btnDelete else sheet.binding.btnCancel)
        // Runs the work the button posted, so the delete's effects are in place before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Closes the preview and brings the create screen back; gives the urls of its tiles (the add tile as ""). */
    private fun backToCreate(preview: ActivityController<MomentsLocalPreviewActivity>, create: ActivityController<CreateMomentsActivity>): List<String> {
        // The preview is destroyed before the create screen restarts, which is the order of
        // returning from it.
        preview.pause().stop().destroy()
        create.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return MomentsKit.models(create.get().findViewById(R.id.createMomentsRecycler)).map { (it as CreateMomentsMedia).url }
    }

    @Test
    fun aPickedPhotoIsPreviewedAndRemovedBeforePosting() {
        MomentsKit.signIn()
        val (create, photos) = createWithMedia(2)
        val preview = openPreview(create, photos[1])
        assertTrue(AppFlow.barAtTop(preview.get().rootBinding.momentsLocalPreviewToolbar))
        // The second photo was tapped, so the pager opens at index 1.
        assertEquals(1, preview.get().rootBinding.viewPager.currentItem)
        tapDelete(preview.get(), confirm = true)
        // One photo remains, so the preview stays open and its pager shrinks to one page.
        assertFalse(preview.get().isFinishing)
        assertEquals(1, preview.get().rootBinding.viewPager.adapter!!.itemCount)

        assertEquals(listOf(photos[0].path, ""), backToCreate(preview, create))
        assertEquals(listOf(photos[0].path), create.get().mediaList.map { it.url })
        create.pause().stop().destroy()
    }

    @Test
    fun aCancelledDeleteKeepsTheVideoAndDeletingItClosesThePreviewAndBringsBackTheAddTile() {
        MomentsKit.signIn()
        val (create, videos) = createWithMedia(1, MomentsMediaType.VIDEO)
        // With a video picked, the grid shows no add tile.
        assertEquals(listOf(videos[0].path), MomentsKit.models(create.get().findViewById(R.id.createMomentsRecycler)).map { (it as CreateMomentsMedia).url })
        val preview = openPreview(create, videos[0])
        tapDelete(preview.get(), confirm = false)
        assertFalse(preview.get().isFinishing)
        assertEquals(1, preview.get().rootBinding.viewPager.adapter!!.itemCount)

        tapDelete(preview.get(), confirm = true)
        // Deleting the only item leaves nothing to preview, so the preview finishes.
        assertTrue(preview.get().isFinishing)
        assertEquals(listOf(""), backToCreate(preview, create))
        // With no media and no text left, the post button is disabled.
        assertFalse(create.get().findViewById<android.view.View>(R.id.toolbar_confirm).isEnabled)
        create.pause().stop().destroy()
    }
}
