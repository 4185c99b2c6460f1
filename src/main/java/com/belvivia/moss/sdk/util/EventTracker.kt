/*
 * Sends analytics events without blocking the caller. trackEvent and trackDurationEvent each
 * launch a coroutine on a shared IO scope. That coroutine builds a property map and passes it to
 * BrimeLio.capture and CountlyUtils.recordEvent. trackBizErrorEvent instead collects error data,
 * under lock, into one BizErrorEvent per key in the shared events map, then calls flush. flush
 * restarts a debounce job that waits for the remotely configured interval, sends each collected
 * entry through BrimeLio as app_error, and clears the map.
 */
package com.belvivia.moss.sdk.util

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.vo.BizErrorEvent
import com.brimelio.BrimeLio
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EventTracker {

    /**
     * Holds the pending debounced send; it is read and replaced only while holding lock.
     */
    private var debounceJob: Job? = null

    // 统一异常处理器
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        CrashUtils.recordHandledException(exception)
    }

    /**
     * SupervisorJob keeps one failed send from cancelling the scope and later launches; failures
     * are passed to CrashUtils through the handler.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    /**
     * Keyed by "className_TYPE_ACTION"; entries are filled and drained under lock.
     */
    internal val events = ConcurrentHashMap<String, BizErrorEvent>()
    internal val lock = Any()

    abstract class Event(val name: String) {
        object UserDataLoad : Event("user_data_load")

        object AppSignup : Event("app_signup")

        object AppLogin : Event("app_login")

        object ClearAccount : Event("clear_account")

        object AppSwitch : Event("app_switch")

        object AppLogout : Event("app_logout")

        object BizError : Event("app_error")

        object FirstOpenApp : Event("first_open_app")

        object DeleteAccount : Event("delete_account")

        data class Custom(val eventName: String) : Event(eventName)

        object LatestTeamMessageShow : Event("latest_team_message_show")
    }

    fun trackEvent(
        event: Event,
        params: Map<String, Any>? = null,
        error: String? = null
    ) {
        ioScope.launch {
            // Caller params go in first, so a caller-supplied "error" key is overwritten when the
            // error argument is non-null.
            val map = mutableMapOf<String, Any>().apply {
                params?.let { putAll(it) }
                error?.let {
                    put("error", it)
                }
            }

            BrimeLio.capture(
                event = event.name,
                properties = map
            )

            CountlyUtils.recordEvent(event.name, map)
        }
    }

    fun trackDurationEvent(event: Event, startTime: Long, success: Boolean? = null, params: Map<String, Any>? = null, error: String? = null) {
        ioScope.launch {
            val extraParams = mutableMapOf<String, Any>().apply {
                params?.let { putAll(it) }
                // Duration is measured when the coroutine runs, not at call time, so scheduling
                // delay is included; e.g. startTime 1000 and run at 1250 gives 250.
                put(ParamsKey.DURATION, System.currentTimeMillis() - startTime)
                // true maps to 1 and false to 0; null leaves the key out.
                success?.let { put(ParamsKey.SUCCESS, if (it) 1 else 0) }
                error?.let { put(ParamsKey.ERROR_MSG, it) }
            }
            BrimeLio.capture(
                event = event.name,
                properties = extraParams
            )
            CountlyUtils.recordEvent(event.name, extraParams)
        }
    }

    object ParamsKey {
        const val PUBKEY = "pubkey"
        const val SUCCESS = "success"
        const val DURATION = "duration"
        const val VERSION = "version"
        const val ERROR_MSG = "error"
        const val MESSAGE_ID = "message_id"
    }

    /**
     * for 解密错误
     */
    fun trackBizErrorEvent(
        className: String,
        type: EventBizErrorType,
        action: EventBizErrorAction,
        data: List<Any>?
    ) {
        ioScope.launch {
            val type = type
            val action = action
            val className = className
            // e.g. "Foo_GROUP_CHAT_DECRYPT_GENKEY": the key uses enum names, while the stored
            // event carries the enums' type and action strings.
            val key = "${className}_${type.name}_${action.name}"
            L.d("${key} ${data?.toJson()}")
            synchronized(lock) {
                // Null data adds nothing, but flush still runs and restarts the debounce window.
                if (data != null) {
                    var event = events[key]
                    if (event == null) {
                        event = BizErrorEvent(
                            namespace = className,
                            type = type.type,
                            action = action.action,
                            context = mutableListOf()
                        )
                        // If an entry already exists, putIfAbsent keeps it, and the data is
                        // appended to the entry held in the map.
                        val oldEvent = events.putIfAbsent(key, event)
                        if (oldEvent != null) {
                            event = oldEvent
                        }
                    }
                    event.context.addAll(data)
                }
            }
            // Each call pushes the send back by the full interval, so steady error traffic delays
            // sending until calls pause.
            flush()
        }
    }

    fun flush() {
        synchronized(lock) {
            // Cancelling the previous job before launching the new one leaves at most one pending
            // send.
            debounceJob?.cancel()
            debounceJob = ioScope.launch {
                delay(RemoteConfigUtils.getAndroidAppConfig().trackerErrorSendIntervalMs)
                // Taking lock again stops trackBizErrorEvent from adding context while entries are
                // read and cleared; data added afterwards starts fresh entries.
                synchronized(lock) {
                    if (events.isEmpty()) return@launch
                    for (entry in events.entries) {
                        val key = entry.key
                        val event = entry.value
                        val extraParams = mutableMapOf<String, Any>().apply {
                            put("type", event.type)
                            put("action", event.action)
                            put("namespace", event.namespace)
                            put("context", event.context)
                            // When keys is null, an empty pubkey is sent.
                            put("pubkey", MossSdk.keys?.pubkey ?: "")
                        }
                        BrimeLio.capture(
                            event = Event.BizError.name,
                            properties = extraParams
                        )
                    }
                    events.clear()
                }
            }
        }
    }

    /**
     * The type string becomes the event's "type" property.
     */
    enum class EventBizErrorType(val type: String) {
        GROUP_CHAT_UPGRADE("groupChatUpgrade"),
        GROUP_CHAT("groupChat");
    }

    /**
     * The action string becomes the event's "action" property.
     */
    enum class EventBizErrorAction(val action: String) {
        DECRYPT_GENKEY("decryptGenkey"),
        DECRYPT_GROUP_METADATA("decryptGroupMetadata");
    }
}
