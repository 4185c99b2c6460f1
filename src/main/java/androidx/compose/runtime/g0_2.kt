package androidx.compose.runtime

import android.content.Intent
import android.graphics.ImageDecoder
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import binding.GroupJoinRequestBinding
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.home.adapter.StickyHeaderManager
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.login.RegisterActivity
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.model.schema.Contact
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DBContact
import com.belvivia.moss.sdk.model.schema.DBContactRelationship
import com.belvivia.moss.sdk.model.schema.DBConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DBDeletedEvent
import com.belvivia.moss.sdk.model.schema.DeletedEvent
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.wallet.settings.security.limit.DispatchingLambda
import com.tencent.wcdb.winq.ExpressionOperable
import com.xiaojinzi.component.impl.Router
import app.wallet.ui.BindingDispatcher
import kotlin.Function0 as Callback2
import app.contact.JoinRequestController
import moments.ReplyItemBinder
import okio.buffer
import app.repo.BaseRepo
import app.repo.ContactRepo
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.DeletedEventRepo
import app.repo.UserMetadataRepo
import java.io.IOException
import kotlin.jvm.functions.Function1

/**
 * Each instance runs one fixed action picked by a, with b and c as its two inputs. Every branch
 * casts them to the types it needs, so a wrong pairing fails with ClassCastException when invoked.
 */
class g0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Callback2 {
    /**
     * Any a outside 0 to 28 runs the deleted-event branch at the end.
     */
    override fun invoke(): Any? = when (a) {
        0 -> {
            val composer = b as h0_2
            val entry = c as e4_2
            composer.f0(entry.a, entry.g, entry.b, true)
            Unit
        }
        1 -> {
            val set = b as androidx.collection.z2_2
            val scope = c as l1_2
            val elements = set.b
            val metadata = set.a
            // The last metadata word is never scanned. If metadata holds fewer than two words,
            // nothing is visited.
            val lastIndex = metadata.size - 2
            // Walks the metadata groups of the set and passes every occupied slot's element on.
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each byte whose high bit is set and low bit is clear counts as empty or
                    // deleted. A group where all eight bytes are like that is skipped.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // This is 8 for every group except the last, where it is 7. For example, i
                        // = 2 and lastIndex = 3 gives inv(-1) = 0, so 8 - 0. i = lastIndex gives
                        // inv(0) = -1, and ushr 31 of that is 1, so 8 - 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A byte below 128 has its high bit clear, which marks an occupied
                            // slot.
                            if ((slot and 0xffL) < 128L) {
                                // Group i covers elements i*8 to i*8+7, so slot 2 of group 3 is
                                // element 26.
                                scope.p(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        // Only the last group yields a count other than 8, so this ends the walk
                        // after it.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }
        2 -> {
            val info = b as androidx.compose.runtime.tooling.i_2
            val composer = info.a
            val table = composer.c
            var frames: Collection<Any?> = emptyList()
            if (composer.C) {
                var location: androidx.compose.runtime.tooling.t_2? = null
                val reader = table.e()
                try {
                    var group = 0
                    // Finds the first group whose node or slot holds the searched object.
                    search@ while (group < table.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === c || (node as? w6_2)?.a === c) {
                                location = androidx.compose.runtime.tooling.t_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val start = i7_2.c(groups, group)
                        val next = group + 1
                        // Groups take five ints each. A group's slots run up to where the next
                        // group's slots start, and the last group's slots run to reader.e.
                        val count = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                        for (slot in 0 until count) {
                            val data = reader.h(group, slot)
                            if (data === c || (data as? w6_2)?.a === c) {
                                location = androidx.compose.runtime.tooling.t_2(group, slot)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // The reader is closed even when the search throws.
                    reader.c()
                }
                if (location != null) {
                    val group = location.a
                    val slot = location.b
                    // This is checked again before a second reader is opened for the frame lookup.
                    if (composer.C) {
                        val slotReader = table.e()
                        try {
                            frames = androidx.compose.runtime.tooling.b_2.c(slotReader, group, slot)
                        } finally {
                            slotReader.c()
                        }
                    }
                    // The composer's own frames come first. If the object is never found, the
                    // result stays an empty list.
                    frames = composer.h0() + frames
                }
            }
            frames
        }
        3 -> {
            val chain = c as aws.sdk.kotlin.runtime.auth.credentials.profile.d_2
            val leaf = chain.a
            "Resolving credentials from " + when (leaf) {
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.d_2 -> "named source " + leaf.a
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.a_3 -> "static credentials"
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.g_2 -> "web identity token"
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.f_2 -> "single sign-on (session)"
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.b_2 -> "single sign-on (legacy)"
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.c_2 -> "aws login"
                is aws.sdk.kotlin.runtime.auth.credentials.profile.a_2.e_2 -> "process"
            }
        }
        // A Throwable that is not an a_2 fails the cast here instead of producing a message.
        4 -> "IMDS error: statusCode=${
            b as aws.smithy.kotlin.runtime.http.e0_2
        }; ${
            ((c as Throwable) as aws.sdk.kotlin.runtime.config.imds.a_2).message
        }"
        5 -> "resolved region (${
            b as String
        }) from ${
            c as aws.smithy.kotlin.runtime.client.region.a_2
        } "
        6 -> "unable to load region from ${
            b as aws.smithy.kotlin.runtime.client.region.a_2
        }: ${
            (c as Exception).message
        }"
        7 -> "Launched coroutine ${
                b as kotlinx.coroutines.p2_2
            } to monitor ${
                c as okhttp3.n_2
            }"
        8 -> {
            Router.with(
                (b as ReplyItemBinder).owner
            )
                .host("contact")
                .path("/profile")
                .putString(
                    "pubkey",
                    (c as MomentsRealReplyData).replyToPubkey
                )
                .forward()
            Unit
        }
        9 -> {
            val decoder = b as coil.decode.u_2
            val flag = c as kotlin.jvm.internal.Ref.BooleanRef
            val imageDecoderRef = kotlin.jvm.internal.Ref.ObjectRef<ImageDecoder?>()
            var source: coil.decode.z_2 = decoder.a
            if (coil.decode.q_2.a(source.p())) {
                val buffered = coil.decode.p_2(source.p()).buffer()
                val context = decoder.b.a
                source = coil.decode.d0_2(buffered, coil.decode.a0_2(context, 1), null)
            }
            try {
                // The ImageDecoder held in imageDecoderRef, if any, and the source are both closed
                // whether decoding succeeds or throws.
                ImageDecoder.decodeDrawable(decoder.b(source), coil.decode.w_2(imageDecoderRef, decoder, flag))
            } finally {
                imageDecoderRef.element?.close()
                source.close()
            }
        }
        10 -> {
            val activity = b as GroupInfoActivity
            val name = c as String
            val intent = Intent()
            intent.putExtra("name", name)
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, intent)
            activity.finish()
            Unit
        }
        11 -> {
            val activity = b as GroupJoinRequestActivity
            val controller = c as JoinRequestController
            // Nothing changes while select-all is disabled.
            if ((activity.binding() as GroupJoinRequestBinding).selectAll.isEnabled) {
                val adapter = controller.adapter
                val models = adapter.u
                if (models != null) {
                    val requests = models.filterIsInstance<JoinRequestData>()
                    // Only requests that were not yet selected are collected. Only these are
                    // passed to the selected adapter, so entries already there are not handed over
                    // again.
                    val unselected = requests.filterTo(ArrayList()) { !it.isSelected }
                    for (request in unselected) {
                        request.isSelected = true
                    }
                    adapter.g()
                    val selectedAdapter = controller.host.selectedAdapter
                    if (selectedAdapter != null) {
                        com.drake.brv.d_2.D(selectedAdapter, unselected, 6)
                    }
                }
            }
            Unit
        }
        12 -> {
            val manager = b as StickyHeaderManager
            val fragmentActivity = c as androidx.fragment.app.v_2
            val recyclerView: RecyclerView = manager.recyclerView
            com.drake.brv.utils.e_2.f(recyclerView, false, 15)
            com.drake.brv.utils.e_2.g(recyclerView, k0_2(5, fragmentActivity, manager))
        }
        13 -> {
            (b as ConversationFragment).openConversation(c as String)
            Unit
        }
        14 -> {
            ConversationProfileActivity.applyBundle(
                c as ConversationProfileActivity,
                b as Bundle
            )
            Unit
        }
        15 -> {
            RegisterActivity.onRegisterSuccess(
                b as RegisterActivity,
                (c as UiState.Success<*>).data as User
            )
            Unit
        }
        16 -> {
            val onDone = b as Callback2
            val callback = c as Function1<*, *>
            val flag = kotlin.jvm.internal.Ref.BooleanRef()
            // The flag is read right after u returns, so onDone runs only if the task set it
            // before then.
            DB.get().u(androidx.camera.core.streamsharing.l_2(22, flag, callback))
            if (flag.element) {
                onDone.invoke()
            }
            Unit
        }
        17 -> kotlinx.serialization.descriptors.m_2.d(
            b as String,
            kotlinx.serialization.descriptors.d_2.b_2.a,
            arrayOf<kotlinx.serialization.descriptors.f_2>(),
            kotlinx.serialization.q_2(
                c as kotlinx.serialization.s_2,
                0
            )
        )
        18 -> {
            val serializer = b as kotlinx.serialization.internal.k0_2
            val serialName = c as String
            var descriptor = serializer.b
            // A descriptor is built only when b is null. Element names follow the order of values,
            // so element i matches value i.
            if (descriptor == null) {
                val values = serializer.a
                descriptor = kotlinx.serialization.internal.j0_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
            }
            descriptor
        }
        19 -> kotlinx.serialization.descriptors.m_2.d(
            b as String,
            kotlinx.serialization.descriptors.o_2.d_2.a,
            arrayOf<kotlinx.serialization.descriptors.f_2>(),
            BindingDispatcher(
                c as kotlinx.serialization.internal.y1_2,
                11
            )
        )
        20 -> {
            val descriptor = b as kotlinx.serialization.descriptors.f_2
            val json = c as kotlinx.serialization.json.c_2
            val names = LinkedHashMap<String, Any?>()
            kotlinx.serialization.json.internal.p0_2.e(descriptor, json)
            val count = descriptor.d()
            for (i in 0 until count) {
                descriptor.f(i).filterIsInstance<kotlinx.serialization.json.z_2>().singleOrNull()
            }
            if (names.isEmpty()) emptyMap() else names
        }
        21 -> {
            val connection = b as okhttp3.internal.http2.k_2
            val stream = c as okhttp3.internal.http2.o_2
            try {
                connection.a.e(stream)
            } catch (e: IOException) {
                // Listener failures are logged and the stream is reset with PROTOCOL_ERROR. An
                // IOException from that reset is dropped so the task itself does not throw.
                okhttp3.internal.platform.d_2.a.j(4, "Http2Connection.Listener failure for " + connection.c, e)
                try {
                    stream.d(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        22 -> {
            val reader = b as okhttp3.internal.http2.k_2.d_2
            val settings = c as okhttp3.internal.http2.s_2
            val mergedRef = kotlin.jvm.internal.Ref.ObjectRef<okhttp3.internal.http2.s_2>()
            val connection = reader.`this$0`
            var delta = 0L
            var streamsToNotify: Array<okhttp3.internal.http2.o_2>? = null
            // Locks are taken writer first, then connection. Keep this nesting order wherever both
            // are held.
            synchronized(connection.w) {
                synchronized(connection) {
                    val previous = connection.r
                    val merged = okhttp3.internal.http2.s_2()
                    merged.b(previous)
                    merged.b(settings)
                    mergedRef.element = merged
                    // delta is the change in a() between the old and merged settings. For example,
                    // 65535 before and 131070 after gives 65535 for every open stream.
                    delta = merged.a().toLong() - previous.a()
                    if (delta != 0L && !connection.b.isEmpty()) {
                        // Streams are snapshotted under the lock and adjusted only after both
                        // locks are released.
                        streamsToNotify = connection.b.values.toTypedArray()
                    }
                    // The merged settings replace r before the listener task for branch 23 is
                    // queued on j.
                    connection.r = mergedRef.element
                    okhttp3.internal.concurrent.e_2.c(connection.j, connection.c + " onSettings", 0L, g0_2(23, connection, mergedRef), 6)
                }
                try {
                    connection.w.a(mergedRef.element)
                } catch (e: IOException) {
                    val errorCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR
                    // Failing to write the merged settings shuts the connection down with
                    // PROTOCOL_ERROR for both codes.
                    connection.a(errorCode, errorCode, e)
                }
            }
            val streams = streamsToNotify
            if (streams != null) {
                for (stream in streams) {
                    synchronized(stream) {
                        stream.e += delta
                        // Threads waiting on the stream are woken only when delta is positive. A
                        // negative delta just lowers e.
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        23 -> {
            val connection = b as okhttp3.internal.http2.k_2
            val settingsRef = c as kotlin.jvm.internal.Ref.ObjectRef<*>
            connection.a.c(connection, settingsRef.element as okhttp3.internal.http2.s_2)
            Unit
        }
        24 -> {
            val selfKey = c as String
            val state = RelationShipState.APPLY
            // Quotes are doubled so the key stays inside its SQL string literal.
            val escapedKey = selfKey.replace("'", "''")
            BaseRepo.rawQuery(
                "SELECT  crs1.*  FROM contact_relation_ship AS crs1 JOIN contact_relation_ship AS crs2 ON crs2.state='"
                    + state.value
                    + "' AND crs1.source_key=crs2.target_key AND crs1.target_key=crs2.source_key WHERE crs1.state='"
                    + state.value + "' AND crs1.source_key!='" + escapedKey + "' GROUP BY crs1.source_key",
                DBContactRelationship.allFields()
            )
        }
        25 -> {
            val repo = b as ContactRepo
            val pubkey = c as String
            val database = DB.get()
            // The row is deleted first. Observers then get a Contact carrying only the pubkey.
            database.x("contact", DBContact.pubkey.E(pubkey))
            val localContact = Contact()
            localContact.pubkey = pubkey
            repo.observers.notifyRemoved(localContact)
            val searchRepo = SearchContactRepo
            // The search index entry is removed on the search executor, not on this thread.
            SearchExecutorHolder.execute(androidx.core.telecom.n_2(pubkey, null, searchRepo, 1))
            Unit
        }
        26 -> {
            val repo = b as ContactRepo
            val contact = c as Contact
            val pubkey = contact.pubkey
            val database = DB.get()
            val fields = DBContact.allFields()
            val pubkeyField: ExpressionOperable = DBContact.pubkey
            val existing = database.L(fields, "contact", pubkeyField.E(pubkey)) as Contact?
            val observers = repo.observers
            // This is an upsert keyed by pubkey. An existing row is rewritten and reported as
            // changed, and a new one is inserted and reported as added.
            if (existing != null) {
                DB.get()
                    .g0(contact, DBContact.INSTANCE.allBindingFields(), "contact", pubkeyField.E(contact.pubkey))
                observers.notifyChanged(contact)
            } else {
                DB.get()
                    .O(contact, DBContact.INSTANCE.allBindingFields(), "contact")
                observers.notifyAdded(contact)
                val searchContact = SearchContact()
                searchContact.id = contact.pubkey
                val metadata: UserMetadata? = UserMetadataRepo.find(contact.pubkey)
                // A search entry is added only for newly inserted contacts that already have
                // metadata.
                if (metadata != null) {
                    searchContact.alias = metadata.alias
                    searchContact.name = metadata.showName
                    searchContact.type = 1
                    SearchContactRepo.insert(searchContact)
                }
            }
            Unit
        }
        27 -> {
            val items = b as List<*>
            val repository = c as ConversationRepository
            val task = ItemBindingDispatcher(11, items, repository)
            DatabaseExecutor.execute(DispatchingLambda(task, 17))
            Unit
        }
        28 -> {
            val repo = b as ConversationRoomRepo
            val metadata = c as ConversationRoomMetadata
            val id = metadata.id
            val stored = DB.get()
                .L(
                    DBConversationRoomMetadata.allFields(), "chat_metadata",
                    DBConversationRoomMetadata.id.E(id)
                ) as ConversationRoomMetadata?
            if (stored != null) {
                // A newer barCreatedAt replaces the stored row. On a tie, the greater barEventId
                // wins, with null compared as an empty string. Older or equal data is ignored.
                if (metadata.barCreatedAt > stored.barCreatedAt) {
                    repo.update(metadata)
                } else if (metadata.barCreatedAt == stored.barCreatedAt) {
                    val newEventId = metadata.barEventId ?: ""
                    val storedEventId = stored.barEventId ?: ""
                    if (newEventId.compareTo(storedEventId) > 0) {
                        repo.update(metadata)
                    }
                }
            } else {
                // An unknown id is inserted directly and reported as added, without going through
                // repo.update.
                DB.get()
                    .O(metadata, DBConversationRoomMetadata.INSTANCE.allBindingFields(), "chat_metadata")
                repo.observers.notifyAdded(metadata)
            }
            Unit
        }
        else -> {
            val repo = b as DeletedEventRepo
            val event = c as DeletedEvent
            val id = event.id
            // An event is stored only if no deleted event with the same id exists, so duplicates
            // are ignored.
            if (BaseRepo.queryFirst(DbWriteTask(0, repo, id)) as DeletedEvent? == null) {
                DB.get()
                    .O(event, DBDeletedEvent.INSTANCE.allBindingFields(), "deleted_event")
                val eventId = event.id
                if (eventId != null) {
                    // The follow-up conversation task runs only when the id is non-null. Observers
                    // are told after the insert either way.
                    DatabaseExecutor.execute(ConversationTask2(ConversationRepository, eventId, 4))
                }
                repo.observers.notifyAdded(event)
            }
            Unit
        }
    }
}
