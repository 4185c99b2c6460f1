/*
 * Runs one of many unrelated callback actions, chosen by an integer tag, through a single
 * Function1 so a caller can hand it to any API that takes a one-argument lambda. The two
 * constructor objects, target and argument, hold what the action needs, and the invoke parameter
 * supplies the value produced when the callback fires. Each branch casts these three to the types
 * its tag expects, so a tag paired with the wrong objects fails with ClassCastException only at
 * invoke time. Most branches forward to a method on the target, such as call-client events,
 * fragment results, upload progress or activity navigation. The largest branch binds one row of
 * the home conversation list from its model.
 */
package androidx.compose.runtime

import app.moments.ActionRunnable
import android.app.Activity
import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import orzs.faawt.ckj_20260322175801.R
import app.barcode.BarcodeResult
import binding.ActivityCreateGroupBinding
import browser.browserOpen
import co.torvavel.CallClientListener
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ConversationSticky
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.model.MomentsSquareConfig
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.UiModeUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadGroupAvatar
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.util.setVisible as showIf
import com.belvivia.moss.call.group.IncomingCallFragment
import com.belvivia.moss.call.group.OutgoingCallFragment
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.contact.group.GroupInfoActivity
import com.belvivia.moss.contact.group.GroupJoinRequestActivity
import com.belvivia.moss.contact.group.GroupTransferActivity
import com.belvivia.moss.contact.select.ApproveConfirmFragment
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.adapter.OfficialAccountsUnreadTypeToken
import com.belvivia.moss.home.adapter.StickyHeaderManager
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.conversation.ConversationTextPreviewActivity
import com.belvivia.moss.home.conversation.ResendDialogFragment
import com.belvivia.moss.home.model.ConversationRoomItemVO
import com.belvivia.moss.home.model.Draft
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.RoomCallState
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.home.util.DraftStore
import com.belvivia.moss.login.LoginActivity
import com.belvivia.moss.media_preview.SelectPhotoBottomSheet
import com.belvivia.moss.media_preview.uploader.UploadRequest
import com.belvivia.moss.media_preview.uploader.UploadStatus
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsModeFragment
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.GroupMetadata
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TimeUtils
import com.squareup.moshi.JsonAdapter
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.Router
import app.repo.GroupMemberRepo
import app.ui.binding.ChatPanelBinding
import databinding.RecyclerItemHomeConversationRoomBinding
import databinding.RecyclerItemHomeDividerBinding
import databinding.RecyclerItemHomeHeadBinding
import databinding.RecyclerItemHomeStickyBinding
import app.contact.JoinRequestController
import kotlin.jvm.internal.Ref
import photobinding.SelectPhotoBinding
import app.ids.appendSpannable
import app.ids.setSpanAll
import webbinding.ActivityOfficeAccountBinding

/**
 * tag picks the branch in invoke and is fixed for the object's lifetime. target and argument are
 * cast per branch and can be any objects, including null where that branch's cast allows it. For
 * example, tag 26 expects a SendChannel and an UploadRequest.
 */
class CallbackDispatcher(val tag: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    /**
     * Gets its result only through side effects. Every branch that does not throw returns Unit, so
     * callers typed to Unit can ignore the return value. The unchecked casts of generic types,
     * such as Function1<Boolean, Unit> or SendChannel<Any?>, are not verified at runtime beyond
     * the raw class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Tags 0 to 28 are matched explicitly. Any other value, including a negative one, falls
        // through to the else branch at the end.
        when (tag) {
            0 -> throw UnsupportedOperationException()
            1 -> throw UnsupportedOperationException()
            2 -> throw UnsupportedOperationException()
            3 -> throw UnsupportedOperationException()
            4 -> throw UnsupportedOperationException()
            5 -> throw UnsupportedOperationException()
            6 -> throw UnsupportedOperationException()
            7 -> {
                // Replays an app message to the listener passed in as value, so the same
                // dispatcher can be fired once per registered CallClientListener.
                val message = target as String
                val participantId = argument as ParticipantId
                (value as CallClientListener).onAppMessage(message, participantId)
            }

            8 -> {
                // Works like tag 7 but for a participant leaving, with the reason captured at
                // construction time.
                val participant = target as Participant
                val reason = argument as ParticipantLeftReason
                (value as CallClientListener).onParticipantLeft(participant, reason)
            }

            9 -> {
                val activity = target as Activity
                val callback = argument as Function1<Boolean, Unit>?
                val granted = value as Boolean
                // value is the Boolean the callback receives. Settings open only when it is true,
                // but the optional callback is told the outcome in both cases, so a null callback
                // just skips notification.
                if (granted) {
                    ActivityUtils.openAppSettings(activity)
                }
                callback?.invoke(granted)
            }

            10 -> throw UnsupportedOperationException()

            // argument is the String passed as the first parameter of onGroupCallCreated, and
            // value is the CreateGroupCall response that completes it.
            11 -> (target as OutgoingCallFragment).onGroupCallCreated(
                argument as String,
                value as CreateGroupCall
            )

            12 -> throw UnsupportedOperationException()

            13 -> {
                val activity = target as GroupInfoActivity
                // A null metadata sets the name TextView to null, which TextView shows as empty
                // text. The activity's binding must actually be an ActivityCreateGroupBinding or
                // the cast throws.
                val metadata = argument as GroupMetadata?
                (activity.binding as ActivityCreateGroupBinding).groupNameText.text = metadata?.name
            }

            14 -> {
                val activity = target as GroupJoinRequestActivity
                val controller = argument as JoinRequestController
                val approveFragment = ApproveConfirmFragment()
                // The confirm fragment is shown first, then the result listener is registered on
                // the same FragmentManager under "request_group_join_request_key". The listener is
                // tied to the activity's lifecycle, and its nested dispatcher uses tag 16 with the
                // controller and activity.
                approveFragment.show(activity.supportFragmentManager, "ApproveCheckFragment")
                activity.supportFragmentManager.setFragmentResultListener(
                    "request_group_join_request_key",
                    activity,
                    androidx.camera.core.streamsharing.EventResultCallback(16, controller, activity)
                )
            }

            15 -> throw UnsupportedOperationException()

            // Note the reversed roles here: the adapter is the argument and the BindingAdapter is
            // the target. value is the view holder being bound.
            16 -> (argument as ConversationMessageAdapter).onBindMessage(
                target as com.drake.brv.BindingAdapter,
                value as com.drake.brv.BindingAdapter.BindingViewHolder
            )

            17 -> {
                val message = target as GroupNotificationConversationMessage
                val adapter = argument as ConversationMessageAdapter
                // A missing chatId or current user becomes an empty string. The lookup then most
                // likely finds no member, and the no-admin toast is shown.
                val member: GroupMember? = GroupMemberRepo.queryMemberByIdAndPubkey(
                    message.conversation.chatId ?: "",
                    UserManager.getCurrentUser()?.pubkey ?: ""
                )
                // Opens the admins screen only while the current user is still an admin according
                // to the stored member role. Otherwise it shows a toast, so a stale admin
                // notification cannot open admin management.
                if (member != null && member.role == GroupMemberRole.ADMIN.value) {
                    Router.with(adapter.activity)
                        .host("contact")
                        .path("/admins")
                        .putString("groupId", message.conversation.chatId)
                        .forward()
                } else {
                    com.hjq.toast.Toaster.show(R.string.group_manage_no_longer_admin_action_blocked)
                }
            }

            18 -> {
                val adapter = target as ConversationMessageAdapter
                val message = argument as FileConversationMessage
                // The work is posted through runOnUiThread, so it runs immediately when the
                // callback already fires on the main thread and is queued otherwise.
                adapter.activity.runOnUiThread(ActionRunnable(4, adapter, message))
            }

            19 -> {
                val activity = target as FragmentActivity
                val stickyHeaderManager = argument as StickyHeaderManager
                // Binds one home-list row. The model read from the holder decides which of four
                // layouts is filled: a header, a conversation room, the pinned-chats toggle or a
                // divider. Other model types leave the row untouched.
                val holder = value as com.drake.brv.d_2.a_2
                val empty = ""
                val itemView = holder.a
                val model: Any? = holder.w()
                // Each layout reads holder.x as its binding class. If it is null, the code calls
                // the generated static bind(View) through reflection and stores the result back,
                // so only the first bind pays for the reflective call. A non-null holder.x of a
                // different binding class would make the cast throw.
                if (model is HeaderItem) {
                    val binding = holder.x as RecyclerItemHomeHeadBinding?
                        ?: (RecyclerItemHomeHeadBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as RecyclerItemHomeHeadBinding).also { holder.x = it }
                    binding.searchText.setHint(model.name)
                } else if (model is ConversationRoomItemVO) {
                    val binding = holder.x as RecyclerItemHomeConversationRoomBinding?
                        ?: (RecyclerItemHomeConversationRoomBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as RecyclerItemHomeConversationRoomBinding).also { holder.x = it }
                    val nameText = binding.nameText
                    val itemBackground = binding.itemBackground
                    val contentText = binding.contentText
                    val avatarImage = binding.avatarImage
                    val callIcon = binding.callIcon
                    val sendStateView = binding.sendStateView
                    val unreadBadge = binding.unreadBadge
                    // Both backgrounds are set explicitly, not just the sticky one, so a recycled
                    // row that was sticky before does not keep the sticky background.
                    if (model.dto.isSticky == true) {
                        itemBackground.setBackgroundResource(R.drawable.bg_conversation_sticky)
                    } else {
                        itemBackground.setBackgroundResource(R.drawable.bg_container)
                    }
                    // Group rooms use the group avatar loader, official-account rooms use a fixed
                    // local icon with no pubkey, and every other type loads by pubkey and avatar
                    // URL.
                    if (model.dto.chatType == ConversationRoomType.PRIVATE_GROUP.value) {
                        avatarImage.loadGroupAvatar(model.dto.userAvatar)
                    } else if (model.dto.chatType == ConversationRoomType.OFFICE_ACCOUNT.value) {
                        avatarImage.loadAvatar(null, R.drawable.ic_office_account)
                    } else {
                        avatarImage.loadAvatar(model.dto.pubkey, model.dto.userAvatar)
                    }
                    val dto = model.dto
                    val id = dto.id
                    // Reloads the whole draft list on every bind and takes the first draft whose
                    // roomId equals this room's id. A room with a null id can only match a draft
                    // whose roomId is also null.
                    val draft: Draft? = DraftStore.load().firstOrNull { it.roomId == id }
                    // Only the plain-preview branch below replaces this default. Any tagged
                    // preview leaves the state at SUCCESS, which hides the send-state indicator.
                    var state = MessageSendState.SUCCESS
                    val sequence: CharSequence
                    // Tags are picked in a fixed order: transfer, then join request, then mention,
                    // then group notice, then draft. A room that is both mentioned and has a draft
                    // shows only the mention tag. Each tag is a bracketed string colored error_6.
                    // Only the transfer preview passes true to buildPreviewText.
                    if (dto.isTrans) {
                        val label = androidx.databinding.UiHelpers.bracketedLabel(']', R.string.crypto_wallet_cct_transfer_btn, StringBuilder("["))
                        val color = MossSdk.appContext().getColor(R.color.error_6)
                        sequence = label.setSpanAll(com.drake.spannable.span.ColorSpan(color))
                            .appendSpannable(ConversationUtils.buildPreviewText(true, dto))
                    } else if (dto.isRequest) {
                        val label = androidx.databinding.UiHelpers.bracketedLabel(']', R.string.message_tag_alarm_join_request, StringBuilder("["))
                        val color = MossSdk.appContext().getColor(R.color.error_6)
                        sequence = label.setSpanAll(com.drake.spannable.span.ColorSpan(color))
                            .appendSpannable(ConversationUtils.buildPreviewText(false, dto))
                    } else if (dto.isMention) {
                        val label = androidx.databinding.UiHelpers.bracketedLabel(']', R.string.message_tag_alarm_mentioned, StringBuilder("["))
                        val color = MossSdk.appContext().getColor(R.color.error_6)
                        sequence = label.setSpanAll(com.drake.spannable.span.ColorSpan(color))
                            .appendSpannable(ConversationUtils.buildPreviewText(false, dto))
                    } else if (dto.isNotice) {
                        val label = androidx.databinding.UiHelpers.bracketedLabel(']', R.string.message_tag_alarm_group_notice, StringBuilder("["))
                        val color = MossSdk.appContext().getColor(R.color.error_6)
                        sequence = label.setSpanAll(com.drake.spannable.span.ColorSpan(color))
                            .appendSpannable(ConversationUtils.buildPreviewText(false, dto))
                    } else if (draft != null) {
                        val label = androidx.databinding.UiHelpers.bracketedLabel(']', R.string.message_tag_drafts, StringBuilder("["))
                        val color = MossSdk.appContext().getColor(R.color.error_6)
                        sequence = label.setSpanAll(com.drake.spannable.span.ColorSpan(color))
                            .appendSpannable(if (dto.count > 0 && dto.isMute) "[" + dto.count + "] " else "")
                            .appendSpannable(draft.content.toString())
                    } else {
                        // valueOf maps the stored state code to a MessageSendState, which drives
                        // the indicator below.
                        sequence = ConversationUtils.buildPreviewText(false, dto)
                        state = MessageSendState.Companion.valueOf(dto.state)
                    }
                    val preview = Pair(sequence, state)
                    // SUCCESS hides the indicator and stops any animation. FAILED shows the static
                    // error icon and also cancels the animation, so a row recycled from a pending
                    // one stops spinning. PENDING plays the loading animation.
                    when (state) {
                        MessageSendState.SUCCESS -> {
                            sendStateView.hide()
                            sendStateView.cancelAnimation()
                        }

                        MessageSendState.FAILED -> {
                            sendStateView.show()
                            sendStateView.setImageResource(R.drawable.ic_home_msg_error)
                            sendStateView.cancelAnimation()
                        }

                        MessageSendState.PENDING -> {
                            sendStateView.show()
                            sendStateView.setAnimation("send_msg_loading.json")
                            sendStateView.playAnimation()
                        }
                    }
                    // For official accounts the content line prefers newMessage parsed from the
                    // JSON in plaintext. A null plaintext, a parse exception or a null parse
                    // result all fall back to the preview text built above.
                    if (model.dto.chatType == ConversationRoomType.OFFICE_ACCOUNT.value) {
                        val plaintext = model.dto.plaintext
                        if (plaintext != null) {
                            val data = try {
                                val adapter: JsonAdapter<OfficialAccountsUnreadData> =
                                    MoshiUtil.moshiBuild.adapter(OfficialAccountsUnreadTypeToken().type)
                                adapter.fromJson(plaintext)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }
                            if (data != null) {
                                contentText.text = data.newMessage
                            } else {
                                contentText.text = preview.first
                            }
                        } else {
                            contentText.text = preview.first
                        }
                    } else {
                        contentText.text = sequence
                    }
                    // The visibility check reads the value just set, so the styling below runs
                    // only when count is above zero.
                    unreadBadge.showIf(model.dto.count > 0)
                    if (unreadBadge.visibility == View.VISIBLE) {
                        if (!model.dto.isMute && model.dto.chatType != ConversationRoomType.OFFICE_ACCOUNT.value) {
                            val layoutParams = unreadBadge.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            unreadBadge.layoutParams = layoutParams
                            val padding = DisplayUnits.dpToPx(4)
                            unreadBadge.setPadding(padding, 0, padding, 0)
                            unreadBadge.setBackgroundResource(R.drawable.bg_home_item_badge)
                            val count = model.dto.count
                            // Caps the label at three digits: a count of 999 shows "999", and 1000
                            // or more shows "999+". The badge wraps its content with 4dp
                            // horizontal padding.
                            if (count > 999) {
                                unreadBadge.text = "999+"
                            } else {
                                unreadBadge.text = count.toString()
                            }
                        } else {
                            // Muted rooms and official accounts get a fixed 10dp dot with no text
                            // and no padding, so the count is hidden.
                            val layoutParams = unreadBadge.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = DisplayUnits.dpToPx(10)
                            layoutParams.height = DisplayUnits.dpToPx(10)
                            unreadBadge.layoutParams = layoutParams
                            unreadBadge.setPadding(0, 0, 0, 0)
                            unreadBadge.text = ""
                            unreadBadge.setBackgroundResource(R.drawable.bg_home_item_badge_mute)
                        }
                    }
                    // createdAt is formatted on every bind, so the shown time can change between
                    // binds even when the model does not.
                    binding.timeText.text = TimeUtils.conversationRoomTime(model.dto.createdAt)
                    // Team room names are parsed as HTML, with flag 0, so markup in userName is
                    // rendered as styled text. An empty name falls back to the raw id, or to an
                    // empty string when id is null.
                    if (model.dto.chatType == ConversationRoomType.TEAM.value) {
                        val userName = model.dto.userName
                        val title: CharSequence = if (!userName.isNullOrEmpty()) {
                            Html.fromHtml(model.dto.userName, 0)
                        } else {
                            model.dto.id ?: empty
                        }
                        nameText.text = title
                    } else {
                        val userName = model.dto.userName
                        // Other room types show userName as plain text, and fall back to a
                        // shortened form of the id through pubkeyShortKey.
                        nameText.text = if (!userName.isNullOrEmpty()) {
                            model.dto.userName
                        } else {
                            EncodingUtils.pubkeyShortKey(model.dto.id)
                        }
                    }
                    binding.muteIcon.showIf(model.dto.isMute)
                    // The when covers all three RoomCallState values. ON_CALL and ON_CALL_IN
                    // differ only in the tint color, text_color_select versus brand_7. The tint is
                    // reapplied on each bind, because recycled views keep their old color filter.
                    when (model.roomCallState) {
                        RoomCallState.NONE -> callIcon.hide()
                        RoomCallState.ON_CALL -> {
                            callIcon.show()
                            callIcon.setColorFilter(
                                ContextCompat.getColor(activity, R.color.text_color_select),
                                PorterDuff.Mode.SRC_IN
                            )
                        }

                        RoomCallState.ON_CALL_IN -> {
                            callIcon.setColorFilter(
                                ContextCompat.getColor(activity, R.color.brand_7),
                                PorterDuff.Mode.SRC_IN
                            )
                            callIcon.show()
                        }
                    }
                } else if (model is ConversationSticky) {
                    val binding = holder.x as RecyclerItemHomeStickyBinding?
                        ?: (RecyclerItemHomeStickyBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as RecyclerItemHomeStickyBinding).also { holder.x = it }
                    val pinnedText = binding.pinnedText
                    // stickyHeaderManager.isCollapse selects the text and arrow. When collapsed,
                    // the row shows the pinned count with its label and a down arrow, for example
                    // "3 " plus the pinned-chats string. When expanded, it shows the hide-pinned
                    // label with an up arrow.
                    if (stickyHeaderManager.isCollapse) {
                        pinnedText.text = "${model.count} ${R.string.chats_menu_pinned_chats.getStr()}"
                        pinnedText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_home_conversation_top_left, 0, R.drawable.ic_arrow_bottom, 0
                        )
                    } else {
                        pinnedText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_home_conversation_top_left, 0, R.drawable.ic_arrow_top, 0
                        )
                        pinnedText.text = R.string.chats_menu_hide_pinned_chats.getStr()
                    }
                } else if (model is Divider) {
                    val binding = holder.x as RecyclerItemHomeDividerBinding?
                        ?: (RecyclerItemHomeDividerBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as RecyclerItemHomeDividerBinding).also { holder.x = it }
                    val divider = binding.divider
                    // A start value of 2 picks the plain divider background, and every other value
                    // picks the sticky-section divider.
                    if (model.start == 2) {
                        divider.setBackgroundResource(R.drawable.bg_home_divider)
                    } else {
                        divider.setBackgroundResource(R.drawable.bg_home_sticky_divider)
                    }
                }
            }

            // argument is the message text, sent as captured when the dispatcher was built rather
            // than read from the input at invoke time.
            20 -> (target as ConversationFragment).sendTextMessage(argument as String)

            21 -> {
                val fragment = target as ConversationFragment
                val text = argument as CharSequence
                val result = value as ActivityResult
                // value is the result of the member picker. A missing Intent, a missing extra or
                // an empty array leaves the input untouched.
                val selectedPubkeys = result.data?.getStringArrayExtra("selectedPubkeys")
                if (selectedPubkeys != null && selectedPubkeys.isNotEmpty()) {
                    // Removes the last character of the captured text before inserting mentions.
                    // This assumes the input still ends with that text; if text is empty, the
                    // delete range becomes -1 to 0.
                    fragment.mBinding.conversationInput.text?.delete(text.length - 1, text.length)
                    fragment.mentionMembers(selectedPubkeys)
                }
            }

            22 -> (target as ConversationTextPreviewActivity).browserOpen(argument as String)

            23 -> {
                val dialog = target as ResendDialogFragment
                val localPath = argument as String
                val res = value as FileUploadRes
                val empty = ""
                // value is the upload response for a resend. The stored extra of the conversation
                // is decoded so its cover can be paired with the uploaded cover.
                val extra: MessageExtra? = ConversationUtils.MessageExtra(
                    dialog.conversation?.extra,
                    dialog.conversation?.type
                )
                // Maps the uploaded cover and file to their local cache entries
                val cover = res.cover
                // The cover mapping is written only when both the uploaded cover and the local
                // extra cover are non-blank. Otherwise only the main file mapping below is
                // recorded.
                if (cover != null && !cover.isBlank() && extra != null) {
                    val extraCover = extra.cover
                    if (extraCover != null && !extraCover.isBlank()) {
                        FileCache.writeFileMap(res.cover ?: "", extra.cover ?: "")
                    }
                }
                // Records the uploaded URL against the local path, using an empty key when fileUrl
                // is null. plaintext is then set to the URL before resendMessage runs, so the
                // resend uses the uploaded location.
                FileCache.writeFileMap(res.fileUrl ?: empty, localPath)
                dialog.conversation?.plaintext = res.fileUrl
                dialog.resendMessage(res.cover)
                dialog.loadingDialog?.dismiss()
                // The state-loss-tolerant dismiss is still wrapped in a try block, so an exception
                // here is passed to L.e and the callback continues to return normally.
                try {
                    dialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    L.e(e)
                }
            }

            24 -> {
                val activity = target as LoginActivity
                val state = argument as UiState<*>
                // Applies the user's UI mode only on API levels above Q. The cast assumes argument
                // is a UiState.Success holding a User; any other state throws here before the
                // activity can finish.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    UiModeUtils.applyUiMode(activity, ((state as UiState.Success<*>).data as User).uiMode)
                }
                // Dismisses the login fragment, if present, before finishing, so it is not left
                // attached to a finishing activity.
                activity.loginFragment?.dismissSafely()
                activity.finish()
            }

            25 -> {
                // target is a captured mutable reference, so writing element here updates the
                // variable in the enclosing code that created this dispatcher.
                val scannedText = target as Ref.ObjectRef<String>
                val sheet = argument as SelectPhotoBottomSheet
                val results = value as List<*>
                // Only the first scan result is used. An empty list, or a first result whose
                // rawValue is null, leaves both the reference and the QR entries unchanged.
                val first = results.getOrNull(0) as BarcodeResult?
                if (first != null) {
                    val rawValue = first.barcode.rawValue
                    if (rawValue != null) {
                        scannedText.element = rawValue
                        val qrCodeScan = (sheet.binding as SelectPhotoBinding).qrCodeScan
                        qrCodeScan.show()
                        val qrCodeDivider = (sheet.binding as SelectPhotoBinding).qrCodeDivider
                        qrCodeDivider.show()
                    }
                }
                L.e(results.size.toString())
            }

            26 -> {
                // Turns each progress callback into an Uploading status for the request's uploadId
                // on the channel.
                val channel = target as kotlinx.coroutines.channels.SendChannel<Any?>
                val request = argument as UploadRequest
                val progress = value as Float
                // trySend does not suspend, and its result is ignored, so a progress update is
                // silently dropped when the channel is full or closed.
                channel.trySend(UploadStatus.Uploading(request.uploadId, progress))
            }

            27 -> {
                val fragment = target as CreateMomentsModeFragment
                val activity = argument as FragmentActivity
                // value must be an ArrayList of picked media. The activity captured as argument is
                // passed on with it to deliverMedia.
                fragment.deliverMedia(value as ArrayList<com.luck.picture.lib.entity.LocalMedia>, activity)
            }

            // Passes the activity, the square config and the list received as value to the static
            // applyCache.
            28 -> MomentsSquareActivity.applyCache(
                target as MomentsSquareActivity,
                argument as MomentsSquareConfig,
                value as ArrayList<Any>
            )

            else -> {
                // Any unmatched tag loads argument as a URL into the office-account WebView. It
                // requires target to be an OfficeAccountActivity whose binding is available.
                val activity = target as OfficeAccountActivity
                val url = argument as String
                activity.requireBinding().officeAccountWeb.loadUrl(url)
            }
        }
        return Unit
    }
}
