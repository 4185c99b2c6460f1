/*
 * Bundles many small RecyclerView callbacks behind one function object: the constructor id picks
 * which private method invoke runs, and the two untyped arguments are cast to that method's
 * parameter types. The setup ids build nested BindingAdapters by registering model types and
 * wiring click ids back to new instances of this same class, so a tap on a registered view
 * re-enters invoke with another id. Click handlers read the tapped model, then open screens
 * through Router or activity intents, post events, or requeue a failed moments post. The remaining
 * ids compare contacts or map a conversation message to its row layout, mostly by sender side.
 */
package app.call.adapter

import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import app.moments.InteractiveItemType
import app.moments.InteractiveMoreAllItemType
import app.moments.InteractiveMoreAllSecondaryItemType
import app.moments.InteractiveSecondaryItemType
import app.repo.TaskRepo
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.home.model.CallConversationMessage
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GreetingConversationMessage
import com.belvivia.moss.home.model.GroupCallConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountArticleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.model.VideoConversationMessage
import com.belvivia.moss.moments.manager.CreateMomentsReqTypeToken
import com.belvivia.moss.moments.manager.MomentsSyncQueue
import com.belvivia.moss.moments.model.InteractiveMoreItem
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.UserMomentsPreviewMedia
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.xiaojinzi.component.impl.Router
import java.io.Serializable
import java.lang.reflect.Modifier
import aws.smithy.kotlin.runtime.client.OnBindRowBinder

/**
 * Holds no state other than id, so instances are cheap to create per registration, and a given id
 * runs the same branch every time.
 */
class ConversationRecyclerSetup(private val id: Int) : (Any?, Any?) -> Any? {
  /**
   * Ids 0, 2 and 8 expect an adapter plus a RecyclerView; 1, 3 to 7 and 22 expect a view holder
   * plus an Int; 9 expects two contacts; the rest expect a message plus a position. Passing any
   * other types throws ClassCastException from the casts.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? = when(id) {
    0 -> {
      setupGroupMemberCalls(p1 as BindingAdapter, p2 as RecyclerView)
    }
    1 -> {
      openArticle(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    2 -> {
      setupInteractive(p1 as BindingAdapter, p2 as RecyclerView)
    }
    3 -> {
      openPostDetails(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    4 -> {
      openProfile(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    5 -> {
      openAllInteractive(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    6 -> {
      toggleExpanded(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    7 -> {
      retryPost(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    8 -> {
      setupMomentsPreview(p1 as BindingAdapter, p2 as RecyclerView)
    }
    9 -> {
      compare(p1 as ContactItemDto, p2 as ContactItemDto)
    }
    10 -> {
      getItemType(p1 as GroupCardConversationMessage, p2 as Int)
    }
    11 -> {
      getItemType(p1 as GroupNotificationConversationMessage, p2 as Int)
    }
    12 -> {
      getItemType(p1 as FileConversationMessage, p2 as Int)
    }
    13 -> {
      getItemType(p1 as GroupCallConversationMessage, p2 as Int)
    }
    14 -> {
      getItemType(p1 as TransferConversationMessage, p2 as Int)
    }
    15 -> {
      getItemType(p1 as TextConversationMessage, p2 as Int)
    }
    16 -> {
      getItemType(p1 as TeamConversationMessage, p2 as Int)
    }
    17 -> {
      getItemType(p1 as OfficialAccountConversationMessage, p2 as Int)
    }
    18 -> {
      getItemType(p1 as OfficialAccountArticleConversationMessage, p2 as Int)
    }
    19 -> {
      getItemType(p1 as IncompatibleConversationMessage, p2 as Int)
    }
    20 -> {
      getItemType(p1 as RedPacketConversationMessage, p2 as Int)
    }
    21 -> {
      getItemType(p1 as CallConversationMessage, p2 as Int)
    }
    22 -> {
      onRecallClick(p1 as BindingAdapter.BindingViewHolder, p2 as Int)
    }
    23 -> {
      getItemType(p1 as GreetingConversationMessage, p2 as Int)
    }
    24 -> {
      getItemType(p1 as ChatStartConversationMessage, p2 as Int)
    }
    25 -> {
      getItemType(p1 as ImageConversationMessage, p2 as Int)
    }
    26 -> {
      getItemType(p1 as ContactCardConversationMessage, p2 as Int)
    }
    27 -> {
      getItemType(p1 as VideoConversationMessage, p2 as Int)
    }
    28 -> {
      getItemType(p1 as QuoteConversationMessage, p2 as Int)
    }
    else -> {
      getItemType(p1 as TextPreviewConversationMessage, p2 as Int)
    }
  }

  private fun setupGroupMemberCalls(p: BindingAdapter, it: RecyclerView): Unit {
    // Both branches register a picker that returns the incoming group callee layout, so the row
    // layout is the same whichever branch runs; the check only decides whether p.m or p.l receives
    // the mapping.
    if (Modifier.isInterface(GroupMemberCall::class.java.modifiers)) {
      p.m.put(GroupMemberCall::class, GroupCalleeItemType(2))
    } else {
      p.l.put(GroupMemberCall::class, GroupCalleeItemTypeAlt(2))
    }
    p.g = OnBindRowBinder(23)
  }

  private fun openArticle(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    // The cast throws if the tapped model is not an article share; the forwarded url is the SDK
    // base URL followed by the article page path, with the article id as the id query value.
    val page: OfficeAccountArticleShareInfo = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick") as OfficeAccountArticleShareInfo
    Router.with(p.u).host("office_account").path("/").putString("url", """${MossSdk.getBaseUrl()}/official-account/messages/article/?id=${page
        .articleId}""").forward()
  }

  private fun setupInteractive(p: BindingAdapter, it: RecyclerView): Unit {
    val typeMap = p.l
    if (Modifier.isInterface(MomentsInteractiveItem::class.java.modifiers)) {
      p.m.put(MomentsInteractiveItem::class, InteractiveItemType(2))
    } else {
      typeMap.put(MomentsInteractiveItem::class, InteractiveSecondaryItemType(2))
    }
    if (Modifier.isInterface(InteractiveMoreItem::class.java.modifiers)) {
      p.m.put(InteractiveMoreItem::class, InteractiveMoreAllItemType(2))
    } else {
      typeMap.put(InteractiveMoreItem::class, InteractiveMoreAllSecondaryItemType(2))
    }
    p.g = OnBindRowBinder(27)
    // Each registered click id is routed to a fresh instance of this class: taps on the root
    // re-enter invoke as id 3, taps on the avatar or name as id 4, and taps on the see-all control
    // as id 5.
    p.J(intArrayOf(R.id.interactive_item_root), ConversationRecyclerSetup(3))
    p.J(intArrayOf(R.id.interactive_item_avatar, R.id.interactive_item_name), ConversationRecyclerSetup(4))
    p.J(intArrayOf(R.id.interactive_more_all), ConversationRecyclerSetup(5))
  }

  private fun openPostDetails(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    val model: Any? = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick")
    // A tap on anything other than an interactive item, or on one with no root post id, is
    // silently ignored.
    if (model is MomentsInteractiveItem) {
      val postId: String? = model.rootPost?.postId
      if (postId != null) {
        val context = p.u
        val builder = ActivityIntents.Builder()
        builder.setTargetClass(context, MomentsDetailsActivity::class.java)
        val intent = builder.intent
        intent.putExtra("postId", postId)
        context.startActivity(intent)
      }
    }
  }

  private fun openProfile(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    var pubkey: String? = null
    val model: Any? = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick")
    if (model is MomentsInteractiveItem) {
      val item: MomentsInteractiveItem = model
      // The like author wins; the reply author is used only when there is no like post or it lacks
      // a pubkey, and with neither the tap does nothing.
      pubkey = item.likePost?.authorPubkey
      if (pubkey == null) pubkey = item.replyPost?.authorPubkey
      if (pubkey != null) {
        Router.with(p.u).host("contact").path("/profile").putString("pubkey", pubkey).forward()
      }
    }
  }

  private fun openAllInteractive(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    // Neither the clicked position nor the model is read here; every tap opens the full
    // interactive list with isAll set to true.
    val context = p.u
    val builder = ActivityIntents.Builder()
    builder.setTargetClass(context, MomentsInteractiveActivity::class.java)
    val intent = builder.intent
    intent.putExtra("isAll", true as Serializable)
    context.startActivity(intent)
  }

  private fun toggleExpanded(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    val data: MomentsContentData = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick") as MomentsContentData
    // Mutates the model in place; without the notifyItemChanged below, the flag would change but
    // the row would keep showing its old state until it is rebound for another reason.
    data.isExpanded = !data.isExpanded
    p.v.notifyItemChanged(p.bindingAdapterPosition)
  }

  private fun retryPost(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    val data: MomentsPostStateData = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick") as MomentsPostStateData
    // Only FAILED posts can be retried; setting PENDING straight away means a repeated tap hits
    // this guard and returns.
    if (data.status != TaskStatus.FAILED.status) return
    data.status = TaskStatus.PENDING.status
    val postId: String = data.postId
    // The stored task's params hold the original request as JSON. A missing task, null params, or
    // JSON that Moshi cannot parse (the exception is logged) ends the retry with the status left
    // as PENDING.
    val task: Tasks? = TaskRepo.DEFAULT.query(postId)
    if (task != null) {
      val params: String? = task.params
      if (params != null) {
        val req: CreateMomentsReq? = try {
          val adapter: JsonAdapter<CreateMomentsReq> =
              MoshiUtil.moshiBuild.adapter<CreateMomentsReq>(CreateMomentsReqTypeToken().type)
          adapter.fromJson(params)
        } catch (e: Exception) {
          L.e(e)
          null
        }
        if (req != null) {
          // Rescheduling and the DeleteMomentsPost event both happen before the user check, so
          // they still occur when no user is signed in, while the resubmission below does not.
          TaskRepo.DEFAULT.scheduleTask(postId, false)
          CoroutineEventBus.post(DeleteMomentsPost(postId))
          val currentUser: User? = UserManager.getCurrentUser()
          if (currentUser != null) {
            // The event is rebuilt from the old content and signed with the current user's pubkey
            // and secret key, and the log line pairs the post id with the rebuilt event's id.
            req.event = Event.recreateMomentsEvent(req.event.content, Keys(currentUser
                .pubkey, currentUser.secretKey))
            L.d("""${postId} ${req.event.id}""")
            // Enqueued through MomentsSyncQueue only once the request carries the rebuilt event.
            MomentsSyncQueue.createMoments(req)
          }
        }
      }
    }
  }

  private fun setupMomentsPreview(p: BindingAdapter, it: RecyclerView): Unit {
    val typeMap = p.l
    if (Modifier.isInterface(UserMomentsPreviewMedia::class.java.modifiers)) {
      // Uses the same choice between the two maps as the other setup methods, here mapping preview
      // media to the profile moments binders.
      p.m.put(UserMomentsPreviewMedia::class, ProfileActivity.MomentsLayoutBinder(2))
    } else {
      typeMap.put(UserMomentsPreviewMedia::class, ProfileActivity.MomentsLayoutBinderAlt(2))
    }
    p.g = ActionDispatcher(20)
  }

  private fun compare(p1: ContactItemDto, p2: ContactItemDto): Int {
    // When both Latin names exist, this uses case-sensitive String order: "Ann" against "Bob" is
    // negative, and "b" against "A" is positive because 'b' (98) sorts after 'A' (65). If either
    // name is null, the pair counts as equal and the result is 0.
    return if (p1.nameLatin != null && p2.nameLatin != null) p1.nameLatin!!.compareTo(p2.nameLatin!!)
        else 0
  }

  /**
   * Every layout picker ignores the position argument; most return an end layout for the user's
   * own messages and a start layout otherwise.
   */
  private fun getItemType(p: GroupCardConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_group_card_end else R.layout.recycler_item_conversation_group_card_start

  private fun getItemType(p: GroupNotificationConversationMessage, p1: Int): Int =
      R.layout.recycler_item_conversation_notification

  private fun getItemType(p: FileConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.layout_item_file_message_end else R.layout.layout_item_file_message_start

  /**
   * Group call messages reuse the recall row layout whatever the sender.
   */
  private fun getItemType(p: GroupCallConversationMessage, p1: Int): Int =
      R.layout.recycler_item_conversation_recall

  private fun getItemType(p: TransferConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_transfer_end else R.layout.recycler_item_conversation_transfer_start

  private fun getItemType(p: TextConversationMessage, p1: Int): Int =
      if (!p.isSelf) R.layout.recycler_item_conversation_text_message_start else R.layout.recycler_item_conversation_text_message_end

  /**
   * Chosen by isMixed rather than by sender: non-mixed team messages reuse the incoming text row.
   */
  private fun getItemType(p: TeamConversationMessage, p1: Int): Int =
      if (p.isMixed) R.layout.recycler_item_conversation_team_mixed else R.layout.recycler_item_conversation_text_message_start

  private fun getItemType(p: OfficialAccountConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.item_conversation_official_account_container_end else R.layout.item_conversation_official_account_container_start

  private fun getItemType(p: OfficialAccountArticleConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.item_conversation_official_account_article_container_end else R.layout.item_conversation_official_account_article_container_start

  /**
   * Incompatible messages fall back to the plain text rows, split by sender side just like text
   * messages.
   */
  private fun getItemType(p: IncompatibleConversationMessage, p1: Int): Int =
      if (!p.isSelf) R.layout.recycler_item_conversation_text_message_start else R.layout.recycler_item_conversation_text_message_end

  private fun getItemType(p: RedPacketConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_red_packet_end else R.layout.recycler_item_conversation_red_packet_start

  /**
   * Call messages also render in the plain text rows, start or end by sender.
   */
  private fun getItemType(p: CallConversationMessage, p1: Int): Int =
      if (!p.isSelf) R.layout.recycler_item_conversation_text_message_start else R.layout.recycler_item_conversation_text_message_end

  private fun onRecallClick(p: BindingAdapter.BindingViewHolder, it: Int): Unit {
    val pm: RecallConversationMessage = androidx.databinding.UiHelpers.clickedModel(it, p, "\$this\$onClick") as RecallConversationMessage
    // Only messages whose conversation type equals the RECALL value are posted on the event bus;
    // others are ignored, and a model that is not a recall message throws at the cast.
    if (pm.conversation.type == MessageType.RECALL.value) {
      CoroutineEventBus.post(pm)
    }
  }

  private fun getItemType(p: GreetingConversationMessage, p1: Int): Int =
      if (!p.isSelf) R.layout.recycler_item_conversation_text_message_start else R.layout.recycler_item_conversation_text_message_end

  /**
   * Unlike the other pickers, an own chat-start message uses the notification row, while one from
   * the other side uses the incoming text row.
   */
  private fun getItemType(p: ChatStartConversationMessage, p1: Int): Int =
      if (!p.isSelf) R.layout.recycler_item_conversation_text_message_start else R.layout.recycler_item_conversation_notification

  private fun getItemType(p: ImageConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_image_message_end else R.layout.recycler_item_conversation_image_message_start

  private fun getItemType(p: ContactCardConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_contact_card_end else R.layout.recycler_item_conversation_contact_card_start

  private fun getItemType(p: VideoConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_video_message_end else R.layout.recycler_item_conversation_video_message_start

  private fun getItemType(p: QuoteConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_quote_end else R.layout.recycler_item_conversation_quote_start

  private fun getItemType(p: TextPreviewConversationMessage, p1: Int): Int =
      if (p.isSelf) R.layout.recycler_item_conversation_text_preview_end else R.layout.recycler_item_conversation_text_preview_start
}
