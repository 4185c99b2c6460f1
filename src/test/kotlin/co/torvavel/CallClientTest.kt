/*
 * Checks, under Robolectric, that two call clients joining the same room URL each list the other
 * as their only remote participant. It then checks that when one leaves, the other is told once,
 * with the leftCall reason, and keeps only itself.
 */
package co.torvavel

import android.os.Looper
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantLeftReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallClientTest {

    @Test
    fun twoClientsInOneRoomSeeEachOtherAndTheOneLeftBehindHearsWhyTheOtherLeft() {
        val url = "http://127.0.0.1:18080/rooms/r1"
        val alice = CallClient(RuntimeEnvironment.getApplication())
        val bob = CallClient(RuntimeEnvironment.getApplication())
        val left = ArrayList<Pair<Participant, ParticipantLeftReason>>()
        alice.addListener(object : CallClientListener {
            override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
                left.add(participant to reason)
            }
        })

        alice.join(url) {}
        bob.join(url) {}
        // Idling the main looper runs what the joins posted there, so the participant lists are
        // read only after both joins have been handled.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails unless exactly one non-local participant is listed, so this also rules out
        // extra or duplicate entries.
        val bobAtAlice = alice.participants().all.values.single { !it.info.isLocal }
        assertEquals(bob.participants().local.id, bobAtAlice.id)
        assertEquals(alice.participants().local.id, bob.participants().all.values.single { !it.info.isLocal }.id)

        bob.leave()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(bobAtAlice.id to ParticipantLeftReason.leftCall), left.map { it.first.id to it.second })
        assertEquals(listOf(alice.participants().local.id), alice.participants().all.keys.toList())
        alice.release()
        bob.release()
    }
}
