package com.belvivia.moss.home.conversation.vm

import app.kv.PreferenceStore
import app.repo.ConversationRepository
import app.repo.ConversationRoomRepo
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.TeamMessage
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.EventTracker
import kotlinx.coroutines.flow.FlowCollector

class FetchedTeamMessagesCollector<T> constructor(

    private val refresh: Boolean,

    private val teamId: String,

    private val cachedItems: List<ConversationItemDto>?,

    private val teamVM: TeamVM,

    private val pageSize: Int

) : FlowCollector<T> {

    override suspend fun emit(t: T) {

        val result = t as TeamMessagesInfo

        var messages = arrayListOf<TeamMessage>().also { list -> list.addAll(result.messages) }

        // Only a refresh hides the room and may record the newest sequence.
        if (refresh) {

            app.repo.ConversationRoomRepo2.setRoomHide(MossSdk.serverTime, teamId, true)

            // Track the newest team message only once per sequence number
            if (messages.isNotEmpty() && messages.last().seq.toInt() >
                PreferenceStore.getNormalKv().store.getInt("latest_team_message", 0)
            ) {

                // Storing the sequence first means a later refresh with the same or a lower seq
                // does not track the event again.
                PreferenceStore.getNormalKv().store.putInt("latest_team_message", messages.last().seq.toInt())

                EventTracker.trackEvent(

                    EventTracker.Event.LatestTeamMessageShow, mapOf(

                        "pubkey" to UserManager.getCurrentUser()?.pubkey.orEmpty(),

                        "message_id" to messages.last().seq

                    )

                )

            }

        }

        // An empty page still calls loadMessages so the view leaves its loading state.
        if (messages.isEmpty()) {

            teamVM.loadMessages(arrayListOf(), pageSize, null)

            return

        }

        // When the cached newest id matches the server's newest seq, nothing new arrived and the
        // cache is shown instead.
        if (!(cachedItems != null && cachedItems.isNotEmpty() && cachedItems.last().id == messages.last().seq)) {

            val lastTimestamp = teamVM.lastTimestamp ?: 0L

            if (lastTimestamp > 0) {

                // Only messages newer than lastTimestamp are kept; 0 or null keeps all of them.
                messages = messages.filter { it.event.createdAt > lastTimestamp } as ArrayList

            }

            if (messages.isNotEmpty()) {

                cachedItems?.takeIf { it.isNotEmpty() }?.let {

                    // Messages whose seq already appears in the cache are dropped to avoid
                    // duplicates.
                    messages = messages.filter { message -> !it.map { item -> item.id }.contains(

                        message.seq

                    ) } as ArrayList

                }

                if (messages.isNotEmpty()) {

                    // A copy is stored so later reassignment of messages does not affect the
                    // pending list.
                    teamVM.pendingMessages = ArrayList(messages)

                    for (message in messages) {

                        // Only team text messages are persisted; other types stay in
                        // pendingMessages alone.
                        if (message.event.messageType == MessageType.TEXT_TEAM.value) {

                            Conversation().apply {

                                id = message.seq

                                pubkey = result.sessionId

                                plaintext = message.event.content

                                createdAt = message.event.createdAt

                                kind = Event.Kind.MOSS_SERVER_MESSAGE

                                type = MessageType.TEXT_TEAM.value

                                chatId = result.sessionId

                                state = MessageSendState.SUCCESS.value

                                // insertedAt uses the local clock, while createdAt keeps the
                                // event's own time.
                                insertedAt = System.currentTimeMillis()

                                ConversationRepository.postConversation(this)

                            }

                        }

                    }

                } else {

                    teamVM.loadMessages(arrayListOf(), pageSize, null)

                }

            } else {

                teamVM.loadMessages(arrayListOf(), pageSize, null)

            }

        } else {

            if (!refresh) {

                // The cache is reversed before loading; on refresh nothing is loaded from it here.
                teamVM.loadMessages(ArrayList(cachedItems?.reversed() ?: listOf()),

                    pageSize, null)

            }

        }

    }

}
