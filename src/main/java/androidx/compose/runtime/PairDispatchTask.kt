/*
 * Runs one of many small actions chosen by an integer code, with two untyped arguments that each
 * case casts to the types it needs. Depending on the code, it builds log message strings,
 * navigates to a profile, returns an alias result, selects all join requests, sets up a recycler
 * list, clears a quote, or finishes registration. Other codes query mutual relationships or write
 * contacts, room metadata and deleted events through the shared DB.db handle, then notify the
 * owning repository's data source.
 */
package androidx.compose.runtime

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import binding.GroupJoinRequestBinding
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.home.adapter.StickyHeaderManager
import com.belvivia.moss.home.conversation.ConversationFragment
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
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.tencent.wcdb.winq.ExpressionOperable
import com.xiaojinzi.component.impl.Router
import app.contact.JoinRequestController
import app.moments.MomentsDetailsBinder as ReplyItemBinder
import app.repo.BaseRepo
import app.repo.ContactRepo
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import app.repo.ConversationTask2
import app.repo.DatabaseExecutor
import app.repo.DbWriteTask
import app.repo.DeletedEventRepo
import app.repo.UserMetadataRepo
import kotlin.jvm.functions.Function1
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

/**
 * a picks the branch, and b and c are cast inside that branch, so a caller must pass values of the
 * types that branch expects or a ClassCastException is thrown.
 */
class PairDispatchTask(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function0<Any?> {
    /**
     * Codes 4–7 return a String, 12 returns whatever setup returns, and 24 returns the query
     * result; most other cases return Unit, and any code not listed, including negatives, falls to
     * the deleted-event branch.
     */
    override fun invoke(): Any? = when (a) {
        0 -> throw UnsupportedOperationException()
        1 -> throw UnsupportedOperationException()
        2 -> throw UnsupportedOperationException()
        3 -> throw UnsupportedOperationException()
        // With b = 500 and a Throwable whose message is "timeout" this yields "IMDS error:
        // statusCode=500; timeout"; a null message prints as "null".
        4 -> "IMDS error: statusCode=${
            b
        }; ${
            (c as Throwable).message
        }"
        // b must be a String while c is only string-formatted; the trailing space is part of the
        // result.
        5 -> "resolved region (${
            b as String
        }) from ${
            c
        } "
        6 -> "unable to load region from ${
            b
        }: ${
            (c as Exception).message
        }"
        7 -> "Launched coroutine ${
                b
            } to monitor ${
                c
            }"
        8 -> {
            // Opens the contact profile page for the author being replied to, passing their key
            // under "pubkey" and using the binder's activity as the context.
            Router.with(
                (b as ReplyItemBinder).activity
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
        9 -> throw UnsupportedOperationException()
        10 -> {
            val activity = b as GroupInfoActivity
            val name = c as String
            val intent = Intent()
            // under the key chat details reads the new alias from
            intent.putExtra("alias", name)
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1, intent)
            activity.finish()
            Unit
        }
        11 -> {
            val activity = b as GroupJoinRequestActivity
            val controller = c as JoinRequestController
            // Nothing happens while the select-all control is disabled.
            if ((activity.binding as GroupJoinRequestBinding).selectAll.isEnabled) {
                val adapter = controller.adapter
                val models = adapter.u
                if (models != null) {
                    val requests = models.filterIsInstance<JoinRequestData>()
                    // Only requests that were unselected are collected, so the list passed to the
                    // activity's adapter holds just the ones flipped to selected here.
                    val unselected = requests.filterTo(ArrayList()) { !it.isSelected }
                    for (request in unselected) {
                        request.isSelected = true
                    }
                    adapter.g()
                    val selectedAdapter = activity.adapter
                    if (selectedAdapter != null) {
                        com.drake.brv.d_2.D(selectedAdapter, unselected, 6)
                    }
                }
            }
            Unit
        }
        12 -> {
            val manager = b as StickyHeaderManager
            val fragmentActivity = c as androidx.fragment.app.FragmentActivity
            val recyclerView: RecyclerView = manager.recyclerView
            // The layout is set before setup, and setup's return value becomes this case's result.
            recyclerView.linear()
            recyclerView.setup(AdapterCallbackDispatcher(5, fragmentActivity, manager))
        }
        13 -> {
            (b as ConversationFragment).clearQuote(c as String)
            Unit
        }
        14 -> throw UnsupportedOperationException()
        15 -> {
            // Throws ClassCastException unless the state is a Success carrying a User.
            RegisterActivity.completeRegistration(
                b as RegisterActivity,
                (c as UiState.Success<*>).data as User
            )
            Unit
        }
        16 -> {
            val onDone = b as Function0<*>
            val callback = c as Function1<*, *>
            // The flag starts false and is shared with the callback; onDone runs only if the flag
            // is already true when the call returns, so a change made later is never seen.
            val flag = kotlin.jvm.internal.Ref.BooleanRef()
            DB.db.u(androidx.camera.core.streamsharing.EventResultCallback(22, flag, callback))
            if (flag.element) {
                onDone.invoke()
            }
            Unit
        }
        17 -> throw UnsupportedOperationException()
        18 -> throw UnsupportedOperationException()
        19 -> throw UnsupportedOperationException()
        20 -> throw UnsupportedOperationException()
        21 -> throw UnsupportedOperationException()
        22 -> throw UnsupportedOperationException()
        23 -> throw UnsupportedOperationException()
        24 -> {
            // b is not used here; c is the key excluded from the results as a source.
            val selfKey = c as String
            val state = RelationShipState.APPLY
            // Quotes are doubled so the key stays inside its SQL string literal.
            val escapedKey = selfKey.replace("'", "''")
            // Self-joins the table to keep APPLY rows whose reverse row (source and target
            // swapped) is also APPLY, drops rows sourced from selfKey, and groups so each
            // source_key appears once.
            BaseRepo.queryList(
                "SELECT  crs1.*  FROM contact_relation_ship AS crs1 JOIN contact_relation_ship AS crs2 ON crs2.state='"
                    + state.value
                    + "' AND crs1.source_key=crs2.target_key AND crs1.target_key=crs2.source_key WHERE crs1.state='"
                    + state.value + "' AND crs1.source_key!='" + escapedKey + "' GROUP BY crs1.source_key",
                DBContactRelationship.allFields()
            )
        }
        25 -> throw UnsupportedOperationException()
        26 -> {
            val repo = b as ContactRepo
            val contact = c as Contact
            val pubkey = contact.pubkey
            val database = DB.db
            val fields = DBContact.allFields()
            val pubkeyField: ExpressionOperable = DBContact.pubkey
            // Looks up a stored contact with the same pubkey to decide between update and insert.
            val existing = database.L(fields, "contact", pubkeyField.E(pubkey)) as Contact?
            val observers = repo.dataSource
            if (existing != null) {
                DB.db
                    .g0(contact, DBContact.allBindingFields(), "contact", pubkeyField.E(contact.pubkey))
                // Updates only notify observers; the search index is not touched on this path.
                observers.notifyUpdated(contact)
            } else {
                DB.db
                    .O(contact, DBContact.allBindingFields(), "contact")
                observers.notifyInserted(contact)
                val searchContact = SearchContact()
                searchContact.id = contact.pubkey
                // A null pubkey is looked up as "". The contact is added to search only when
                // metadata exists, stored with type 1.
                val metadata: UserMetadata? = UserMetadataRepo.findByPubkey(contact.pubkey ?: "")
                if (metadata != null) {
                    searchContact.alias = metadata.alias
                    searchContact.name = metadata.showName
                    searchContact.type = 1
                    SearchContactRepo.instance.saveContact(searchContact)
                }
            }
            Unit
        }
        27 -> throw UnsupportedOperationException()
        28 -> {
            val repo = b as ConversationRoomRepo
            val metadata = c as ConversationRoomMetadata
            val id = metadata.id
            val stored = DB.db
                .L(
                    DBConversationRoomMetadata.allFields(), "chat_metadata",
                    DBConversationRoomMetadata.id.E(id)
                ) as ConversationRoomMetadata?
            if (stored != null) {
                // A newer barCreatedAt always wins. For example, incoming 200 over stored 100
                // updates, and incoming 100 over stored 200 is ignored.
                if (metadata.barCreatedAt > stored.barCreatedAt) {
                    repo.updateRoomMetadata(metadata)
                } else if (metadata.barCreatedAt == stored.barCreatedAt) {
                    // On equal timestamps the larger event id wins under string comparison, with
                    // null treated as "". For example, "b" over "a" updates, while equal ids leave
                    // the row as is.
                    val newEventId = metadata.barEventId ?: ""
                    val storedEventId = stored.barEventId ?: ""
                    if (newEventId.compareTo(storedEventId) > 0) {
                        repo.updateRoomMetadata(metadata)
                    }
                }
            } else {
                DB.db
                    .O(metadata, DBConversationRoomMetadata.allBindingFields(), "chat_metadata")
                // Only the insert path notifies here; updates go through updateRoomMetadata.
                repo.dataSource.notifyInserted(metadata)
            }
            Unit
        }
        else -> {
            val repo = b as DeletedEventRepo
            val event = c as DeletedEvent
            val id = event.id
            // A null id is passed as "". The event is inserted and announced only when this call
            // returns null; a non-null result skips all later steps.
            if (BaseRepo.runSafely(DbWriteTask(0, repo, id ?: "")) as DeletedEvent? == null) {
                DB.db
                    .O(event, DBDeletedEvent.allBindingFields(), "deleted_event")
                val eventId = event.id
                if (eventId != null) {
                    // Queued on the executor rather than run inline, so it may finish after
                    // observers are notified; it is skipped when the event has no id.
                    DatabaseExecutor.executor.execute(ConversationTask2(ConversationRepository.instance, eventId, 4))
                }
                repo.dataSource.notifyInserted(event)
            }
            Unit
        }
    }
}
