// Stand-in for the domain SDK's servers (private, none can be had here): its API (sign-in, the domain list, domain
// reports) and the domains it lists, which are this backend itself on TLS, at the address the SDK's environment gives.
// The SDK reaches them over https only, so the run makes a CA once and a certificate it signs for that host, and hands
// the CA to the JVM's default trust (javax.net.ssl.trustStore), as a device holds an installed CA in its store.
package stubs.server

import app.network2.EnvironmentUrls
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Where the SDK's environments put its API: the backend serves it on TLS there. */
internal val swipApi = ("https://" + SwipEnvironment.DEV.baseUrl).toHttpUrl()

/** This run's CA and the certificate it signs for the SDK's API host; made at first use, when the CA joins the JVM's trust. */
object SwipTls {
    private val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("Moss local CA").build()

    val server: HandshakeCertificates = HandshakeCertificates.Builder()
        .heldCertificate(HeldCertificate.Builder().addSubjectAlternativeName(swipApi.host).signedBy(ca).build()).build()

    /** The trust store holding the CA (password "changeit"), which the JVM's default trust reads from now on. */
    val trustStore: File = File.createTempFile("moss-ca", ".p12").apply {
        deleteOnExit()
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("moss-local-ca", ca.certificate) }
        outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }
}

/**
 * Issues a token to a client that signs in with its environment's key, and with that token serves the domain
 * list and records the domains reported. [serve] puts [backend] (the backend's own requests, health included)
 * and this API on TLS, and lists that address as a domain.
 */
class Swip(private val backend: Dispatcher) {

    private val tls = MockWebServer()

    /** The client secret each environment's sign-in takes: the one the app's build holds for it. */
    val keys = ConcurrentHashMap(SwipEnvironment.entries.associateWith { EnvironmentUrls.forEnvironment(it) })

    /** The tokens issued, in order. */
    val tokens = CopyOnWriteArrayList<String>()

    /** The client ids whose sign-in was refused. */
    val refused = CopyOnWriteArrayList<String>()

    /** The domains served on api/v1/domains (host:port), in order. */
    val domains = CopyOnWriteArrayList<String>()

    /** The domains of each report, as sent. */
    val reports = CopyOnWriteArrayList<List<String>>()

    /** This backend's TLS address, as a domain: host:port. */
    val domain: String get() = "${swipApi.host}:${tls.port}"

    fun serve(port: Int = swipApi.port): Swip {
        // From here on the JVM's default trust (read when a client is built) holds the run's CA.
        SwipTls.trustStore
        tls.useHttps(SwipTls.server.sslSocketFactory(), false)
        tls.dispatcher = backend
        tls.start(InetAddress.getByName(swipApi.host), port)
        domains.add(domain)
        return this
    }

    fun stop() = tls.shutdown()

    /** A call to the API of the environment whose path [path] is under. */
    fun handle(request: RecordedRequest, path: String): MockResponse {
        val environment = SwipEnvironment.entries.firstOrNull { env ->
            (env.alternateBaseUrl.toList() + env.baseUrl).any { path.startsWith("/" + it.substringAfter('/') + "/") }
        } ?: return MockResponse().setResponseCode(404)
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        return when {
            path.endsWith("/auth/v1/token") -> if (body.str("client_secret") != keys[environment]) {
                refused.add(body.str("client_id").orEmpty())
                answer(401, buildJsonObject { put("error", "invalid_client") })
            } else {
                val token = random().also { tokens.add(it) }
                answer(200, buildJsonObject {
                    put("access_token", token); put("token_type", "Bearer"); put("expires_in", 3600); put("issued_at", now())
                })
            }
            request.getHeader("Authorization")?.removePrefix("Bearer ") !in tokens -> answer(401, buildJsonObject { put("error", "invalid_token") })
            path.endsWith("/api/v1/domains") -> answer(200, buildJsonObject {
                put("domains", strings(domains)); put("timestamp", Instant.now().toString())
            })
            path.endsWith("/api/v1/report") && request.method == "POST" -> {
                val reported = body.strings("domains").also { reports.add(it) }
                answer(200, buildJsonObject { put("message", "received"); put("timestamp", Instant.now().toString()); put("received", reported.size) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun answer(code: Int, body: JsonObject) =
        MockResponse().setResponseCode(code).setBody(body.toString()).addHeader("Content-Type", "application/json")
}
