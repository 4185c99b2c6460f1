/*
 * Keeps one OkHttp WebSocket for call signalling, shared by the whole app. connect() runs under
 * lock: it builds the URL from pubkey, server time, a persisted device id and the Base64-encoded
 * API key, opens the socket with CallWebSocketListener and restarts the KeepAlive loop. send()
 * turns each command into a JSON array and writes it under the same lock. When there is no socket,
 * send() keeps the latest message in pendingMessage and schedules a reconnect after one second.
 * pubkey must be set first, or connect() returns false and opens nothing.
 */
package com.belvivia.moss.call.ws

import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.KeepAlive
import com.belvivia.moss.call.model.Platform
import com.belvivia.moss.call.util.FlowDelayedExecutor
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.UserAgent
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import app.kv.PreferenceStore
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

object CallSocket {

  /**
   * A null socket means not connected; connect() returns early while it is non-null, and every
   * read and write of it happens under lock.
   */
  var socket: WebSocket? = null
  /**
   * Holds only one message, the most recent one sent without a socket; a KeepAlive never replaces
   * a message already waiting here.
   */
  var pendingMessage: Pair<CallCmd, Any>? = null

  val callSocketResumeHelper = ResumeCallHelper()
  var pingJob: Job? = null
  val listeners = ConcurrentLinkedDeque<CallSocketListener>()
  /**
   * Makes the null check and the creation of the socket atomic in connect(), send() and
   * disconnect().
   */
  val lock = Object()

  /**
   * SupervisorJob keeps a failed child, such as the ping flow, from cancelling the scope for later
   * launches.
   */
  val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
  /**
   * OkHttp's own 30-second ping frames work apart from the application KeepAlive messages sent by
   * startPing().
   */
  val client by lazy {
    OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .pingInterval(30, TimeUnit.SECONDS)
      .retryOnConnectionFailure(true)
      .build()
  }

  /**
   * Required by connect() and sent in every KeepAlive, so it has to be set before the first
   * connect.
   */
  var pubkey: String? = null

  fun startPing() {
    // 心跳
    L.i("CallSocket startPing()")
    // Cancelling first means repeated connects never leave two KeepAlive loops running.
    this.pingJob?.cancel()
    this.pingJob =
      flow {
          // Emits once at once, then every 6000 ms, and stops only when pingJob is cancelled.
          while (true) {
            emit(Unit) // 触发一次ping
            delay(6000)
          }
        }
        .onEach {
          // An exception in one tick is caught here, so the loop keeps running.
          try {
            val ts = MossSdk.getServerTime()
            send(CallCmd.KeepAlive, KeepAlive(pubkey, ts, Platform.Android.value))
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        .catch { emit(Unit) }
        .launchIn(scope)
  }

  @OptIn(ExperimentalEncodingApi::class)
  fun connect(): Boolean {
    L.i(
      "CallSocket connect() socket: $socket, current thread: ${Thread.currentThread().name} ${MossSdk.getServerTime()}"
    )
    synchronized(lock) {
      if (socket != null) return true
      // A stored value that is null or empty makes a new UUID, which is saved so later connects
      // reuse it.
      val deviceId = (PreferenceStore.getNormalKv().store.getString("deviceId", "") ?: "").ifEmpty {
        UUID.randomUUID().toString().also { PreferenceStore.getNormalKv().putString("deviceId", it) }
      }
      // Returns false before any socket exists when pubkey is unset; the device id may already
      // have been saved.
      val pubkey = pubkey ?: return false
      val url = MossSdk.chatCallUrl + "?pubkey=$pubkey&timestamp=${MossSdk.getServerTime()}&sign=YWJjZGUK&api_key=${
        Base64.encode(MossSdk.apiKey.toByteArray())
      }&device_id=$deviceId"
      val request = Request.Builder().apply {
        header("User-Agent", UserAgent.getUA())
        url(url.trim())
      }.build()
      // socket is non-null as soon as this returns, before the handshake ends, so from then on
      // send() writes to it instead of caching.
      socket = client.newWebSocket(request, CallWebSocketListener())
      startPing()
    }
    return true
  }

  fun disconnect() {
    L.i("CallSocket disconnect()")
    // The socket is cleared under the same lock as connect and send, so a send racing with close
    // sees either the old socket or null.
    synchronized(lock) {
      // Code 1000 is a normal closure.
      socket?.close(1000, "close")
      socket = null
    }
    pingJob?.cancel()
    pingJob = null
    // Every listener is dropped, so callers must register again after a later connect.
    listeners.clear()
  }

  fun removeListener(l: CallSocketListener) {
    listeners.remove(l)
  }

  fun send(cmd: CallCmd, params: Any) {
    // params is serialized on its own first, so the second array element goes out as a JSON string
    // inside the outer array.
    val message = arrayListOf<Any>(cmd, params.toJson())
    val messageStr = message.toJson()
    synchronized(lock) {
      if (socket == null) {
        // 如果socket还没准备好，缓存数据，并尝试重连
        if (cmd != CallCmd.KeepAlive || pendingMessage == null) pendingMessage = Pair(cmd, params)
        // Each send without a socket schedules another delayed connect(); any that run after a
        // socket exists return early under lock.
        FlowDelayedExecutor.delayExecute {
          delay(1000)
          connect()
        }
        L.i("CallSocket send() message: $messageStr, but socket is null! It means the socket is not connected!")
        return
      }
      L.i("CallSocket send() message: $messageStr")
      socket?.send(messageStr)
    }
  }
}
