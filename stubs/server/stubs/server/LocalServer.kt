// Stand-in for the app's backend host (none can be had here): one server on this machine that answers
// the REST calls in the app's {code, msg, data} shape and serves the relay on the same host.
package stubs.server

import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.util.EncryptUtils
import fr.acinq.secp256k1.Hex
import fr.acinq.secp256k1.Secp256k1
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.conscrypt.Conscrypt
import java.security.MessageDigest
import java.security.Security

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Routes each request by method and path: the relay websocket on /v2/ws, the call signalling on
 * /v1/call/ws, the REST calls to their handlers. What the app writes is kept in memory for as long
 * as the server runs.
 */
class LocalServer(
    /**
     * The backend's own private key: bodies are encrypted to its public key, and it signs the server's events.
     * Its public key is the one the app's CALL_PUBKEY setting names.
     */
    val botPrivkey: String = "04b625e5d41d6b545506b4249c33f280dd0b6bb9f4518ea7dc26351f0fb6164f"
) {

    private val server = MockWebServer()
    val relay = NostrRelay()
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** How long the file host takes to answer for a file, in milliseconds, by its path (/files/...); others come at once. */
    val fileDelays = ConcurrentHashMap<String, Long>()

    /** The public key the app gets as the bot profile and as the author of the server's events (its callPubkey). */
    val botPubkey: String = KeyUtils.derivePubkey(botPrivkey)

    /** Registered accounts by public key, with the time they registered. */
    val accounts = ConcurrentHashMap<String, Long>()

    /** When each opened disappearing message burns, by event id. */
    private val burns = HashMap<String, Long>()

    val groups = Groups(this)
    val moments = Moments(this)
    val wallet = Wallet(this)
    val calls = CallSignalling(this)
    val officialAccounts = OfficialAccounts()
    val team = Team()

    /** The domain SDK's API, and this backend on TLS as the domain it lists (once [Swip.serve] runs). */
    val swip = Swip(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
    })

    /** The disappearing-message time (seconds, 0 = off) set for each chat, by the chat id the app sends. */
    val burnConfigs = ConcurrentHashMap<String, Long>()

    /** Spam reports the app sent, each with the reporter's public key under "pubkey". */
    val spamReports = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** Feedback the app sent, each with the sender's public key under "pubkey". */
    val feedback = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** The push token each account registered, by public key. */
    val pushTokens = ConcurrentHashMap<String, String>()

    /** The push messages the app sent (PushMessage's JSON), as sent. */
    val pushes = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    /** The app upgrade on offer (AppUpgrade's JSON) served on api/v1/upgrade, when one is set. */
    var appUpgrade: JsonObject? = null

    /** Reports posted to the webhook on /report (where the app's env reports go), as sent. */
    val reports = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The environment config (EnvConfig's JSON) served on /env, when one is set. */
    var envConfig: JsonObject? = null

    /** The domain SDK's encrypted config file (its CDN's v2/ce.json), when one is set. */
    var swipConfig: String? = null

    val baseUrl: String get() = "http://${server.hostName}:${server.port}"

    fun start(port: Int = 0): LocalServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(port)
        return this
    }

    fun stop() = server.shutdown().also { swip.stop() }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.trimEnd('/')
        return when {
            path == "/v2/ws" && request.getHeader("Accept") == "application/nostr+json" -> relay.info()
            path == "/v2/ws" -> relay.upgrade()
            path == "/v1/call/ws" -> calls.upgrade(url.queryParameter("pubkey").orEmpty())
            path == "/health" -> MockResponse().setBody("ok")
            path == "/report" && request.method == "POST" -> MockResponse().setBody("ok").also { reports.add(request.body.readUtf8()) }
            path == "/env" -> envConfig?.let { MockResponse().setBody(envData(it)).addHeader("Content-Type", "application/json") }
                ?: MockResponse().setResponseCode(404)
            path.endsWith("/v2/ce.json") -> swipConfig?.let { MockResponse().setBody(it).addHeader("Content-Type", "application/json") }
                ?: MockResponse().setResponseCode(404)
            path.startsWith("/swip") -> swip.handle(request, path)
            // In milliseconds (the app reads seconds or milliseconds): a clock cut to the second would put the app's
            // server time up to a second behind this machine's, before messages just sent.
            path == "/v1/timestamp" -> ok(buildJsonObject { put("timestamp", System.currentTimeMillis()) })
                .addHeader("Timestamp", (System.currentTimeMillis() / 1000).toString())
            path.endsWith("/api/v1/upload") && request.method == "POST" -> upload(request)
            path.endsWith("/api/v1/upload") -> uploaded(url.queryParameter("filePath"), url.queryParameter("fileHash"))
            path.startsWith("/files/") -> files[path.removePrefix("/files/")]
                ?.let { MockResponse().setBody(Buffer().write(it)).addHeader("Content-Type", "application/octet-stream")
                    .setHeadersDelay(fileDelays[path] ?: 0, java.util.concurrent.TimeUnit.MILLISECONDS) }
                ?: MockResponse().setResponseCode(404)
            path == "/file" || path == "/image" -> proxied(url.queryParameter("url"))
            path.endsWith("/pushMessage") -> ok(JsonNull).also { pushes.add(Json.parseToJsonElement(request.body.readUtf8()).jsonObject) }
            path.endsWith("/upsertMute") -> ok(JsonNull)
            else -> rest(request, url, path)
        }
    }

    /** A REST call: the body decrypted when it came encrypted, then the first area that knows the path. */
    private fun rest(request: RecordedRequest, url: HttpUrl, path: String): MockResponse {
        val pubkey = request.getHeader("Pubkey").orEmpty()
        var text = request.body.readUtf8()
        val key = request.getHeader("x-content-ek")
        if (!key.isNullOrEmpty() && text.isNotEmpty() && !text.trimStart().startsWith("{")) {
            val aesKey = Nip44v2.decryptByteArray(key, botPrivkey, pubkey)!!
            text = EncryptUtils.aesDecrypt(aesKey, text)
        }
        val body = if (text.trimStart().startsWith("{")) Json.parseToJsonElement(text).jsonObject else JsonObject(emptyMap())
        val call = ApiCall(request.method.orEmpty(), path.trim('/').split('/'), url, pubkey, body)
        return try {
            val data = synchronized(this) {
                account(call) ?: groups.handle(call) ?: moments.handle(call) ?: wallet.handle(call) ?: officialAccounts.handle(call) ?: team.handle(call)
            } ?: return error(404, "not found: ${request.method} $path")
            ok(data)
        } catch (e: ApiException) {
            error(e.code, e.message.orEmpty())
        } catch (e: RuntimeException) {
            error(500, e.toString())
        }
    }

    /** Registration, the bot profile, event queries over HTTP and the calls that only need an answer. */
    private fun account(call: ApiCall): JsonElement? {
        val path = call.path
        return when {
            path.endsWith("register_user") -> {
                accounts.putIfAbsent(call.pubkey, now())
                JsonNull
            }
            path.endsWith("api/v1/group/bot") -> buildJsonObject { put("nostr_pubkey", botPubkey) }
            path.endsWith("v2/ws/query") ->
                JsonArray(relay.query(call.body["filters"]?.jsonArray.orEmpty().map { it.jsonObject }))
            path.endsWith("api/v1/user/terminate") -> {
                accounts.remove(call.pubkey)
                JsonNull
            }
            path.endsWith("api/v1/dismsg/open") || path.endsWith("api/v1/dismsg/status") -> {
                val ids = call.body.list("events").map { e ->
                    if (e is JsonObject) e.str("id")!!.also { id -> burns.putIfAbsent(id, e.long("burnAt") ?: now()) } else e.jsonPrimitive.content
                }
                buildJsonObject {
                    put("results", JsonArray(ids.map { id ->
                        val burnAt = burns[id]
                        buildJsonObject {
                            put("id", id); put("state", if (burnAt == null) 0 else if (burnAt <= now()) 2 else 1); put("burn_at", burnAt)
                        }
                    }))
                }
            }
            path.contains("api/v1/translateProcess/") -> buildJsonObject { put("contacts", call.body["contacts"] ?: JsonArray(emptyList())) }
            path.endsWith("api/v1/feedback") -> {
                feedback.add(JsonObject(call.body + ("pubkey" to JsonPrimitive(call.pubkey))))
                JsonNull
            }
            path.endsWith("api/v1/upgrade") -> appUpgrade ?: JsonNull
            path.endsWith("upsertUserProfile") -> {
                call.body["fcmToken"]?.jsonPrimitive?.contentOrNull?.let { pushTokens[call.pubkey] = it }
                JsonNull
            }
            path.endsWith("deleteToken") -> {
                pushTokens.remove(call.pubkey)
                JsonNull
            }
            path.endsWith("api/v1/ephemeral") -> {
                burnConfigs[call.body.str("chatId") ?: throw ApiException(400, "no chat")] = call.body.long("ttlSecs") ?: 0L
                JsonNull
            }
            path.endsWith("api/v1/submitSpamReport") -> {
                spamReports.add(JsonObject(call.body + ("pubkey" to JsonPrimitive(call.pubkey))))
                JsonNull
            }
            else -> null
        }
    }

    /** Signs an event with the backend's key. */
    fun sign(kind: Int, tags: List<List<String>>, content: String, pubkey: String = botPubkey, privkey: String? = botPrivkey): JsonObject {
        val createdAt = now()
        val tagArray = JsonArray(tags.map { tag -> JsonArray(tag.map { JsonPrimitive(it) }) })
        val serialized = buildJsonArray {
            add(JsonPrimitive(0)); add(JsonPrimitive(pubkey)); add(JsonPrimitive(createdAt)); add(JsonPrimitive(kind))
            add(tagArray); add(JsonPrimitive(content))
        }.toString()
        val id = MessageDigest.getInstance("SHA-256").digest(serialized.toByteArray(Charsets.UTF_8))
        return buildJsonObject {
            put("id", Hex.encode(id)); put("pubkey", pubkey); put("created_at", createdAt); put("kind", kind)
            put("tags", tagArray); put("content", content)
            put("sig", privkey?.let { Hex.encode(Secp256k1.get().signSchnorr(id, Hex.decode(it), null)) } ?: "")
        }
    }

    /**
     * A group message as the app wraps it: the inner event, unsigned, in the name of [author]; a
     * kind-13 bridge the backend signs, holding it NIP-44 encrypted to the group key [genPubkey];
     * and a kind-1059 wrap by a throwaway key around the bridge.
     */
    fun giftWrap(groupId: String, genPubkey: String, author: String, kind: Int, messageType: Int, content: String, rumor: (JsonObject) -> Unit = {}): JsonObject {
        val inner = sign(
            kind,
            listOf(listOf("id", groupId), listOf("p", genPubkey), listOf("msg_type", messageType.toString()), listOf("nonce", random())),
            content, author, null
        ).also(rumor)
        val bridge = sign(13, emptyList(), Nip44v2.encrypt(inner.toString(), botPrivkey, genPubkey).encodePayload())
        val wrapKeys = KeyUtils.generateKeys()
        return sign(
            1059, listOf(listOf("k", kind.toString()), listOf("p", genPubkey)),
            Nip44v2.encrypt(bridge.toString(), wrapKeys.privkey, genPubkey).encodePayload(), wrapKeys.pubkey, wrapKeys.privkey
        )
    }

    /** Publishes events the app sent along (JSON text) or the server made to the relay. */
    fun publish(events: List<JsonElement>?) {
        for (event in events.orEmpty()) {
            relay.publish(if (event is JsonPrimitive) Json.parseToJsonElement(event.content).jsonObject else event.jsonObject)
        }
    }

    /**
     * [config] as the env nodes publish it: a Slack-style message whose text is {"hex": base64 of
     * the JSON, AES-CBC encrypted with sha256("demo") and a zero IV}.
     */
    fun envData(config: JsonObject): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = MessageDigest.getInstance("SHA-256").digest("demo".toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        val hex = Base64.getEncoder().encodeToString(cipher.doFinal(config.toString().toByteArray(Charsets.UTF_8)))
        return buildJsonObject {
            put("ok", true)
            put("messages", buildJsonArray { add(buildJsonObject { put("text", buildJsonObject { put("hex", hex) }.toString()) }) })
        }.toString()
    }

    private fun proxied(encoded: String?): MockResponse {
        val target = encoded?.let { String(Base64.getMimeDecoder().decode(it.replace(" ", "+"))) } ?: return MockResponse().setResponseCode(400)
        val bytes = files[target.substringAfter("/files/", "").substringBefore('?')] ?: return MockResponse().setResponseCode(404)
        return MockResponse().setBody(Buffer().write(bytes)).addHeader("Content-Type", "application/octet-stream")
    }

    /** Keeps the file part of a multipart upload under a path of its own; answers with its URL. */
    private fun upload(request: RecordedRequest): MockResponse {
        val contentType = request.getHeader("Content-Type") ?: return error(400, "no content type")
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return error(400, "not multipart")
        val body = request.body.readByteArray()
        var fileBytes: ByteArray? = null
        var fileName = "file"
        for (part in split(body, "--$boundary".toByteArray())) {
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headerEnd < 0) continue
            val headers = String(part, 0, headerEnd)
            var content = part.copyOfRange(headerEnd + 4, part.size)
            if (content.size >= 2 && content[content.size - 2] == '\r'.code.toByte()) content = content.copyOf(content.size - 2)
            if (headers.contains("filename=")) {
                fileBytes = content
                fileName = headers.substringAfter("filename=\"").substringBefore('"')
            }
        }
        val bytes = fileBytes ?: return error(400, "no file part")
        val key = "${files.size + 1}/$fileName"
        files[key] = bytes
        return ok(fileInfo(key))
    }

    private fun uploaded(filePath: String?, fileHash: String?): MockResponse {
        val key = filePath?.removePrefix("/files/") ?: return error(1, "not stored: $fileHash")
        return if (files.containsKey(key)) ok(fileInfo(key)) else error(404, "no such file")
    }

    private fun fileInfo(key: String) = buildJsonObject {
        // With a query, as the app's file URLs come (it adds "&type=thumb" for a thumbnail; this serves the file itself).
        val url = "$baseUrl/files/$key?hash=${Hex.encode(MessageDigest.getInstance("SHA-256").digest(files[key]!!))}"
        put("fileUrl", JsonPrimitive(url))
        // A video gets its cover's URL, which the app sends in place of the local path it shows while sending.
        if (java.net.URLConnection.guessContentTypeFromName(key)?.startsWith("video/") == true) put("cover", JsonPrimitive("$url&type=thumb"))
        put("filePath", JsonPrimitive("/files/$key"))
        put("chunkIndex", JsonPrimitive(0))
        put("uploadedChunks", JsonArray(listOf(JsonPrimitive(0))))
        put("uploadId", JsonPrimitive(key))
    }

    private fun split(data: ByteArray, delimiter: ByteArray): List<ByteArray> {
        val parts = ArrayList<ByteArray>()
        var start = indexOf(data, delimiter, 0)
        while (start >= 0) {
            val from = start + delimiter.size
            val next = indexOf(data, delimiter, from)
            if (next < 0) break
            parts.add(data.copyOfRange(from, next))
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, target: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - target.size) {
            for (j in target.indices) if (data[i + j] != target[j]) continue@outer
            return i
        }
        return -1
    }

    private fun ok(data: JsonElement) = respond(buildJsonObject {
        put("code", JsonPrimitive(0)); put("msg", JsonPrimitive("success")); put("data", data)
    })

    private fun error(code: Int, msg: String) = respond(buildJsonObject {
        put("code", JsonPrimitive(code)); put("msg", JsonPrimitive(msg)); put("data", JsonNull)
    })

    private fun respond(body: JsonObject) =
        MockResponse().setBody(Json.encodeToString(JsonObject.serializer(), body)).addHeader("Content-Type", "application/json")
}

/** Runs the server on this machine: `[port] [bot private key hex]`; prints its address and bot public key. */
fun main(args: Array<String>) {
    // The app's NIP-44 reads the ChaCha20 nonce as Android's provider does; outside Android that provider is Conscrypt.
    Security.insertProviderAt(Conscrypt.newProvider(), 1)
    val server = args.getOrNull(1)?.let { LocalServer(it) } ?: LocalServer()
    server.start(args.getOrNull(0)?.toInt() ?: 0)
    server.swip.serve()
    println("backend ${server.baseUrl} relay ${server.baseUrl.replace("http", "ws")}/v2/ws bot ${server.botPubkey}")
    println("domain SDK on https://${server.swip.domain}, its CA in ${SwipTls.trustStore} (PKCS12, password changeit)")
}

/** One REST call as the area handlers see it: the account from the Pubkey header and the JSON body. */
class ApiCall(val method: String, val segments: List<String>, val url: HttpUrl, val pubkey: String, val body: JsonObject) {
    val path: String get() = segments.joinToString("/")
    fun query(name: String): String? = url.queryParameter(name)
}

/** An answer with a code other than 0. */
class ApiException(val code: Int, msg: String) : Exception(msg)

internal fun now(): Long = System.currentTimeMillis() / 1000

internal fun random(): String = KeyUtils.generateKeys().privkey.substring(0, 16)

internal fun sha256(text: String): String =
    Hex.encode(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))

internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
internal fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
internal fun JsonObject.list(key: String): List<JsonElement> = (this[key] as? JsonArray).orEmpty()
internal fun JsonObject.strings(key: String): List<String> = list(key).map { it.jsonPrimitive.content }
internal fun strings(values: Collection<String>) = JsonArray(values.map { JsonPrimitive(it) })
