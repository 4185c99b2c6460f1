/*
 * Sets up a search results list and handles taps on its rows, with the type field choosing the
 * role. With type 0, invoke configures a BRV BindingAdapter: it maps each result model class to a
 * row layout, installs an ItemBindingDispatcher, and registers a click handler on
 * R.id.result_item. That click handler is a new SearchResultBinder carrying the same owner, pubkey
 * and source with type 1. Any nonzero type treats the receiver as a clicked view holder and
 * chooses an action from its model class. The possible actions are a Router route to a
 * conversation or profile, a further SearchActivity, a result returned to the caller, or a contact
 * selection dialog. The owner adapter's activity supplies the query, selection flags and room data
 * that decide which action runs.
 */
package app.search.result

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import com.drake.brv.BindingAdapter
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto
import com.belvivia.moss.sdk.nostr.data.ItemBindingDispatcher
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.RoomItem
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import service.SelectContactService

class SearchResultBinder(
    val owner: SearchResultAdapter,
    val pubkey: String?,
    val source: String?,
    val type: Int) :
    (Any, Any) -> Unit {

    /**
     * Both parameters are untyped, so each branch casts them first, and a caller passing other
     * types gets a ClassCastException.
     */
    override operator fun invoke(receiver: Any, argument: Any) {
        when (type) {
            0 -> {
                receiver as BindingAdapter
                argument as RecyclerView
                receiver.run {
                    addType<TitleItem>(R.layout.recycler_item_result_title)
                    addType<ContactItemDto>(R.layout.recycler_item_result_contact2)
                    addType<SearchConversionResultDto>(R.layout.recycler_item_result_conversation)
                    addType<Divider>(R.layout.item_divider)
                    // MoreItem rows reuse the section title layout, and they are told apart only
                    // at click time.
                    addType<MoreItem>(R.layout.recycler_item_result_title)
                    addType<SearchItem>(R.layout.recycler_item_result_search_contact)
                    addType<EmptyItem>(R.layout.recycler_item_result_no)
                    addType<RoomItem>(R.layout.recycler_item_result_room)
                    // Contacts, group metadata and group members all share this one contact row
                    // layout.
                    addType<GroupContactItemDto>(R.layout.recycler_item_result_contact)
                    addType<GroupMetadataDto>(R.layout.recycler_item_result_contact)
                    addType<GroupMemberDto>(R.layout.recycler_item_result_contact)

                    g = ItemBindingDispatcher(7, pubkey, owner)
                    // Only taps on the view with id result_item reach the click branch, which
                    // receives the same owner, pubkey and source as this binder.
                    onClick(R.id.result_item, block = SearchResultBinder(owner, pubkey, source, 1))
                }
            }
            else -> {
                // The hosting activity is the launching context and the source of the search state
                // used below.
                val item = owner.activity
                val model = (receiver as BindingAdapter.BindingViewHolder).getModel<Any>()
                var selectService: DialogFragment? = null
                when (model) {
                    is SearchConversionResultDto -> {
                        // One match opens the conversation at that message through msgId. More
                        // matches, for example a count of 3, open a new search limited to this
                        // chat using the current query.
                        if (model.count == 1) {
                            model.let {
                                Router.with(item)
                                    .host("conversation")
                                    .path("/")
                                    .putString("pubkey", it.chatId)
                                    .putInt("type", it.roomType)
                                    .putString("msgId", it.id)
                                    .forward()
                            }
                        } else {
                            item.startActivity(SearchActivity.Navigator2.createConversationIntent(item, false, item.query, model.chatId))
                        }
                    }
                    is GroupMetadataDto -> {
                        // A group result opens a private group conversation, passing the group id
                        // in the pubkey extra.
                        Router.with(item)
                            .host("conversation")
                            .path("/")
                            .putInt("type", ConversationRoomType.PRIVATE_GROUP.value)
                            .putString("pubkey", model.id)
                            .forward()
                    }
                    is GroupMemberDto -> {
                        // Group member rows pass the choice back to the owner, with empty strings
                        // used in place of a null action or pubkey.
                        owner.onContactSelected(item, item.selectAction.orEmpty(), model.pubkey.orEmpty())
                    }
                    is ContactItemDto -> {
                        // The group_member source is checked before any selection mode, so it wins
                        // even when a selection mode is set.
                        if (this.source == "group_member") {
                            owner.openGroupMember(item, pubkey, model.pubkey)
                        } else {
                            // The checks run in order: selectContact is tested before
                            // selectAction, so selectContact set to true shows the dialog whatever
                            // the action is.
                            if (item.selectContact) {
                                // The service may return null, in which case the safe call on
                                // selectService shows nothing and the tap has no visible effect.
                                selectService = SelectContactService::class.service()?.getFragment(
                                    item.roomId,
                                    item.sourceKey.orEmpty(),
                                    model.pubkey.orEmpty(),
                                    false
                                )
                                selectService?.show(item.supportFragmentManager, "SelectContactService")
                            } else if (item.selectAction == "group_member_share") {
                                // Same dialog as above, except that the last argument passed to
                                // getFragment is true.
                                selectService = SelectContactService::class.service()?.getFragment(
                                    item.roomId,
                                    item.sourceKey.orEmpty(),
                                    model.pubkey.orEmpty(),
                                    true
                                )
                                selectService?.show(item.supportFragmentManager, "SelectContactService")
                            } else if (item.selectAction == "wallet_account") {
                                // The chosen pubkey goes back as a one-element array under
                                // "selectedPubkeys", and the back press then finishes the
                                // selection screen.
                                item.setResult(Activity.RESULT_OK, Intent().putExtra("selectedPubkeys", arrayOf(model.pubkey)))
                                item.onBackPressed()
                            } else {
                                Router.with(item)
                                    .host("conversation")
                                    .path("/")
                                    .apply {
                                        putInt(
                                            "type",
                                            when {
                                                // model.type is compared with FriendType.GROUP.value
                                                // and with the string form of OFFICE_ACCOUNT's
                                                // value; any other value opens a plain private
                                                // conversation.
                                                model.type == FriendType.GROUP.value -> ConversationRoomType.PRIVATE_GROUP.value
                                                model.type == ConversationRoomType.OFFICE_ACCOUNT.value.toString() -> ConversationRoomType.OFFICE_ACCOUNT.value
                                                else -> ConversationRoomType.PRIVATE.value
                                            })
                                        putString("pubkey", model.pubkey)
                                    }
                                    .forward()
                            }
                        }
                    }
                    is MoreItem -> {
                        // title holds a string resource id. Each known id starts a new search in
                        // its own mode with model.content as the text, and any other id makes the
                        // tap do nothing.
                        when (model.title) {
                            R.string.search_section_more_contacts -> {
                                item.startActivity(SearchActivity.Navigator2.createSearchIntent(item, "more_contact", model.content))
                            }
                            R.string.search_section_more_chat_history -> {
                                item.startActivity(SearchActivity.Navigator2.createSearchIntent(item, "search_conversation", model.content))
                            }
                            R.string.search_section_more_group_chat -> {
                                item.startActivity(SearchActivity.Navigator2.createSearchIntent(item, "group", model.content))
                            }
                        }
                    }
                    is SearchItem -> {
                        // A SearchItem row opens that pubkey's contact profile.
                        Router.with(item)
                            .host("contact")
                            .path("/profile")
                            .putString("pubkey", model.pubkey)
                            .forward()
                    }
                    is RoomItem -> {
                        // A room row forwards its own stored room type unchanged, unlike contact
                        // rows, whose type is mapped first.
                        Router.with(item)
                            .host("conversation")
                            .path("/")
                            .putInt("type", model.type)
                            .putString("pubkey", model.pubkey)
                            .forward()
                    }
                }
            }
        }
    }
}
