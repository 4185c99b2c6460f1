/*
 * Serves as a single function object whose integer type chooses one of four behaviours for the
 * forward and conversation screens: testing whether an item is a date separator whose content is
 * in a given set, sending a friend request to the partner of the open chat, building highlighted
 * expired-link text, and binding one row of a forward list. The payload is cast to a different
 * type in each branch, so the value passed at construction must match the type chosen, or the cast
 * throws ClassCastException. In the binding branch, control first splits on the row model's class,
 * then on the message type, and each type uses its own view binding.
 */
package com.belvivia.moss.home.adapter

import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import coil.load
import com.drake.brv.BindingAdapter
import com.drake.spannable.span.HighlightSpan
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadArticleErrorPlaceholder
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadErrorPlaceholder
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.loadImage
import com.belvivia.moss.base.util.show
import app.ui.binding.ConversationContentStateBinding
import app.ui.binding.ForwardAccountBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageAccountBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageArticleBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageContactCardBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageFileBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageGroupCardBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageImageBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageMultiBinding
import com.belvivia.moss.home.databinding.RecyclerForwardMessageTextBinding
import com.belvivia.moss.home.databinding.RecyclerForwardRoomItemBinding
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.ForwardMessageType
import com.belvivia.moss.home.model.ForwardRealMessage
import com.belvivia.moss.home.model.ForwardRoomInfo
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TimeUtils
import com.hjq.toast.Toaster
import app.repo.ContactRelationshipRepository
import app.repo.UserMetadataRepo
import app.ids.setSpanAll

/**
 * Function object shared by several callers; [type] selects which behaviour [invoke] runs.
 */
class ForwardMessageHandler(
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : (Any?) -> Any? {
    /**
     * The result type depends on the branch: a Boolean for type 0, Unit for type 1 and the binding
     * branch, and whatever setSpanAll returns for type 2.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Matches date separators whose content is in the given set
            0 -> {
                // The cast is unchecked, so a set of another element type is not caught here. Any
                // item that is not a DateConversationMessage gives false without checking the set.
                val selectedMessages = payload as Set<String>
                val item = p1 as IConversationMessage
                item is DateConversationMessage && selectedMessages.contains(item.content)
            }
            // Sends a friend request to the conversation partner
            1 -> {
                val helper = payload as ConversationMessageAdapter
                // The key of the chat partner is passed first and the current user's key second;
                // the lookup below passes them in the reverse order. If the fragment is null,
                // orEmpty supplies the key argument so the call still runs.
                val relationship =
                    ContactRelationshipRepository
                        .findRelationship(helper.fragment?.pubkey.orEmpty(),
                                          UserManager.getCurrentUser()?.pubkey)
                // A request is only sent when no record is found or the found record is marked
                // deleted. Any other record, whatever its state, shows the toast in the else
                // branch instead.
                if (relationship == null || (relationship.deleted)) {
                    val myPubkey = UserManager.getCurrentUser()
                    if (myPubkey != null) {
                        // A fresh relationship in the APPLY state is built, and its remaining
                        // fields are filled in only if a record in the other direction exists.
                        val currentRelationShip = RelationShip(RelationShipState.APPLY.value, "")
                        val relationship1 = ContactRelationshipRepository.findRelationship(myPubkey.pubkey,
                            helper.fragment?.pubkey.orEmpty()
                        )
                        // The deleted and blocked flags and their times are copied from the
                        // existing record so the update carries them over rather than sending
                        // default values. stateTime is set from server time only in this case.
                        if (relationship1 != null) {
                            currentRelationShip.stateTime = MossSdk.serverTime()
                            currentRelationShip.deleted = relationship1.deleted
                            currentRelationShip.deletedTime= relationship1.deletedTime
                            currentRelationShip.blocked = relationship1.blocked
                            currentRelationShip.blockedTime = relationship1.blockedTime
                        }

                        // If the fragment or its pubkey is null, nothing is sent and no toast
                        // appears, so the tap has no visible effect.
                        helper.fragment?.pubkey?.let {
                            NostrClient.updateFriendShip(it, currentRelationShip)
                            Toaster.show(R.string.universal_sent_toast)
                        }
                    }
                } else {
                    Toaster.show(R.string.chat_single_content_block_add_friend_popup)
                }
                // Unit is returned so this branch fits the function's Any? result.
                Unit
            }
            // Builds the blue "expired link" text
            2 -> {
                // The payload binding is only used to reach Resources for the highlight colour.
                val expiredLink = payload as ConversationContentStateBinding
                val spannableString = SpannableString(getStr(R.string.crypto_wallet_cct_payer_chat_receiver_tip_expired_link))
                val colorSpan = HighlightSpan(expiredLink.conversationContent.resources.getColor(R.color.blue))
                // The highlight is applied across the whole string, so the entire expired-link
                // message is coloured.
                spannableString.setSpanAll(colorSpan)
            }
            // Binds a forward list item (target room or forwarded message)
            else -> {
                // For binding, the payload is the adapter and the argument is the view holder
                // being bound.
                val adapter = payload as BindingAdapter
                val holder = p1 as BindingAdapter.BindingViewHolder
                // A model that is neither a room nor a message binds nothing, but the click
                // registration at the end still runs.
                when (val item = holder.getModel<Any?>()) {
                    is ForwardRoomInfo -> {
                        val binding = holder.getBinding<RecyclerForwardRoomItemBinding>()
                        binding.shareRoomName.text = item.name
                        // A null ttl is treated as 0, so only a positive ttl shows the burn label.
                        // The third element of the triple returned by parseTTL becomes its text.
                        if ((item.ttl ?: 0L) > 0L) {
                            binding.shareRoomBurn.text =
                                TimeUtils.parseTTL(item.ttl!!).third
                            binding.shareRoomBurn.show()
                        } else {
                            binding.shareRoomBurn.hide()
                        }
                        // Only private and private-group rooms load an avatar; for any other room
                        // type the avatar view is left as it is.
                        if (item.type == ConversationRoomType.PRIVATE.value) {
                            binding.shareRoomAvatar.loadAvatar(item.id, item.avatar)
                        } else if (item.type == ConversationRoomType.PRIVATE_GROUP.value) {
                            binding.shareRoomAvatar.loadGroupAvatar(item.avatar)
                        }
                    }

                    is ForwardRealMessage -> {
                        // Branches are tested in order and the first match wins, so the LINK and
                        // MULTI forward types are checked before any MessageType value.
                        when {
                            (item.type == ForwardMessageType.LINK.value) -> {
                                val binding =
                                    holder.getBinding<RecyclerForwardMessageTextBinding>()
                                // Gives text such as "[label] content". If content is null, Kotlin
                                // string concatenation writes the word null after the prefix.
                                binding.text.text =
                                    "[${getStr(R.string.se_single_chat_forward_link)}] " + item.content
                            }

                            (item.type == ForwardMessageType.MULTI.value) -> {
                                val binding =
                                    holder.getBinding<RecyclerForwardMessageMultiBinding>()
                                binding.text.setText(item.content)
                            }

                            (item.type == MessageType.TEXT.value) -> {
                                val binding =
                                    holder.getBinding<RecyclerForwardMessageTextBinding>()
                                binding.text.setText(item.content)
                            }

                            (item.type == MessageType.IMAGE.value) -> {
                                val binding = holder.getBinding<RecyclerForwardMessageImageBinding>()
                                // Images show a thumbnail URL built by appendThumbType. Videos
                                // below load the cover, or the content when there is no cover,
                                // without that suffix.
                                binding.shareImage.load(ProxyUrlUtils.appendThumbType(item.content))
                                // Images and videos share one layout, so the duration view is
                                // hidden here explicitly. Otherwise a recycled video row could
                                // leave it visible.
                                binding.shareVideoDuration.hide()
                            }

                            (item.type == MessageType.VIDEO.value) -> {
                                val binding = holder.getBinding<RecyclerForwardMessageImageBinding>()
                                binding.shareImage.load(item.extra?.cover ?: item.content)
                                binding.shareVideoDuration.show()
                                // A null duration sets null text. Otherwise the value is turned
                                // into a Long and treated as milliseconds.
                                binding.shareVideoDuration.text =
                                    item.extra?.duration?.let { TimeUtils.formatMilliseconds(it.toLong()) }
                            }

                            (item.type == MessageType.FILE.value) -> {
                                val binding = holder.getBinding<RecyclerForwardMessageFileBinding>()
                                // A missing size counts as 0 bytes and shows as "0.00 KB".
                                val fileSize = item.extra?.fileSize ?: 0L
                                val fileName = item.extra?.fileName
                                // The size is first turned into KB, and MB is used from 100 KB up.
                                // For example, 204800 bytes gives 200.0 KB, which prints "0.20
                                // MB", while 51200 bytes gives 50.0 and prints "50.00 KB".
                                // String.format uses the default locale, so the decimal separator
                                // can vary.
                                val fileSizeStr = when (val s = fileSize / 1024.0) {
                                    in 100.0..Double.MAX_VALUE -> {
                                        String.format("%.2f MB", s / 1024.0)
                                    }

                                    else -> {
                                        String.format("%.2f KB", s)
                                    }
                                }
                                binding.fileCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                                // The name and size are set after bindFile, so these two texts
                                // replace whatever bindFile may have put in those views.
                                binding.fileCard.bindFile(fileName, "forward")
                                binding.fileCard.binding.fileCardName.text = fileName
                                binding.fileCard.binding.fileCardSize.text = fileSizeStr
                            }

                            (item.type == MessageType.GROUP_CARD.value) -> {
                                val binding =
                                    holder.getBinding<RecyclerForwardMessageGroupCardBinding>()
                                val json = item.content
                                // A null content or a parse failure gives a null group. The
                                // exception is logged, and the name, picture and sharer are then
                                // null.
                                val shareGroup: ShareGroup? = if (json != null) {
                                    try {
                                        val jsonAdapter = MoshiUtil.moshiBuild.adapter(ShareGroup::class.java)
                                        jsonAdapter.fromJson(json)
                                    } catch (e: Exception) {
                                        L.e(e)
                                        null
                                    }
                                } else {
                                    null
                                }
                                // The sharer's display name comes from locally stored metadata. If
                                // the group or metadata is missing, the name is null.
                                val senderMetadata = UserMetadataRepo
                                    .findByPubkey(shareGroup?.sharedPubkey)
                                val senderName = senderMetadata?.realName
                                val groupName = shareGroup?.name
                                val picture = shareGroup?.picture

                                // The container is cleared before inflating, so a recycled holder
                                // does not pile up several group cards.
                                binding.groupCard.removeAllViews()
                                binding.groupCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                                binding.groupCard.inflater.inflate(
                                    R.layout.layout_forward_group_card,
                                    binding.groupCard
                                )
                                // Each required view is looked up in the inflated card, and a
                                // missing one throws with its resource name. The invitation view
                                // is only checked for presence and is not otherwise used.
                                val groupCardAvatar = ViewBindings.findChildViewById<ImageView>(
                                    binding.groupCard, R.id.group_card_avatar
                                ) ?: throw NullPointerException("Missing required view with ID: "
                                    + binding.groupCard.resources.getResourceName(R.id.group_card_avatar))
                                val groupCardInfo = ViewBindings.findChildViewById<TextView>(
                                    binding.groupCard, R.id.group_card_info
                                ) ?: throw NullPointerException("Missing required view with ID: "
                                    + binding.groupCard.resources.getResourceName(R.id.group_card_info))
                                ViewBindings.findChildViewById<TextView>(
                                    binding.groupCard, R.id.group_card_invitation
                                ) ?: throw NullPointerException("Missing required view with ID: "
                                    + binding.groupCard.resources.getResourceName(R.id.group_card_invitation))
                                groupCardAvatar.loadGroupAvatar(picture)
                                // With sender S and group G, the text reads "\"S\" <sender string>
                                // \"G\", <prompt string>". A null sender or group name appears as
                                // the word null inside the quotes.
                                groupCardInfo.setText(
                                    "\"" + senderName + "\" " + getStr(R.string.group_invitation_sender) +
                                        " \"" + groupName + "\", " + getStr(R.string.group_invitation_prompt_action)
                                )
                            }
                            item.type == MessageType.CONTACT_CARD.value -> {
                                val binding = holder.getBinding<RecyclerForwardMessageContactCardBinding>()
                                // The nostr URI in content is turned into a hex pubkey before the
                                // metadata lookup. An unknown contact leaves the pubkey, name and
                                // picture null.
                                val npubHex = EncodingUtils.npubNostrUriToNpubHex(item.content)
                                val metadatum =
                                    UserMetadataRepo.findByPubkey(npubHex)
                                val pubkey: String? = metadatum?.pubkey
                                val name: String? = metadatum?.name
                                val picture: String? = metadatum?.picture
                                // Clearing the container before binding keeps a recycled row from
                                // showing two account views.
                                binding.contactCard.removeAllViews()
                                binding.contactCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                                val accountBinding = ForwardAccountBinding.bind(
                                    binding.contactCard.inflater,
                                    binding.contactCard
                                )
                                // For a contact, the avatar is loaded from the looked-up pubkey
                                // and picture, and the type label is always the contact tag.
                                accountBinding.ivAccountAvatar.loadAvatar(pubkey, picture)
                                accountBinding.tvAccountName.text = name
                                accountBinding.tvAccountType.setText(R.string.message_tag_contact)
                            }

                            (item.type == MessageType.OFFICIAL_ACCOUNT_ARTICLE.value) -> {
                                val binding = holder.getBinding<RecyclerForwardMessageArticleBinding>()
                                // The article stays null if the content is null or fails to parse;
                                // the failure is only logged.
                                var content: OfficeAccountArticleShareInfo? = null
                                val json = item.content
                                if (json != null) {
                                    try {
                                        val jsonAdapter = MoshiUtil.moshiBuild.adapter(OfficeAccountArticleShareInfo::class.java)
                                        content = jsonAdapter.fromJson(json)
                                    } catch (e: Exception) {
                                        L.e(e)
                                    }
                                }
                                // When content is null, none of the views are updated, so they
                                // keep whatever they last showed.
                                if (content != null) {
                                    binding.title.setText(content.title)
                                    binding.description.setText(content.description)
                                    binding.name.setText(content.name)
                                    binding.picture.loadArticleErrorPlaceholder(content.picture)
                                    binding.avatar.loadImage(content.avatar)
                                }
                            }

                            (item.type == MessageType.OFFICIAL_ACCOUNT.value) -> {
                                val binding = holder.getBinding<RecyclerForwardMessageAccountBinding>()
                                // This parses the same way as the article branch but into the
                                // account share model.
                                var content: OfficeAccountShareInfo? = null
                                val json = item.content
                                if (json != null) {
                                    try {
                                        val jsonAdapter = MoshiUtil.moshiBuild.adapter(OfficeAccountShareInfo::class.java)
                                        content = jsonAdapter.fromJson(json)
                                    } catch (e: Exception) {
                                        L.e(e)
                                    }
                                }
                                // The card container is only cleared and rebuilt when parsing
                                // succeeds. On failure its earlier children stay in place.
                                if (content != null) {
                                    val name = content.name
                                    val avatar = content.avatar
                                    binding.contactCard.removeAllViews()
                                    binding.contactCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                                    val contactBinding = ForwardAccountBinding.bind(
                                        binding.contactCard.inflater,
                                        binding.contactCard
                                    )
                                    // Account avatars use the error-placeholder loader rather than
                                    // the pubkey-based avatar loader used for contacts. No type
                                    // label is set here.
                                    contactBinding.ivAccountAvatar.loadErrorPlaceholder(avatar)
                                    contactBinding.tvAccountName.text = name
                                }
                            }
                        }
                    }
                }
                // An empty click handler for the share_room_item id is registered on the adapter
                // every time any row is bound, whatever its model.
                adapter.onClick(R.id.share_room_item) {}
                // Unit is returned so the binding branch matches the function's result type.
                Unit
            }
        }
    }
}
