package app.contact

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.SelectContactEvent
import com.belvivia.moss.base.model.eventbus.SelectContactType
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.drake.brv.BindingAdapter
import com.drake.brv.d_2
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import service.SelectContactService

/**
 * Click on a contact list row: selectable rows are toggled and reported to the list's selection
 * callback, a group row opens its chat and a contact row opens the contact's profile, or the send
 * dialog when a contact card or a group card is being shared.
 */
class ContactItemClickHandler(
    private val action: String?,
    private val adapter: d_2,
    private val host: ContactShareListConfig,
    private val mode: Int,
    private val sourceKey: String?,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        when (val model = holder.getModel<Any?>()) {
            is SelectContactItem -> {
                if (!model.isEnable) return
                model.toggleSelect()
                model.time = System.currentTimeMillis()
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                host.callback?.onContactSelectionChanged(model.isSelect, model)
            }
            is SelectConversationRoomItem -> {
                // Picking the payee of a group transfer: the tapped member goes to the transfer, as
                // a member tapped in the search results does.
                if (action == "wallet_group_transfer") {
                    CoroutineEventBus.post(SelectContactEvent(SelectContactType.SELECT, listOf(model.pubkey.orEmpty())))
                    return
                }
                model.toggleSelect()
                model.time = System.currentTimeMillis()
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                host.callback?.onConversationSelectionChanged(model.isSelect, model)
            }
            is GroupMetadataDto -> {
                Router.with(host.activity)
                    .host("conversation")
                    .path("/")
                    .putInt("type", ConversationRoomType.PRIVATE_GROUP.value)
                    .putString("pubkey", model.id)
                    .forward()
            }
            is ContactItemDto -> {
                // Sharing a contact card or a group card: the tapped contact goes to the send
                // dialog for the chat or group it was opened from (as search does).
                if (action == "contact_card_share" || action == "group_member_share") {
                    SelectContactService::class.service()
                        ?.getFragment(host.shareScene, sourceKey.orEmpty(), model.pubkey.orEmpty(), action == "group_member_share")
                        ?.show(host.activity.supportFragmentManager, "SelectContactService")
                    return
                }
                // Picking a wallet recipient: the tapped contact's key goes back to the caller, as the
                // search result of the same pick does.
                if (action == "wallet_account") {
                    host.activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("selectedPubkeys", arrayOf(model.pubkey)))
                    host.activity.finish()
                    return
                }
                Router.with(host.activity)
                    .host("contact")
                    .path("/profile")
                    .putString("pubkey", model.pubkey)
                    .forward()
            }
        }
    }
}
