/*
 * Logs every OkHttp call lifecycle event at debug level through L.d, with the call's hash code,
 * its URL and the milliseconds since that call started. callStart records a start time in a
 * concurrent map, every callback reads it through getDiff, and callEnd or callFailed drops it.
 * Timing is therefore only meaningful when OkHttp fires callStart before the other events. Events
 * that arrive with no entry report an elapsed value near zero. A few handlers add detail: resolved
 * addresses, the connect target, a failure message or the Trace-Id request header.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.util.L
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Events for different calls can reach one instance from different threads. That is why the
 * start-time table is a ConcurrentHashMap rather than a plain map.
 */
class DiagnosticsEventListener : EventListener() {
    /**
     * Keyed by call.hashCode(), so two live calls with equal hash codes share one start time.
     * Entries are written in callStart and removed in callEnd or callFailed.
     */
    private val map = ConcurrentHashMap<Int, Long>()

    // Milliseconds elapsed since callStart for this call (0 if unknown)
    private fun getDiff(call: Call) =
        System.currentTimeMillis() - map.getOrElse(call.hashCode()) { System.currentTimeMillis() }

    /**
     * Cache events log the same fields as network events. The elapsed value shows how far into the
     * call the cache decision came.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        L.d("Diagnostics cacheConditionalHit ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun cacheHit(call: Call, response: Response) {
        super.cacheHit(call, response)
        L.d("Diagnostics cacheHit ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun cacheMiss(call: Call) {
        L.d("Diagnostics cacheMiss ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun callEnd(call: Call) {
        L.d("Diagnostics callEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
        // After removal, any event for this call that still arrives falls back to the current
        // time. It then logs about 0 ms instead of the real elapsed time.
        map.remove(call.hashCode())
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        L.d("Diagnostics canceled ${call.hashCode()} ${call.request().url}  ${getDiff(call)}")
        // Same cleanup as callEnd. Without it, entries for failed calls would stay in the map for
        // as long as the listener lives.
        map.remove(call.hashCode())
    }

    override fun callStart(call: Call) {
        // The time is stored before the log line, so the start line reports about 0 ms. For
        // example, a start at 1000 ms and dnsStart at 1012 ms logs 12.
        map[call.hashCode()] = System.currentTimeMillis()
        L.d("Diagnostics start ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    /**
     * The map entry is left in place here. Its removal depends on a later callEnd or callFailed
     * for the same call.
     */
    override fun canceled(call: Call) {
        L.d("Diagnostics canceled ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        L.d("Diagnostics connectEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Appends the exception message. When the message is null, the template prints the text
        // "null".
        L.d("Diagnostics connectFailed ${call.hashCode()} ${call.request().url} ${getDiff(call)} ${ioe.message}")
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        // Appends the target address. The gap between this line and connectEnd or connectFailed is
        // the time spent connecting.
        L.d("Diagnostics connectStart ${call.hashCode()} ${call.request().url} ${getDiff(call)} $inetSocketAddress")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        L.d("Diagnostics connectionAcquired ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        L.d("Diagnostics connectionReleased ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        // Resolved addresses are joined with " , ". An empty list leaves nothing after the elapsed
        // value.
        L.d("Diagnostics dnsEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)} ${inetAddressList.joinToString(" , ") {
            it.toString()
        }}")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        L.d("Diagnostics dnsStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        L.d("Diagnostics proxySelectEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        L.d("Diagnostics proxySelectStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    /**
     * byteCount is not logged; only the timing of the body write is recorded.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        L.d("Diagnostics requestBodyEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun requestBodyStart(call: Call) {
        L.d("Diagnostics requestBodyStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        L.d("Diagnostics requestFailed ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        // Reads Trace-Id from the request OkHttp actually sends, so headers added by interceptors
        // are visible. call.request() would miss them. A missing header prints "null".
        L.d("Diagnostics requestHeadersEnd ${call.hashCode()} ${request.headers["Trace-Id"]} ${call.request().url} ${getDiff(call)}")
    }

    override fun requestHeadersStart(call: Call) {
        L.d("Diagnostics requestHeadersStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        L.d("Diagnostics responseBodyEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun responseBodyStart(call: Call) {
        L.d("Diagnostics responseBodyStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        L.d("Diagnostics responseFailed ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        // Takes Trace-Id from the request attached to the response, so this line can be paired
        // with the matching requestHeadersEnd line.
        L.d("Diagnostics responseHeadersEnd ${call.hashCode()} ${response.request.headers["Trace-Id"]} ${call.request().url} ${getDiff(call)}")
    }

    override fun responseHeadersStart(call: Call) {
        L.d("Diagnostics responseHeadersStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        L.d("Diagnostics satisfactionFailure ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    /**
     * The handshake, which may be null, is ignored. Only when the TLS setup finished is logged.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        L.d("Diagnostics secureConnectEnd ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

    override fun secureConnectStart(call: Call) {
        L.d("Diagnostics secureConnectStart ${call.hashCode()} ${call.request().url} ${getDiff(call)}")
    }

}
