// Stand-in for the app's backend host (none can be had here): one server on this machine that answers
// the REST calls in the app's {code, msg, data} shape and serves the relay on the same host.
package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.concurrent.ConcurrentHashMap

/**
 * Routes each request by method and path: the relay websocket on /v2/ws, the REST calls to their
 * handlers. What the app writes is kept in memory for as long as the server runs.
 */
class LocalServer {

    private val server = MockWebServer()
    val relay = NostrRelay()
    private val files = ConcurrentHashMap<String, ByteArray>()

    val baseUrl: String get() = "http://${server.hostName}:${server.port}"

    fun start(port: Int = 0): LocalServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(port)
        return this
    }

    fun stop() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.trimEnd('/')
        return when {
            path == "/v2/ws" -> relay.upgrade()
            path == "/health" -> MockResponse().setBody("ok")
            path == "/v1/timestamp" -> ok(JsonPrimitive(System.currentTimeMillis() / 1000))
                .addHeader("Timestamp", (System.currentTimeMillis() / 1000).toString())
            path.endsWith("/api/v1/upload") && request.method == "POST" -> upload(request)
            path.endsWith("/api/v1/upload") -> uploaded(url.queryParameter("filePath"), url.queryParameter("fileHash"))
            path.startsWith("/files/") -> files[path.removePrefix("/files/")]
                ?.let { MockResponse().setBody(Buffer().write(it)).addHeader("Content-Type", "application/octet-stream") }
                ?: MockResponse().setResponseCode(404)
            path.endsWith("/register_user") || path.endsWith("/pushMessage") || path.endsWith("/upsertUserProfile") ||
                path.endsWith("/upsertMute") || path.endsWith("/deleteToken") -> ok(JsonNull)
            else -> error(404, "not found: ${request.method} $path")
        }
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
        put("fileUrl", JsonPrimitive("$baseUrl/files/$key"))
        put("filePath", JsonPrimitive("/files/$key"))
        put("chunkIndex", JsonPrimitive(0))
        put("uploadedChunks", JsonPrimitive(1))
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
