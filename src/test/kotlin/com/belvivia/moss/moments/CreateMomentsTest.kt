package com.belvivia.moss.moments

import android.widget.EditText
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.moments.util.CreateMomentsDraftStore
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class CreateMomentsTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun myFeed(pubkey: String) = runBlocking {
        MomentsRepository.apiService.fetchTargetUserMomentsList(mapOf("targetPubkey" to pubkey), null, "1").execute().body()!!.data!!.postList.orEmpty()
    }

    @Test
    fun aTextMomentIsPostedFromTheCreateScreen() {
        val me = MomentsKit.signIn()
        val create = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.createMomentsInput).setText("hello moments")
        create.findViewById<android.view.View>(R.id.toolbar_confirm).performClick()
        assertTrue(create.isFinishing)
        MomentsKit.waitFor("the backend holds the moment") { myFeed(me.pubkey).isNotEmpty() }
        assertEquals("hello moments", myFeed(me.pubkey).single().content)
    }

    @Test
    fun aSavedDraftComesBackAndADiscardedOneDoesNot() {
        MomentsKit.signIn()
        val first = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.createMomentsInput).setText("half a thought")
        first.findViewById<android.view.View>(R.id.toolbar_cancel).performClick()
        MomentsKit.confirmDialog(first)
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        assertEquals("half a thought", second.findViewById<EditText>(R.id.createMomentsInput).text.toString())
        second.findViewById<android.view.View>(R.id.toolbar_cancel).performClick()
        MomentsKit.cancelDialog(second)
        assertTrue(CreateMomentsDraftStore.load().isEmpty())

        val third = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        assertEquals("", third.findViewById<EditText>(R.id.createMomentsInput).text.toString())
    }
}
