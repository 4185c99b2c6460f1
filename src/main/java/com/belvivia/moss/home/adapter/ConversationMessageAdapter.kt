/*
 * Drives the message list of a conversation screen. It puts a vertical layout manager on the given
 * RecyclerView, sets up a binding adapter through ConversationItemHandler, and keeps the shown
 * rows in that adapter's models list. Callers page in, append, replace, update or remove rows
 * through the list methods, which rebuild or edit models and send the matching notify calls.
 * onBindMessage fills each row according to the runtime type of its message, with isSelf choosing
 * the end or start layout. bindItem answers taps by opening previews, routes, files, voice
 * playback or red packet dialogs. Voice playback and file downloads write their state into the
 * message objects themselves (playState, seek, localPath) and push it back through updateMessage,
 * so the list and those callbacks share the same objects.
 */
package com.belvivia.moss.home.adapter

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.view.GestureDetector
import android.view.Gravity
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.size.Size
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.AnimationImageLoader
import com.belvivia.moss.base.util.AudioPlayer
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.DownloadCallback
import com.belvivia.moss.base.util.MediaUtils
import com.belvivia.moss.base.util.ProxyUrlUtils
import com.belvivia.moss.base.util.TextContentUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.conversation.ConversationFileActivity
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.home.databinding.ItemConversationOfficialAccountArticleContainerEndBinding
import com.belvivia.moss.home.databinding.ItemConversationOfficialAccountArticleContainerStartBinding
import com.belvivia.moss.home.databinding.ItemConversationOfficialAccountContainerEndBinding
import com.belvivia.moss.home.databinding.ItemConversationOfficialAccountContainerStartBinding
import com.belvivia.moss.home.databinding.LayoutConversationArticleEndContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationArticleStartContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationContactCardContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationFileContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationGroupCardContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationImageContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationOfficialAccountEndContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationOfficialAccountStartContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationRedPacketEndContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationRedPacketStartContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationTeamMixedContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationTextContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationTextStartContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationTransferEndContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationTransferStartContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationVideoContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationVoiceEndContentBinding
import com.belvivia.moss.home.databinding.LayoutConversationVoiceStartContentBinding
import com.belvivia.moss.home.databinding.LayoutItemFileMessageEndBinding
import com.belvivia.moss.home.databinding.LayoutItemFileMessageStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationContactCardEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationContactCardStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationDateBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationGroupCardEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationGroupCardStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationImageMessageEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationImageMessageStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationNotificationBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationQuoteEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationQuoteStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationRecallBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationRedPacketEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationRedPacketStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTeamMixedBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTextMessageEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTextMessageStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTextPreviewEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTextPreviewStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTransferEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationTransferStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationVideoMessageEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationVideoMessageStartBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationVoiceEndBinding
import com.belvivia.moss.home.databinding.RecyclerItemConversationVoiceStartBinding
import com.belvivia.moss.home.model.BlockConversationMessage
import com.belvivia.moss.home.model.CallConversationMessage
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.DeletedConversationMessage
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GreetingConversationMessage
import com.belvivia.moss.home.model.GreetingHintConversationMessage
import com.belvivia.moss.home.model.GroupCallConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountArticleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TeamMixedImageData
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.model.UpdateBurnProgress
import com.belvivia.moss.home.model.VideoConversationMessage
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.home.util.ClickThenClearMovement
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.home.util.RecallMessageCodec
import com.belvivia.moss.home.widget.expandable.ListMoreTextView
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import com.belvivia.moss.media_preview.util.saveFile
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.FileCache
import com.belvivia.moss.sdk.model.dto.RecallMessageInfo
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.BurnCountdownMessage
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.res.RedPacketMessageStatus
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ChatCallState
import com.belvivia.moss.sdk.nostr.model.GroupNotificationType
import com.belvivia.moss.sdk.nostr.model.MessageExtra
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.TransferStatus
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.sdk.util.toJson
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.service
import app.decor.BottomSpacingDecoration
import movement.ClickableMovement
import okhttp3.Request
import app.repo.ConversationRepository
import app.repo.GroupKeyRepo
import spans.SpanUtils
import base.BaseActivity
import unnamed.QuoteSpanBuilder
import redpacket.RedPacketNavigator
import java.io.File
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds the activity strongly and also weakly through contextRef. fragment may be null; in that
 * case the isGroup checks below read false and pubkey lookups fall back to an empty string or pass
 * null. textSize is read each time a row is bound, so a new value shows only on rows bound after
 * the change.
 */
class ConversationMessageAdapter(
    val activity: AppCompatActivity,
    val fragment: ConversationFragment?,
    var textSize: Float,
    recyclerView: RecyclerView,
) {
    /**
     * The owner sets this before rows are bound. Incoming rows pass it to the bindConversation
     * overload that takes a group flag, while outgoing rows use the overload without it, so it
     * only affects rows from other senders.
     */
    var isGroupChat: Boolean = false

    /**
     * Read once, when the adapter is built. bindRichText applies its maxDisplayedTextLines and
     * maxFoldedTextLines limits to every text row that is not a team message.
     */
    val chatConfig = RemoteConfigUtils.getChatConfig()

    /**
     * The widest a text bubble may grow: the screen width minus 62dp and 54dp. On a screen 1080px
     * wide at density 3 this is 1080 − 186 − 162 = 732px. It is computed once at construction, so
     * a later change of screen width keeps the first value.
     */
    val maxTextWidth = activity.resources.displayMetrics.widthPixels -
            DisplayUnits.dpToPx(62) - DisplayUnits.dpToPx(54)

    /**
     * The weak handle to the activity that is passed to getRichMessage when text rows are bound,
     * so that call does not receive a strong reference to the activity.
     */
    val contextRef = WeakReference(this.activity)

    /**
     * A single instance is shared by every rich text row and by the admin-notification link. It is
     * not created per bind, so each of those views gets the same object.
     */
    val movementMethod = ClickThenClearMovement().apply {
        tapTimeoutMillis = ViewConfiguration.getLongPressTimeout()
    }

    /**
     * Night mode is read from the activity configuration on first access and then cached. A uiMode
     * change seen later by the same adapter instance is not picked up. The value chooses between
     * the dark and light listening animation for incoming voice rows.
     */
    val darkModeLazy = lazy {
        (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    init {
        // This block sits above the adapter property, and Kotlin runs initializers in declaration
        // order. The layout manager is therefore already on the RecyclerView when setup is called
        // for the adapter below.
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    // 初始化数据适配器
    val adapter: BindingAdapter = recyclerView.setup(ConversationItemHandler(this, 10))

    /**
     * Yields 0 both when models is null and when it holds exactly one row. An empty list gives -1,
     * because Kotlin's lastIndex is size − 1.
     */
    val lastIndex: Int get() = adapter.models?.lastIndex ?: 0

    val isDarkMode: Boolean
        get() = darkModeLazy.value

    fun getItemCount(): Int {
        return adapter.models?.size ?: 0
    }

    /**
     * The JvmName is needed because the default getter of a property named itemCount compiles to
     * getItemCount(), which would clash on the JVM with the function of that name just above.
     */
    val itemCount: Int
        @JvmName("itemCountValue") get() = getItemCount()

    val bindingAdapter: BindingAdapter get() = adapter

    fun getMessageCount(): Int = getItemCount()

    /** Adds a page of older messages above the ones shown. */
    fun addMessages(list: List<Any?>) {
        adapter.C(0, list, false)
    }

    /** Appends newer messages below the ones shown. */
    fun insertMessages(list: List<Any?>) {
        adapter.C(adapter.models?.size ?: 0, list, false)
    }

    /**
     * Assigns the list as it is, with no diffing. replaceData, by contrast, hands the list to
     * setDifferModels.
     */
    fun submitList(list: List<Any?>) {
        adapter.models = list
    }

    fun onMessagesDeleted(ids: List<String>) = removeMessages(ids)

    /** Redraws the row of [message], for example after its play state changed. */
    fun notifyVoiceMessage(message: VoiceConversationMessage) {
        // indexOf compares with equals, so the row is found only while this object, or one equal
        // to it, is still in models. If it is not found, index is -1 and nothing is notified.
        val index = adapter.models?.indexOf(message) ?: -1
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    fun replaceData(list: List<Any?>) {
        // Goes through the BRV setDifferModels path, which compares the new rows with the current
        // ones. submitList assigns the list directly instead.
        adapter.setDifferModels(list, false)
    }

    // 将子消息插入到其父消息之后
    fun insertChildMessages(data: List<Any?>) {
        val list = ArrayList<Any?>()
        // The anchor comes from the first message in data: its conversation parentId, or its own
        // conversation id when parentId is null. Entries that are not messages are skipped in this
        // search but are still inserted below.
        val parentId = data.firstNotNullOfOrNull {
            if (it is IConversationMessage) {
                it.conversation.parentId ?: it.conversation.id
            } else {
                null
            }
        }
        var insertIndex = -1
        var inserted = false
        // Copies every existing row in order. Right after the first row whose id equals the
        // anchor, it splices in all of data. Later rows with the same id get nothing, because
        // inserted is already true.
        adapter.models?.forEachIndexed { index, model ->
            list.add(model)
            if (model is IConversationMessage && parentId == model.conversation.id && !inserted) {
                for (child in data) {
                    list.add(child)
                }
                inserted = true
                insertIndex = index
            }
        }
        adapter.models = list
        // When no row matches, models becomes an unchanged copy of the old list and no insertion
        // is notified.
        if (insertIndex != -1) {
            adapter.notifyItemRangeInserted(insertIndex, data.size)
        }
    }

    /**
     * Marks only the voice row at position as stopped (playState 2) and pushes it through
     * updateMessage. A position that is out of range, or that holds another type, changes nothing.
     * The audio player is not called here; only the row state changes.
     */
    fun stopVoiceAt(position: Int) {
        var voiceConversationMessage: VoiceConversationMessage? = null
        adapter.models?.forEachIndexed { index, any ->
            if (index == position && any is VoiceConversationMessage) {
                any.playState = 2
                voiceConversationMessage = any
            }
        }
        if (voiceConversationMessage != null) {
            updateMessage(voiceConversationMessage!!)
        }
    }

    fun removeMessages(ids: List<String>) {
        // An empty list returns at once. Only ids[0] is ever compared with rows. The other entries
        // matter only through ids.size > 1, which also lets a quote row whose own id equals ids[0]
        // be dropped.
        if (ids.isEmpty()) {
            return
        }
        val data = ArrayList<Any?>()
        val removedIndexes = ArrayList<Int>()
        val changedIndexes = ArrayList<Int>()
        adapter.models?.forEachIndexed { index, model ->
            if (model is IConversationMessage) {
                // The row whose conversation id is ids[0] is dropped. If it is a quote row, it is
                // kept instead: its text becomes the quoted-deleted string with the same quoted
                // type and no image, and deletedAt is stamped with the current time.
                if (ids[0] == model.conversation.id) {
                    removedIndexes.add(index)
                    if (model is QuoteConversationMessage) {
                        changedIndexes.add(index)
                        model.triple = Triple(model.triple.first, getStr(R.string.chat_quoted_deleted), null)
                        model.conversation.deletedAt = MossSdk.now()
                        data.add(model)
                    }
                } else if (ids.size > 1 && model is QuoteConversationMessage && ids[0] == model.id) {
                    removedIndexes.add(index)
                } else {
                    data.add(model)
                }
            } else {
                data.add(model)
            }
        }
        adapter.models = data
        // Both index lists hold positions in the models list as it was before any row was dropped.
        for (index in changedIndexes) {
            adapter.notifyItemChanged(index)
        }
        for (index in removedIndexes) {
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * 更新单条消息数据
     */
    fun updateMessage(message: IConversationMessage) {
        // Play, pause, stop and download progress all reach the list through this single-message
        // form.
        updateMessages(listOf(message))
    }

    /**
     * 根据列表中的第一条消息更新数据
     */
    fun updateMessages(update: List<Any?>) {
        // Only the first element of update is used; any further elements are ignored. Every
        // existing row is visited, and at the end models is replaced with the edited copy, with no
        // per-row notify from this method.
        val newData = update.getOrNull(0)
        val data = adapter.models?.toMutableList()
        var removeIndex = -1
        data?.forEachIndexed { dataIndex, oldData ->
            if (oldData is IConversationMessage && newData is IConversationMessage) {
                // A row matches the update when its id equals the new message's id or its tempId.
                // A message first shown under a temporary id is therefore replaced when it comes
                // back with its final id.
                if (oldData.conversation.id != newData.conversation.id && oldData.conversation.id != newData.conversation.tempId) {
                    // Every voice row that does not match is set to stopped. playVoice pushes the
                    // clip it starts through here, so starting one clip marks all other voice rows
                    // as stopped.
                    if (newData.conversation.id != oldData.conversation.id && oldData is VoiceConversationMessage) {
                        // 停止播放语音
                        oldData.playState = 2
                        data[dataIndex] = oldData
                    }
                } else if (newData.conversation.type == MessageType.RECALL.value && oldData is QuoteConversationMessage) {
                    // 被引用的消息被撤回
                    oldData.triple =
                        Triple(oldData.triple.first, getStr(R.string.chat_quoted_recalled), null)
                    // A quote row that matches a recall keeps the quoted type in the first slot,
                    // shows the recalled text with no image, and takes RECALL as its own type.
                    oldData.conversation.type = MessageType.RECALL.value
                } else if (oldData.isSelf == newData.isSelf && oldData !is DateConversationMessage) {
                    // Any other match on the same side that is not a date row is replaced by the
                    // new object. Quote and recall rows are left as they are.
                    if (oldData !is QuoteConversationMessage && oldData !is RecallConversationMessage) {
                        // Incoming voice data with playState 0 takes over the old row's state. A
                        // refresh of a clip that is playing (1) or stopped (2) therefore does not
                        // reset it to 0.
                        if (oldData is VoiceConversationMessage && newData is VoiceConversationMessage && newData.playState == 0) {
                            newData.playState = oldData.playState
                        }
                        data[dataIndex] = newData
                    }
                    // When the update is a recall and the row just below it is a quote, that quote
                    // is removed after the loop. If several rows qualify, only the last index
                    // found is kept.
                    if (newData.conversation.type == MessageType.RECALL.value && data.getOrNull(dataIndex + 1) is QuoteConversationMessage) {
                        // 引用的消息被撤销了，引用消息也要被移除
                        removeIndex = dataIndex + 1
                    }
                }
            }
        }
        // The bounds check stops removeAt from throwing when no index was recorded (-1) or the
        // list is shorter than expected.
        if (data != null && removeIndex >= 0 && removeIndex < data.size) {
            data.removeAt(removeIndex)
        }
        adapter.models = data
    }

    /**
     * Finds the row for msgId and stores the new burnAt. When both the remaining time and the ttl
     * are positive, burnProgress becomes 1 − remaining / ttl, rounded half-up to 2 decimals.
     * Example: burnAt 100000, time 40000 and ttl 120000 give 60000 / 120000 = 0.50, so the
     * progress is 0.5. When the remaining time is 0 or less, burnAt is still stored but no notify
     * is sent.
     */
    fun updateBurnProgress(countdownData: BurnCountdownMessage) {
        adapter.models?.forEachIndexed { index, data ->
            if (data is IConversationMessage && data.conversation.id == countdownData.msgId) {
                data.conversation.burnAt = countdownData.burnAt
                val duration = countdownData.burnAt - countdownData.time
                val ttl = data.ttl.toBigDecimal()
                if (duration > 0 && ttl > BigDecimal.ZERO) {
                    data.burnProgress = BigDecimal.ONE.subtract(
                        duration.toBigDecimal().divide(
                            ttl, 2, RoundingMode.HALF_UP
                        )
                    ).toDouble()
                    // The payload object goes with the change, so a bind that reads payloads can
                    // update just the burn indicator instead of rebinding the whole row.
                    adapter.notifyItemChanged(
                        index, UpdateBurnProgress(
                            index, data.burnProgress
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds one row according to the runtime type of its model. In each branch, the binding class
     * chosen by isSelf has to match the layout the row was inflated with. Several branches return
     * early; because nothing follows the when, such a return only ends that branch.
     */
    fun onBindMessage(bindingAdapter: BindingAdapter, holder: BindingAdapter.BindingViewHolder) {
        bindingAdapter.M { }
        // The order of branches matters. TeamConversationMessage is passed to bindTextMessage, so
        // it is a TextConversationMessage, and it has to be tested before the general text branch,
        // which would otherwise catch it.
        when (val item = holder.getModel<Any?>()) {
            is DateConversationMessage -> {
                holder.getBinding<RecyclerItemConversationDateBinding>().tvDate.text = item.content
            }

            is GreetingConversationMessage -> {
                bindTextMessage(holder, item as TextConversationMessage)
            }

            is ChatStartConversationMessage -> {
                // An outgoing chat-start message is shown as a centered notification line with its
                // plaintext. An incoming one is shown as a normal text bubble.
                if (item.isSelf) {
                    holder.getBinding<RecyclerItemConversationNotificationBinding>().tvContent.text =
                        item.conversation.plaintext
                } else {
                    bindTextMessage(holder, item as TextConversationMessage)
                }
            }

            is TeamConversationMessage -> {
                // A team message that is not mixed is plain text. Only mixed messages are split
                // into text parts and image parts. Blank text, or a split with no parts, returns
                // and leaves the row as it was last bound.
                if (!item.isMixed) {
                    bindTextMessage(holder, item)
                    return
                }
                val plaintext = item.conversation.plaintext
                if (plaintext.isNullOrBlank()) {
                    return
                }
                val parts = TextContentUtils.splitByImageUrls(plaintext)
                if (parts.isEmpty()) {
                    return
                }
                val binding = holder.getBinding<RecyclerItemConversationTeamMixedBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val teamList = LayoutConversationTeamMixedContentBinding.bind(binding.messageView).teamList
                // Rows are recycled and rebound. The spacing decoration is added only while the
                // inner list has none; adding it on every bind would stack the spacing.
                if (teamList.itemDecorationCount == 0) {
                    teamList.addItemDecoration(BottomSpacingDecoration())
                }
                val listBinder = ConversationGestureHandler(teamList, activity, false)
                val items = ArrayList<Any>()
                for (part in parts) {
                    // An image part reads optional width and height query parameters. A missing or
                    // non-numeric value falls back to 160dp. If parsing throws, width becomes null
                    // and height keeps whatever was already read. Example: a link whose query
                    // holds only width=300 gives a 300 × 160dp item. The shown URL is the proxy
                    // form when conversion returns one, otherwise the original part.
                    if (TextContentUtils.isImageUrl(part)) {
                        var height: Int? = null
                        var width: Int?
                        try {
                            val uri = Uri.parse(part)
                            width = uri.getQueryParameter("width")?.toIntOrNull()
                            height = uri.getQueryParameter("height")?.toIntOrNull()
                        } catch (e: Exception) {
                            width = null
                        }
                        items.add(
                            TeamMixedImageData(
                                ProxyUrlUtils.convertToProxyImageUrl(part) ?: part,
                                width ?: DisplayUnits.dpToPx(160),
                                height ?: DisplayUnits.dpToPx(160)
                            )
                        )
                        continue
                    }
                    items.add(TeamMixedTextData(part))
                }
                listBinder.items = items
                listBinder.adapter.models = items
                // The tap detector is built with a new list that holds only the Parcelable items.
                // The detector and the touch listener are created again on every bind of the row.
                val detector = GestureDetector(activity, TeamPreviewGestureListener(this, ArrayList(items.filterIsInstance<android.os.Parcelable>())))
                // The listener returns the detector's result, so touches the detector reports as
                // handled are consumed before the inner list handles them.
                teamList.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            }

            is TextConversationMessage -> {
                bindTextMessage(holder, item)
            }

            is ImageConversationMessage -> {
                // The display size comes from the dim field of the media extra. If that cannot be
                // parsed, both sides fall back to the default media size. A non-blank local path
                // is shown in place of the remote plaintext, and either one goes through the proxy
                // image conversion.
                val dimension = MediaUtils.parseDimension(item.mediaExtra?.dim)
                val width = dimension?.first ?: MediaUtils.defaultMediaSize()
                val height = dimension?.second ?: MediaUtils.defaultMediaSize()
                val localPath = item.localPath
                val url = ProxyUrlUtils.convertToProxyImageUrl(
                    if (!localPath.isNullOrBlank()) item.localPath else item.conversation.plaintext
                )
                val content = if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationImageMessageEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    LayoutConversationImageContentBinding.bind(binding.messageView)
                } else {
                    val binding = holder.getBinding<RecyclerItemConversationImageMessageStartBinding>()
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                    LayoutConversationImageContentBinding.bind(binding.messageView)
                }
                ViewUtils.loadSizedImage(content.ivImage, url, Size(width, height), { }, { })
                // The frame is sized to exactly width × height and given a width:height ratio, for
                // example "300:200" for 300 and 200. The bubble thus takes its final size before
                // the image arrives.
                val imageFrame = content.imageFrame
                val layoutParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.dimensionRatio = "${if (width > height) "" else ""}${width}:${height}"
                imageFrame.layoutParams = layoutParams
            }

            is VideoConversationMessage -> {
                val dimension = MediaUtils.parseDimension(item.mediaExtra?.dim)
                val width = dimension?.first ?: MediaUtils.defaultMediaSize()
                val height = dimension?.second ?: MediaUtils.defaultMediaSize()
                // The duration text stays empty when the media extra has no duration. Otherwise
                // the milliseconds are formatted by TimeUtils.
                var durationText: CharSequence = ""
                item.mediaExtra?.duration?.let {
                    durationText = TimeUtils.formatMilliseconds(it.toLong())
                }
                val coverLocalPath = item.coverLocalPath
                // A non-empty local cover path takes precedence over the cover field of the media
                // extra.
                val coverPath = if (!coverLocalPath.isNullOrEmpty()) {
                    item.coverLocalPath
                } else {
                    item.mediaExtra?.cover
                }
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationVideoMessageEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val cover = LayoutConversationVideoContentBinding.bind(binding.messageView).ivCover
                    val duration = LayoutConversationVideoContentBinding.bind(binding.messageView).tvDuration
                    ViewUtils.loadCoverImage(cover, coverPath, Size(width, height)) { }
                    duration.text = durationText
                    // The cover view is sized like an image frame: fixed width and height plus a
                    // width:height ratio.
                    val layoutParams = cover.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    layoutParams.dimensionRatio = "${if (width > height) "" else ""}${width}:${height}"
                    cover.layoutParams = layoutParams
                } else {
                    val binding = holder.getBinding<RecyclerItemConversationVideoMessageStartBinding>()
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                    val content = LayoutConversationVideoContentBinding.bind(binding.messageView)
                    ViewUtils.loadCoverImage(content.ivCover, coverPath, Size(width, height)) { }
                    content.tvDuration.text = durationText
                    val cover = content.ivCover
                    val layoutParams = cover.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    layoutParams.dimensionRatio = "${if (width > height) "" else ""}${width}:${height}"
                    cover.layoutParams = layoutParams
                }
            }

            is ContactCardConversationMessage -> {
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationContactCardEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    LayoutConversationContactCardContentBinding.bind(binding.messageView).contactCard
                        .bindContact(item.contactPubkey, item.contactName, item.contactAvatar)
                } else {
                    val binding = holder.getBinding<RecyclerItemConversationContactCardStartBinding>()
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                    LayoutConversationContactCardContentBinding.bind(binding.messageView).contactCard
                        .bindContact(item.contactPubkey, item.contactName, item.contactAvatar)
                }
            }

            is GroupCardConversationMessage -> {
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationGroupCardEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    LayoutConversationGroupCardContentBinding.bind(binding.messageView).groupCard
                        .bindInvitation(item.shareUserName, item.name, item.avatar)
                } else {
                    val binding = holder.getBinding<RecyclerItemConversationGroupCardStartBinding>()
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                    LayoutConversationGroupCardContentBinding.bind(binding.messageView).groupCard
                        .bindInvitation(item.shareUserName, item.name, item.avatar)
                }
            }

            is QuoteConversationMessage -> {
                // triple holds the quoted message's type, the text to show and an optional image
                // URL. The thumbnail size and the text's end padding both start at 38dp. Official
                // account and article quotes shrink them to 24dp and 27dp.
                val triple = item.triple
                var imageSize = DisplayUnits.dpToPx(38)
                var endPadding = DisplayUnits.dpToPx(38)
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationQuoteEndBinding>()
                    val quoteCard = binding.cvQuoteImage
                    val quoteText = binding.tvQuote
                    val quoteImage = binding.ivQuoteImage
                    quoteText.text = triple.second
                    val imageUrl = triple.third
                    // With no image, the thumbnail card is hidden and the return ends the bind.
                    // The sizing and padding code after the when is skipped in that case.
                    if (imageUrl == null) {
                        ViewUtils.gone(quoteCard)
                        quoteText.setPadding(DisplayUnits.dpToPx(4), 0, 0, 0)
                        return
                    }
                    // A quoted type not listed here loads nothing into the image view, but the
                    // card below is still sized and made visible.
                    when (triple.first) {
                        MessageType.CONTACT_CARD.value -> {
                            ViewUtils.loadAvatar(quoteImage, item.conversation.pubkey, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.GROUP_CARD.value -> {
                            ViewUtils.loadGroupAvatar(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.IMAGE.value -> {
                            ViewUtils.loadThumbnail(quoteImage, ProxyUrlUtils.convertToProxyImageUrl(imageUrl))
                            quoteImage.foreground = null
                        }

                        // A video quote shows the play icon as a foreground centered on the
                        // thumbnail. The other branches clear the foreground, so a recycled view
                        // does not keep the icon.
                        MessageType.VIDEO.value -> {
                            ViewUtils.loadThumbnail(quoteImage, imageUrl)
                            quoteImage.foreground = activity.getDrawable(R.drawable.ic_video_play)
                            quoteImage.foregroundGravity = Gravity.CENTER
                        }

                        MessageType.OFFICIAL_ACCOUNT.value -> {
                            // The account name from the message extra replaces the quote text
                            // through QuoteSpanBuilder. If either JSON level fails to parse, the
                            // plain quote text set above stays.
                            item.conversation.extra?.parseJsonOrNull<MessageExtra>()?.accountInfo
                                ?.parseJsonOrNull<OfficeAccountShareInfo>()?.let { info ->
                                    quoteText.text = QuoteSpanBuilder.build(
                                        R.drawable.ic_official_account_profile,
                                        MossSdk.getContext(),
                                        item.conversation.userName,
                                        info.name
                                    )
                                }
                            quoteCard.radius = DisplayUnits.dpToPxFloat(12.0f)
                            imageSize = DisplayUnits.dpToPx(24)
                            endPadding = DisplayUnits.dpToPx(27)
                            AnimationImageLoader.loadAccountAvatar(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.OFFICIAL_ACCOUNT_ARTICLE.value -> {
                            item.conversation.extra?.parseJsonOrNull<MessageExtra>()?.articleInfo
                                ?.parseJsonOrNull<OfficeAccountArticleShareInfo>()?.let { info ->
                                    quoteText.text = QuoteSpanBuilder.build(
                                        R.drawable.ic_official_account_article,
                                        MossSdk.getContext(),
                                        item.conversation.userName,
                                        info.title
                                    )
                                }
                            // Article thumbnails are square-cornered, while account avatars get a
                            // 12dp radius.
                            quoteCard.radius = 0.0f
                            imageSize = DisplayUnits.dpToPx(24)
                            endPadding = DisplayUnits.dpToPx(27)
                            AnimationImageLoader.loadArticleImage(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }
                    }
                    val layoutParams = quoteCard.layoutParams
                    layoutParams.width = imageSize
                    layoutParams.height = imageSize
                    quoteCard.layoutParams = layoutParams
                    quoteText.setPadding(DisplayUnits.dpToPx(4), 0, endPadding, 0)
                    ViewUtils.visible(quoteCard)
                } else {
                    // Mirrors the outgoing branch using the start-side quote binding. The same
                    // sizes and the same per-type loading rules apply.
                    val binding = holder.getBinding<RecyclerItemConversationQuoteStartBinding>()
                    val quoteCard = binding.cvQuoteImage
                    val quoteText = binding.tvQuote
                    val quoteImage = binding.ivQuoteImage
                    quoteText.text = triple.second
                    val imageUrl = triple.third
                    if (imageUrl == null) {
                        quoteText.setPadding(DisplayUnits.dpToPx(4), 0, 0, 0)
                        ViewUtils.gone(quoteCard)
                        return
                    }
                    when (triple.first) {
                        MessageType.CONTACT_CARD.value -> {
                            ViewUtils.loadAvatar(quoteImage, item.conversation.pubkey, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.GROUP_CARD.value -> {
                            ViewUtils.loadGroupAvatar(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.IMAGE.value -> {
                            ViewUtils.loadThumbnail(quoteImage, ProxyUrlUtils.convertToProxyImageUrl(imageUrl))
                            quoteImage.foreground = null
                        }

                        MessageType.VIDEO.value -> {
                            ViewUtils.loadThumbnail(quoteImage, imageUrl)
                            quoteImage.foreground = activity.getDrawable(R.drawable.ic_video_play)
                            quoteImage.foregroundGravity = Gravity.CENTER
                        }

                        MessageType.OFFICIAL_ACCOUNT.value -> {
                            item.conversation.extra?.parseJsonOrNull<MessageExtra>()?.accountInfo
                                ?.parseJsonOrNull<OfficeAccountShareInfo>()?.let { info ->
                                    quoteText.text = QuoteSpanBuilder.build(
                                        R.drawable.ic_official_account_profile,
                                        MossSdk.getContext(),
                                        item.conversation.userName,
                                        info.name
                                    )
                                }
                            quoteCard.radius = DisplayUnits.dpToPxFloat(12.0f)
                            imageSize = DisplayUnits.dpToPx(24)
                            endPadding = DisplayUnits.dpToPx(27)
                            AnimationImageLoader.loadAccountAvatar(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }

                        MessageType.OFFICIAL_ACCOUNT_ARTICLE.value -> {
                            item.conversation.extra?.parseJsonOrNull<MessageExtra>()?.articleInfo
                                ?.parseJsonOrNull<OfficeAccountArticleShareInfo>()?.let { info ->
                                    quoteText.text = QuoteSpanBuilder.build(
                                        R.drawable.ic_official_account_article,
                                        MossSdk.getContext(),
                                        item.conversation.userName,
                                        info.title
                                    )
                                }
                            quoteCard.radius = 0.0f
                            imageSize = DisplayUnits.dpToPx(24)
                            endPadding = DisplayUnits.dpToPx(27)
                            AnimationImageLoader.loadArticleImage(quoteImage, imageUrl)
                            quoteImage.foreground = null
                        }
                    }
                    val layoutParams = quoteCard.layoutParams
                    layoutParams.width = imageSize
                    layoutParams.height = imageSize
                    quoteCard.layoutParams = layoutParams
                    quoteText.setPadding(DisplayUnits.dpToPx(4), 0, endPadding, 0)
                    ViewUtils.visible(quoteCard)
                }
            }

            is TextPreviewConversationMessage -> {
                if (item.isSelf) {
                    holder.getBinding<RecyclerItemConversationTextPreviewEndBinding>().previewView.setContent(item.preview)
                } else {
                    holder.getBinding<RecyclerItemConversationTextPreviewStartBinding>().previewView.setContent(item.preview)
                }
            }

            is GreetingHintConversationMessage -> {
                holder.getBinding<RecyclerItemConversationNotificationBinding>().tvContent.text =
                    item.conversation.plaintext
            }

            is RecallConversationMessage -> {
                // This layout also serves system lines other than recalls. The burn hint shows
                // only on BURN_STATE rows: the closed icon when ttl is 0 and the open icon
                // otherwise.
                val binding = holder.getBinding<RecyclerItemConversationRecallBinding>()
                val burnHint = binding.ivBurnHint
                val reEditView = binding.tvReEdit
                if (item.conversation.type != MessageType.BURN_STATE.value) {
                    ViewUtils.gone(burnHint)
                } else {
                    if (item.ttl == 0L) {
                        burnHint.setImageResource(R.drawable.ic_burn_close_hint)
                    } else {
                        burnHint.setImageResource(R.drawable.ic_burn_open_hint)
                    }
                    ViewUtils.visible(burnHint)
                }
                // The send-state view appears only for disappearing messages and shows their burn
                // progress; otherwise it is hidden.
                if (item.conversation.isDisappearing) {
                    binding.stateView.updateSendState(item.conversation.state, item.burnProgress)
                    ViewUtils.visible(binding.stateView)
                } else {
                    ViewUtils.gone(binding.stateView)
                }
                // Rows that are not recalls show their plaintext, never offer re-edit, and end the
                // bind here.
                if (item.conversation.type != MessageType.RECALL.value) {
                    ViewUtils.gone(reEditView)
                    binding.tvContent.text = item.conversation.plaintext
                    return
                }
                val plaintext = item.conversation.plaintext
                // Re-edit is offered only for the user's own recall. Its plaintext must start with
                // "{" and parse as recall info for a text message, it must still be inside the
                // valid period counted from recallAt, and RecallMessageCodec must still hold the
                // original text for this id. Failing any one of these hides the button.
                if (item.isSelf && plaintext != null && plaintext.startsWith("{")) {
                    val info = item.conversation.plaintext?.parseJsonOrNull<RecallMessageInfo>()
                    // 仅文本消息且在有效期内可重新编辑
                    if (info == null || info.recallType != MessageType.TEXT.value
                        || !TimeUtils.isWithinValidPeriod(info.recallAt, System.currentTimeMillis())
                        || RecallMessageCodec.getRecalledText(item.conversation.id) == null
                    ) {
                        ViewUtils.gone(reEditView)
                    } else {
                        reEditView.setRecallTime(info.recallAt)
                        ViewUtils.visible(reEditView)
                    }
                } else {
                    ViewUtils.gone(reEditView)
                }
                // Own recalls use a fixed sentence. Others are prefixed with the sender's user
                // name and a space.
                binding.tvContent.text = if (item.isSelf) {
                    getStr(R.string.message_recall_inform_self)
                } else {
                    item.conversation.userName + " " + getStr(R.string.message_recall_inform_other)
                }
            }

            is BlockConversationMessage -> {
                holder.getBinding<RecyclerItemConversationNotificationBinding>().tvContent.text =
                    item.conversation.plaintext
            }

            is DeletedConversationMessage -> {
                val binding = holder.getBinding<RecyclerItemConversationNotificationBinding>()
                // The plaintext is set first and the highlighted suffix appended after it.
                // ClickableMovement is installed so the span can receive taps.
                binding.tvContent.text = item.conversation.plaintext
                binding.tvContent.movementMethod = ClickableMovement.getInstance()
                binding.tvContent.append(
                    SpanUtils.withSpan(
                        SpanUtils.concat(" ", getStr(R.string.chat_single_content_deleted_add)),
                        HighlightSpan(activity.getColor(R.color.friend_color3), onClick = { })
                    )
                )
            }

            is VoiceConversationMessage -> {
                // Whole seconds come from integer division of the millisecond duration; a missing
                // duration counts as 0. The bubble's minimum width is 64dp for 1s, 151dp for 0s or
                // 2–9s, 196dp for 10–29s, and 234dp for 30s and up. Example: 9500ms gives 9s, so
                // 151dp.
                val seconds = item.mediaExtra?.duration?.let { it / 1000 } ?: 0L
                val minWidth = if (seconds == 1L) {
                    DisplayUnits.dpToPx(64)
                } else if (seconds < 10L) {
                    DisplayUnits.dpToPx(151)
                } else if (seconds < 30L) {
                    DisplayUnits.dpToPx(196)
                } else {
                    DisplayUnits.dpToPx(234)
                }
                // Incoming rows choose the listening animation file by night mode.
                val animationFile = if (isDarkMode) "ic_voice_listening_dark.json" else "ic_voice_listening_light.json"
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationVoiceEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val content = LayoutConversationVoiceEndContentBinding.bind(binding.messageView)
                    val voiceAnimation = content.lavVoice
                    content.tvDuration.text = "$seconds\""
                    content.voiceBubble.minimumWidth = minWidth
                    voiceAnimation.setAnimation("ic_voice_listening_dark.json")
                    // playState 1 runs the animation. Any other state shows the static icon with
                    // progress reset to 0 and the animation cancelled, so a recycled row does not
                    // keep animating.
                    if (item.playState == 1) {
                        voiceAnimation.playAnimation()
                        return
                    }
                    voiceAnimation.setImageResource(R.drawable.ic_voice_listening_black)
                    voiceAnimation.progress = 0.0f
                    voiceAnimation.cancelAnimation()
                    return
                }
                val binding = holder.getBinding<RecyclerItemConversationVoiceStartBinding>()
                // Disappearing voice messages show burn progress. Other incoming clips show an
                // unread marker while the media extra says the clip has not been listened to.
                if (item.conversation.isDisappearing) {
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                } else {
                    val mediaExtra = item.mediaExtra
                    binding.messageView.bindSendState(
                        isGroupChat,
                        mediaExtra != null && !mediaExtra.isListened,
                        item.conversation
                    )
                }
                val content = LayoutConversationVoiceStartContentBinding.bind(binding.messageView)
                val voiceAnimation = content.lavVoice
                content.tvDuration.text = "$seconds\""
                content.voiceBubble.minimumWidth = minWidth
                voiceAnimation.setAnimation(animationFile)
                if (item.playState == 1) {
                    voiceAnimation.playAnimation()
                    return
                }
                voiceAnimation.setImageResource(R.drawable.ic_voice_listening)
                voiceAnimation.progress = 0.0f
                voiceAnimation.cancelAnimation()
            }

            is CallConversationMessage -> {
                // Call states are compared with lowercased literals, such as "ended". An ended
                // call shows the duration label and the formatted length, or null text when the
                // duration is null. Declined, canceled and timeout each have their own string; any
                // other state leaves the text empty.
                val chatCallState = item.msgExtra.chatCallState
                var text: CharSequence? = ""
                if (chatCallState == "Ended".lowercase()) {
                    text = item.msgExtra.duration?.let {
                        getStr(R.string.chat_single_content_duration) + " " + TimeUtils.formatMilliseconds(it.toLong())
                    }
                } else if (chatCallState == "Declined".lowercase()) {
                    text = getStr(R.string.chat_single_content_declined)
                } else if (chatCallState == "Canceled".lowercase()) {
                    text = getStr(R.string.chat_single_content_canceled)
                } else if (chatCallState == "Timeout".lowercase()) {
                    text = getStr(R.string.chat_single_content_self_timeout)
                }
                // Own calls get caller icons and incoming calls get callee icons. chatCallType
                // chooses voice or video.
                val icon = if (item.isSelf) {
                    if (CallType.VOICE.value == item.msgExtra.chatCallType) {
                        R.drawable.ic_conversation_call_voice_caller
                    } else {
                        R.drawable.ic_conversation_call_video_caller
                    }
                } else if (CallType.VOICE.value == item.msgExtra.chatCallType) {
                    R.drawable.ic_conversation_call_voice_callee
                } else {
                    R.drawable.ic_conversation_call_video_callee
                }
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationTextMessageEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val messageText = LayoutConversationTextContentBinding.bind(binding.messageView).tvMessage
                    messageText.textSize = textSize
                    messageText.text = text
                    ViewUtils.setDrawableEnd(messageText, icon)
                    // These text rows share layouts with ordinary text messages, which get a
                    // gesture touch listener in bindRichText. Clearing the listener keeps a
                    // recycled view from treating a call row as text.
                    messageText.setOnTouchListener(null)
                    return
                }
                val binding = holder.getBinding<RecyclerItemConversationTextMessageStartBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val messageText = LayoutConversationTextStartContentBinding.bind(binding.messageView).tvMessage
                messageText.textSize = textSize
                messageText.text = text
                ViewUtils.setDrawableStart(messageText, icon)
                messageText.setOnTouchListener(null)
            }

            is GroupNotificationConversationMessage -> {
                val binding = holder.getBinding<RecyclerItemConversationNotificationBinding>()
                val stateView = binding.stateView
                val content = binding.tvContent
                // Each special notice type sets its text, its start drawable and the state view,
                // then returns. Types not handled here, and admin notices that do not involve the
                // current user, fall through to the plain content at the end.
                if (item.group.type == GroupNotificationType.WALLET_TRANSFER_EXPIRED.value) {
                    content.text = SpanUtils.replaceSpanRegex(
                        getStr(R.string.crypto_wallet_cct_payer_chat_receiver_tip_expired), ""
                    ) { ColorSpan(binding.root.resources.getColor(R.color.warning_4)) }
                    stateView.setGroupNotificationContent(item.burnProgress)
                    ViewUtils.visibleIf(stateView, item.conversation.isDisappearing)
                    ViewUtils.setDrawableStart(content, 0)
                    return
                }
                // The text depends on who is involved. The current user claimed their own packet,
                // or claimed someone else's, or, as the sender, saw someone claim theirs, with a
                // separate text when isLast is true. A notice where the current user is neither
                // sender nor receiver gets empty text.
                if (item.group.type == GroupNotificationType.WALLET_RED_PACKET_ACCEPTED.value) {
                    val pubkey = UserManager.getCurrentUser()?.pubkey
                    val selfFrom = item.group.info.isSelfFrom(pubkey)
                    val selfTo = item.group.info.isSelfTo(pubkey)
                    val label = getStr(R.string.crypto_wallet_grp_red_packet_label)
                    val color = binding.root.resources.getColor(R.color.warning_4)
                    var text: CharSequence = ""
                    if (selfTo) {
                        text = if (selfFrom) {
                            SpanUtils.replaceSpanRegex(
                                getStr(R.string.crypto_wallet_grp_chat_you_claimed_own_packet_msg), ""
                            ) { ColorSpan(color) }
                        } else {
                            SpanUtils.replaceSpanText(
                                getStr(
                                    R.string.crypto_wallet_grp_chat_you_claimed_users_packet_msg,
                                    item.group.info.fromName ?: "",
                                    label
                                ), label
                            ) { ColorSpan(color) }
                        }
                    } else if (selfFrom) {
                        text = if (item.group.info.isLast == true) {
                            SpanUtils.replaceSpanText(
                                SpanUtils.replaceSpanMatches(
                                    getStr(R.string.crypto_wallet_grp_chat_someone_claimed_and_finished_msg)
                                ) { item.group.info.toName ?: "" }, ""
                            ) { ColorSpan(color) }
                        } else {
                            SpanUtils.replaceSpanText(
                                getStr(
                                    R.string.crypto_wallet_grp_chat_someone_claimed_your_packet_msg,
                                    item.group.info.toName ?: "",
                                    label
                                ), label
                            ) { ColorSpan(color) }
                        }
                    }
                    content.compoundDrawablePadding = DisplayUnits.dpToPx(2)
                    ViewUtils.setDrawableStart(content, R.drawable.ic_conversation_red_pocket)
                    content.text = text
                    ViewUtils.visibleIf(stateView, item.conversation.isDisappearing)
                    stateView.setGroupNotificationContent(item.burnProgress)
                    return
                }
                // The view-details link is added only when the current user is among the new
                // admins, and the shared movement method makes it tappable.
                if (item.group.type == GroupNotificationType.ADD_ADMIN.value) {
                    val adminPubkeys = item.group.info.adminPubkeys
                    if (adminPubkeys != null && adminPubkeys.contains(UserManager.getCurrentUser()?.pubkey)) {
                        content.text = SpanUtils.concat(
                            item.content,
                            SpanUtils.withSpan(
                                " " + getStr(R.string.group_manage_admin_view_details_btn),
                                HighlightSpan(
                                    ContextCompat.getColor(activity, R.color.friend_color3),
                                    onClick = { }
                                )
                            )
                        )
                        content.movementMethod = movementMethod
                        return
                    }
                }
                if (item.group.type == GroupNotificationType.CHANGE_OWNER.value) {
                    // A current user who is the new owner sees a plain sentence. Everyone else
                    // sees the owner sentence with its matches highlighted.
                    content.text = if (item.group.info.newOwnerPubkey == UserManager.getCurrentUser()?.pubkey) {
                        getStr(R.string.group_manage_transfer_you_are_new_owner)
                    } else {
                        SpanUtils.replaceSpanRegex(getStr(R.string.group_manage_transfer_user_is_new_owner), "") {
                            HighlightSpan(binding.root.context.getColor(R.color.friend_color3))
                        }
                    }
                    stateView.setGroupNotificationContent(item.burnProgress)
                    ViewUtils.visibleIf(stateView, item.conversation.isDisappearing)
                    ViewUtils.setDrawableStart(content, 0)
                    return
                }
                // Plain notices hide the state view and clear the start drawable, so a recycled
                // row that last showed a red packet icon loses it.
                ViewUtils.gone(stateView)
                ViewUtils.setDrawableStart(content, 0)
                content.text = item.content
            }

            is FileConversationMessage -> {
                // Both sides use the same file content layout. The card receives its background,
                // the file name and the local path; then the name and size labels are set directly
                // on the card's inner binding.
                val fileCard = if (item.isSelf) {
                    val binding = holder.getBinding<LayoutItemFileMessageEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    LayoutConversationFileContentBinding.bind(binding.messageView).fileCard
                } else {
                    val binding = holder.getBinding<LayoutItemFileMessageStartBinding>()
                    binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                    LayoutConversationFileContentBinding.bind(binding.messageView).fileCard
                }
                val fileName = item.fileName
                val fileSize = item.fileSize
                val localPath = item.localPath
                fileCard.setBackgroundResource(R.drawable.bg_container_radius)
                fileCard.bindFile(fileName, localPath)
                val cardBinding = fileCard.binding
                cardBinding.fileCardName.text = fileName
                cardBinding.fileCardSize.text = fileSize
            }

            is GroupCallConversationMessage -> {
                // Group call notices reuse the recall layout with the burn hint and the re-edit
                // view hidden. The Created state names the user who started the call; every other
                // state shows the ended text.
                val binding = holder.getBinding<RecyclerItemConversationRecallBinding>()
                ViewUtils.gone(binding.ivBurnHint)
                ViewUtils.gone(binding.tvReEdit)
                if (item.callState == ChatCallState.Created) {
                    binding.tvContent.text =
                        item.conversation.userName + " " + getStr(R.string.message_inform_group_call_started)
                } else {
                    binding.tvContent.setText(R.string.message_inform_group_call_ended)
                }
                if (item.conversation.isDisappearing) {
                    binding.stateView.updateSendState(item.conversation.state, item.burnProgress)
                    ViewUtils.visible(binding.stateView)
                    return
                }
                ViewUtils.gone(binding.stateView)
            }

            is TransferConversationMessage -> {
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationTransferEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val content = LayoutConversationTransferEndContentBinding.bind(binding.messageView)
                    // The transfer view is told whether the chat is a group; without a fragment
                    // this is false. The status icon is tinted by getTransferColor.
                    content.transferView.bindTransfer(item, fragment?.isGroup() == true)
                    val resources = content.root.resources
                    content.ivStatus.imageTintList =
                        ColorStateList.valueOf(getTransferColor(resources, item.transfer?.status))
                    return
                }
                val binding = holder.getBinding<RecyclerItemConversationTransferStartBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val content = LayoutConversationTransferStartContentBinding.bind(binding.messageView)
                content.transferView.bindTransfer(item, fragment?.isGroup() == true)
                val resources = content.root.resources
                content.ivStatus.imageTintList =
                    ColorStateList.valueOf(getTransferColor(resources, item.transfer?.status))
            }

            is OfficialAccountConversationMessage -> {
                // Outgoing and incoming account cards differ only in layout class and container
                // overload. Both show the account name, a fixed type label and the avatar.
                if (item.isSelf) {
                    val binding = holder.getBinding<ItemConversationOfficialAccountContainerEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val content = LayoutConversationOfficialAccountEndContentBinding.bind(binding.messageView)
                    content.tvName.text = item.accountInfo.name
                    content.tvType.text = getStr(R.string.chat_content_type_official_account_card)
                    AnimationImageLoader.loadAccountAvatar(content.ivAvatar, item.accountInfo.avatar)
                    return
                }
                val binding = holder.getBinding<ItemConversationOfficialAccountContainerStartBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val content = LayoutConversationOfficialAccountStartContentBinding.bind(binding.messageView)
                content.tvName.text = item.accountInfo.name
                content.tvType.text = getStr(R.string.chat_content_type_official_account_card)
                AnimationImageLoader.loadAccountAvatar(content.ivAvatar, item.accountInfo.avatar)
            }

            is OfficialAccountArticleConversationMessage -> {
                // Article cards fill title, description and account name, and load both the
                // picture and the avatar through the article image loader.
                if (item.isSelf) {
                    val binding = holder.getBinding<ItemConversationOfficialAccountArticleContainerEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val content = LayoutConversationArticleEndContentBinding.bind(binding.messageView)
                    content.tvTitle.text = item.articleInfo.title
                    content.tvDescription.text = item.articleInfo.description
                    content.tvName.text = item.articleInfo.name
                    AnimationImageLoader.loadArticleImage(content.ivPicture, item.articleInfo.picture)
                    AnimationImageLoader.loadArticleImage(content.ivAvatar, item.articleInfo.avatar)
                    return
                }
                val binding = holder.getBinding<ItemConversationOfficialAccountArticleContainerStartBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val content = LayoutConversationArticleStartContentBinding.bind(binding.messageView)
                content.tvTitle.text = item.articleInfo.title
                content.tvDescription.text = item.articleInfo.description
                content.tvName.text = item.articleInfo.name
                AnimationImageLoader.loadArticleImage(content.ivPicture, item.articleInfo.picture)
                AnimationImageLoader.loadArticleImage(content.ivAvatar, item.articleInfo.avatar)
            }

            is IncompatibleConversationMessage -> {
                // An incompatible message is shown through the text path; the cast requires it to
                // be a text message at run time.
                bindTextMessage(holder, item as TextConversationMessage)
            }

            is RedPacketConversationMessage -> {
                // The status icon is tinted by getRedPacketColor: the warning color while pending,
                // the finish color otherwise.
                if (item.isSelf) {
                    val binding = holder.getBinding<RecyclerItemConversationRedPacketEndBinding>()
                    binding.messageView.bindConversation(item.conversation, item.burnProgress)
                    val content = LayoutConversationRedPacketEndContentBinding.bind(binding.messageView)
                    content.redPacketView.setContent(item)
                    val resources = content.root.resources
                    content.ivStatus.imageTintList =
                        ColorStateList.valueOf(getRedPacketColor(resources, item.info?.status))
                    return
                }
                val binding = holder.getBinding<RecyclerItemConversationRedPacketStartBinding>()
                binding.messageView.bindConversation(isGroupChat, item.conversation, item.burnProgress)
                val content = LayoutConversationRedPacketStartContentBinding.bind(binding.messageView)
                content.redPacketView.setContent(item)
                val resources = content.root.resources
                content.ivStatus.imageTintList =
                    ColorStateList.valueOf(getRedPacketColor(resources, item.info?.status))
            }
        }
    }

    /**
     * Handles a tap on a row's content according to the message type. hasShade changes only the
     * media preview; types not listed ignore the tap.
     */
    fun bindItem(holder: BindingAdapter.BindingViewHolder, hasShade: Boolean, item: IConversationMessage) {
        val context = activity
        when (item) {
            is ImageConversationMessage, is VideoConversationMessage -> {
                // With hasShade, only the tapped item is previewed. Otherwise every media item in
                // the list is previewed, opening at the number of preview beans built from the
                // rows above the tapped one. For example, if those rows yield 2 beans, the preview
                // opens at index 2.
                if (hasShade) {
                    MediaPreviewLauncher.launchPreviewList(
                        context, ConversationUtils.buildPreviewBeans(listOf(item))
                    )
                } else {
                    MediaPreviewLauncher.launchPreview(
                        context,
                        ConversationUtils.buildPreviewBeans(adapter.models?.take(holder.modelPosition)).size,
                        false,
                        ConversationUtils.buildPreviewBeans(adapter.models),
                        false
                    )
                }
            }

            is ContactCardConversationMessage -> {
                Router.with(context).host("contact").path("/profile").putString("pubkey", item.contactPubkey).forward()
            }

            is VoiceConversationMessage -> {
                // 检查通话状态，防止通话中播放语音
                if (MossSdk.isInCall()) {
                    Toaster.show(R.string.video_call_toast_feature_block)
                    return
                }
                // A tap always passes true, so pausing a clip by tap never moves on to the next
                // one; only natural completion does.
                playVoice(item, true)
            }

            is CallConversationMessage -> {
                // Places a call back using the same call type. The pubkey is the fragment's peer,
                // or empty when there is no fragment.
                Router.with(context).host("call").path("/").putString(
                        "pubkey", fragment?.getPubkey() ?: ""
                    ).putString("type", item.msgExtra.chatCallType).forward()
            }

            is GroupCardConversationMessage -> {
                Router.with(context).host("contact").path("/info").putString("groupId", item.groupId)
                    .putString("name", item.name).putString("picture", item.avatar).putString("action", "join")
                    .putString("from", "card").putLong("createdAt", item.createdAt ?: 0L)
                    .putString("sharedPubkey", item.sharedPubkey).putString("version", item.version)
                    .putString("", item.sig).forward()
            }

            is FileConversationMessage -> {
                // localPath doubles as the download state. null means the file was never fetched.
                // The literal "loading" marks a download in progress, and further taps return. A
                // value starting with http is a remote path to fetch. Anything else is opened as a
                // local file.
                if (item.localPath == null) {
                    // Set before downloadFile, so the updateMessage call made there already shows
                    // the loading state.
                    item.localPath = "loading"
                    downloadFile(item)
                    return
                }
                if (item.localPath == "loading") {
                    return
                }
                if (item.localPath?.startsWith("http") == true) {
                    item.localPath = "loading"
                    downloadFile(item)
                    return
                }

                try {
                    val fileName = item.fileName
                    val path = item.localPath
                    val size = item.fileSize

                    // 创建Intent并设置参数
                    val builder = ActivityIntents.Builder()
                    builder.setTargetClass(context, ConversationFileActivity::class.java)
                    val intent = builder.intent
                    intent.putExtra("fileName", fileName)
                    intent.putExtra("fileSize", size)
                    intent.putExtra("filePath", path)

                    context.startActivity(intent)
                } catch (e: Exception) {
                    L.e(e)
                    if (context is BaseActivity<*>) {
                        context.showLoading(true)
                    }
                    downloadFile(item)
                    return
                }
            }

            is TransferConversationMessage -> {
                Router.with(context).host("wallet").path("/transaction")
                    .putString("id", item.transfer?.orderId).putString("msgId", item.conversation.id).forward()
            }

            is GroupNotificationConversationMessage -> {
                // Only expired transfers, accepted red packets, and owner changes to someone other
                // than the current user open a screen; other notice types ignore taps.
                if (item.group.type == GroupNotificationType.WALLET_TRANSFER_EXPIRED.value) {
                    Router.with(context).host("wallet").path("/transaction")
                        .putString("id", item.group.info.orderId)
                        .forward()
                } else if (item.group.type == GroupNotificationType.WALLET_RED_PACKET_ACCEPTED.value) {
                    Router.with(context).host("wallet").path("/red_packet_detail").putString("orderId", item.group.info.orderId)
                        .forward()
                } else if (item.group.type == GroupNotificationType.CHANGE_OWNER.value && item.group.info.newOwnerPubkey != UserManager.getCurrentUser()?.pubkey) {
                    Router.with(context).host("contact").path("/profile").putString("pubkey", item.group.info.newOwnerPubkey)
                        .forward()
                }
            }

            is OfficialAccountArticleConversationMessage -> {
                // The article page URL is the SDK base URL plus the article path and the article
                // id.
                Router.with(context).host("office_account").path("/").putString(
                    "url",
                    MossSdk.getBaseUrl() + "/official-account/messages/article/?id=" + item.articleInfo.articleId
                ).forward()
            }

            is OfficialAccountConversationMessage -> {
                Router.with(context).host("office_account").path("/").putString(
                    "url",
                    MossSdk.getBaseUrl() + "/official-account/account-home/?id=" + item.accountInfo.accountId
                ).forward()
            }

            is RedPacketConversationMessage -> {
                // In a group, the packet owner's key is looked up in the group key repository for
                // this chat. In a one-to-one chat it stays null.
                var ownerPubkey: String? = null
                if (fragment?.isGroup() == true) {
                    ownerPubkey = GroupKeyRepo.queryGroupKey(item.conversation.chatId)?.pubkey
                }
                val navigator = service(RedPacketNavigator::class)
                // A loading indicator covers the status request. The callback hides it on the UI
                // thread whatever the result.
                fragment?.showLoading()
                navigator?.checkRedPacketStatus(item.info?.orderId) { status ->
                    // The open-packet dialog shows the packet as its status stands (claim, amount,
                    // all claimed, expired); without a status the detail screen opens.
                    activity.runOnUiThread {
                        fragment?.hideLoading()
                        if (status == null) {
                            navigator.goToRedPacketDetail(fragment?.getPubkey(), ownerPubkey, item.info?.orderId)
                            return@runOnUiThread
                        }
                        // Random-amount packets are recognized by their message type. Every other
                        // red packet is opened as IDENTICAL.
                        val type = if (item.conversation.type == MessageType.RED_PACKET_RANDOM.value) RedPacketType.RANDOM else RedPacketType.IDENTICAL
                        (navigator.getOpenPacketFragment(item.info?.orderId, item.conversation.chatId, ownerPubkey, item.info?.from, type,
                            status, item.info?.note, item.conversation.id) as androidx.fragment.app.DialogFragment)
                            .show(activity.supportFragmentManager, "OpenPacketFragment")
                    }
                }
            }
        }
    }

    /** Asks whether to send a failed message again. */
    suspend fun resendMessage(message: IConversationMessage) = ConversationResendCoroutine(message, this).run()

    /**
     * Pushes the current state first, so the row shows the loading marker. The download URL is the
     * message plaintext; when that is null, nothing further happens.
     */
    fun downloadFile(item: FileConversationMessage) {
        updateMessage(item)
        val messageExtra: MessageExtra? = item.conversation.extra?.parseJsonOrNull<MessageExtra>()

        val url = item.conversation.plaintext
        if (url != null) {
            // A cached copy is used at once. Its path is stored into localPath and, when the extra
            // parsed, into the extra's localUri, which is persisted through updateExtras. The
            // loading indicator is dismissed on this cached path only.
            val path = FileCache.getLocalPath(url)
            if (path != null) {
                if (messageExtra != null) {
                    (activity as? BaseActivity<*>)?.dismissLoading()
                    messageExtra.localUri = path
                    ConversationRepository.instance.updateExtras(item.conversation.id, messageExtra.toJson())
                }
                item.localPath = path
                updateMessage(item)
            } else {
                // Otherwise the file is saved from the proxied URL. Success persists the saved
                // path as in the cached case. Failure clears localPath to null, so the next tap
                // starts a fresh download.
                saveFile(
                    activity,
                    ProxyUrlUtils.convertToProxyFileUrl(url),
                    false,
                    { savedPath ->
                        if (messageExtra != null) {
                            messageExtra.localUri = savedPath
                            ConversationRepository.instance.updateExtras(item.conversation.id, messageExtra.toJson())
                        }
                        item.localPath = savedPath
                        // The download's callbacks arrive off the main thread; the list is changed on it.
                        activity.runOnUiThread { updateMessage(item) }
                    },
                    {
                        item.localPath = null
                        activity.runOnUiThread { updateMessage(item) }
                    },
                    { _, _, _ -> },
                    messageExtra?.fileName
                )
            }
        }
    }

    /**
     * Own clips never chain on to another clip.
     */
    fun playNextVoice(item: VoiceConversationMessage, hasShade: Boolean) {
        if (item.isSelf) {
            return
        }
        // Scans from the top for the first incoming voice row other than this one whose createdAt
        // is not earlier; missing times count as 0. Only that first candidate is considered. If it
        // was already listened to, or hasShade is true, nothing plays.
        val message = adapter.models?.firstOrNull {
            it is VoiceConversationMessage && it != item && !it.isSelf && (it.conversation.createdAt
                ?: 0L) >= (item.conversation.createdAt ?: 0L)
        }
        if (message != null && message is VoiceConversationMessage && !hasShade && message.mediaExtra?.isListened == false) {
            playVoice(message, false)
        }
    }

    /**
     * Toggles playback of one clip. An empty URL does nothing. A clip counts as listened once it
     * is tapped, and that flag is persisted in the message extras before playback starts.
     */
    fun playVoice(item: VoiceConversationMessage, hasShade: Boolean) {
        val url = item.conversation.plaintext
        if (url.isNullOrEmpty()) {
            return
        }
        val mediaExtra = item.mediaExtra
        if (mediaExtra != null && !mediaExtra.isListened) {
            mediaExtra.isListened = true
            ConversationRepository.instance.updateExtras(
                item.conversation.id,
                mediaExtra.toJson()
            )
        }
        // When the clip is already playing, it is paused, the position is kept in seek for
        // resuming, the row is marked stopped, and the next clip may follow depending on hasShade.
        if (item.playState == 1) {
            item.seek = AudioPlayer.pauseAndGetPosition()
            item.playState = 2
            updateMessage(item)
            playNextVoice(item, hasShade)
            return
        }
        // Marking the clip as playing before its file is ready starts the row's animation at once.
        // Through updateMessages, this also marks every other voice row as stopped.
        item.playState = 1
        updateMessage(item)

        // seek is read at this moment. stop and complete both reset it to -1, so the next play
        // starts from the beginning. Only complete chains on to the next unheard clip.
        val seek = item.seek
        val stop = {
            item.seek = -1
            item.playState = 2
            updateMessage(item)
        }
        val complete = {
            item.seek = -1
            item.playState = 2
            updateMessage(item)
            playNextVoice(item, false)
        }

        val file: File
        // The clip is read from the file cache path for its URL when one is known. Otherwise it is
        // read from the app's Downloads directory, under the file name AudioPlayer derives from
        // the URL.
        val path = FileCache.getLocalPath(url)
        if (!path.isNullOrEmpty()) {
            file = File(path)
        } else {
            file = File(
                MossSdk.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                AudioPlayer.getAudioFileName(url)
            )
        }
        // An existing file plays at once from the saved seek position, with no network request.
        if (file.exists()) {
            val filePath = file.path
            AudioPlayer.play(filePath, seek, stop, complete)
            return
        }

        val fileSuccess = {
            AudioPlayer.play(file.path, seek, stop, complete)
        }
        val fileError = { _: Exception ->
            stop()
        }

        // A URL that does not start with http, in any letter case, goes straight to the error
        // path, which resets the row to stopped.
        val lowerCaseUrl = url.lowercase()
        // 是否为正确的网络连接
        if (!lowerCaseUrl.startsWith("http")) {
            // 如果不是合法地址
            fileError(Exception("Invalid URL"))
            return
        }
        // 获取OkHttpClient实例
        val client = HttpModule.okHttpClient
        // The clip is fetched through the shared OkHttp client from the proxied URL.
        // DownloadCallback receives the original URL together with the error and success actions;
        // the success action plays from the local file path.
        val request = Request.Builder()
            .get()
            .url(ProxyUrlUtils.convertToProxyFileUrl(url))
            .build()

        // 构建下载请求并执行,以处理下载结果
        client.newCall(request).enqueue(DownloadCallback(url, fileError, fileSuccess))
    }

    /**
     * Sets up one rich text view. It receives a new gesture detector bound to this message, the
     * layout limits, the text size, the rich text itself and the shared movement method.
     */
    fun bindRichText(messageView: ListMoreTextView, item: TextConversationMessage) {
        val gestureListener = TextMessageGestureListener(this, item)
        val gestureDetector = GestureDetector(activity, gestureListener)
        // Team messages turn folding off. Other messages get the width limit and the displayed and
        // folded line counts from the chat config.
        if (item is TeamConversationMessage) {
            messageView.apply {
                // 关闭展开收起
                moreCanFold = false
            }
        } else {
            messageView.apply {
                // 最大展示宽度
                maxWidth = maxTextWidth
                // 最大展示行数
                showMaxLines = chatConfig.maxDisplayedTextLines
                // 超过 N 行折叠
                foldLines = chatConfig.maxFoldedTextLines
            }
        }
        messageView.textSize = textSize
        messageView.text = item.getRichMessage(contextRef)
        // Clears any compound drawable that a call row may have set on this recycled view.
        messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        messageView.movementMethod = movementMethod
        messageView.tag = gestureDetector
        // The touch listener feeds every event to the detector but returns false. The event
        // therefore still reaches the view's own handling and the movement method.
        messageView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
        messageView.setOnAllSpanClickListener(TextPreviewClickListener(this, item))
    }

    /**
     * Outgoing and incoming rows bind the same text content layout class. Only the container
     * overload differs: incoming rows also pass isGroupChat.
     */
    fun bindTextMessage(holder: BindingAdapter.BindingViewHolder, item: TextConversationMessage) {
        if (item.isSelf) {
            val binding = holder.getBinding<RecyclerItemConversationTextMessageEndBinding>()
            val body = binding.messageView
            bindRichText(LayoutConversationTextContentBinding.bind(body).tvMessage, item)
            body.bindConversation(item.conversation, item.burnProgress)
        } else {
            val binding = holder.getBinding<RecyclerItemConversationTextMessageStartBinding>()
            val body = binding.messageView
            bindRichText(LayoutConversationTextContentBinding.bind(body).tvMessage, item)
            body.bindConversation(isGroupChat, item.conversation, item.burnProgress)
        }
    }

    // 解析失败时记录日志并返回 null
    private inline fun <reified T : Any> String.parseJsonOrNull(): T? = try {
        // Any exception while parsing yields null. Moshi's fromJson can also return null on its
        // own, so callers treat null as "no data".
        MoshiUtil.moshiBuild.adapter(T::class.java).fromJson(this)
    } catch (e: Exception) {
        L.e(e)
        null
    }

    companion object {
        /**
         * Only PENDING gets the warning color. Every other status, including whatever statusOf
         * returns for null, gets the finish color.
         */
        fun getRedPacketColor(resources: Resources, status: String?): Int {
            return resources.getColor(
                when (RedPacketMessageStatus.statusOf(status)) {
                    RedPacketMessageStatus.PENDING -> {
                        R.color.warning_4
                    }

                    else -> {
                        R.color.rdp_color_finish
                    }
                }
            )
        }

        /**
         * Same rule as for red packets: PENDING maps to the warning color and every other result
         * of valueStatusOf to the finish color.
         */
        fun getTransferColor(resources: Resources, status: String?): Int {
            return resources.getColor(
                when (TransferStatus.valueStatusOf(status)) {
                    TransferStatus.PENDING -> {
                        R.color.warning_4
                    }

                    else -> {
                        R.color.rdp_color_finish
                    }
                }
            )
        }
    }
}
