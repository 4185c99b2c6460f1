/*
 * Turns a caught Exception into a DomainProbeException that carries one DomainProbeExceptionType
 * and a readable message, and keeps the original exception as its cause. The extension function
 * tests the receiver against a fixed chain of network and TLS exception classes, and the first
 * match wins. The message is a prefix plus either the receiver's own message or a fixed fallback.
 */
package com.dortevo.swipsdk.util.exception

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class DomainProbeException(
    override val message: String,
    val type: DomainProbeExceptionType,
    override val cause: Throwable? = null,
) : Exception(message, cause)

fun Exception.toProbeException(): DomainProbeException {
    /**
     * Branch order matters because subclasses are tested before their parents. A
     * SocketTimeoutException becomes TIMEOUT rather than OPERATION_INTERRUPTED, and an
     * SSLHandshakeException is caught before the general SSLException.
     */
    val (type, msg) = when (this) {
        is NoInternetException -> {
            DomainProbeExceptionType.NO_INTERNET_CONNECTION to
                    "No internet connection"
        }

        is UnknownHostException -> {
            // For example, an UnknownHostException with a null message gives "Failed to resolve
            // domain: Unknown host".
            DomainProbeExceptionType.DNS_RESOLUTION_FAILURE to
                    "Failed to resolve domain: ${this.message ?: "Unknown host"}"
        }

        is ConnectException -> {
            DomainProbeExceptionType.CONNECTION_REFUSED to
                    "Connection refused: ${this.message ?: "Server not accepting connections"}"
        }

        is SocketTimeoutException -> {
            DomainProbeExceptionType.TIMEOUT to
                    "Connection timed out: ${this.message ?: "Server not responding"}"
        }

        is SSLHandshakeException -> {
            DomainProbeExceptionType.SSL_HANDSHAKE_FAILURE to
                    "SSL handshake failed: ${this.message ?: "Certificate or protocol issue"}"
        }

        is NoRouteToHostException -> {
            DomainProbeExceptionType.NETWORK_UNREACHABLE to
                    "No route to host: ${this.message ?: "Network path unavailable"}"
        }

        is PortUnreachableException -> {
            DomainProbeExceptionType.PORT_UNREACHABLE to
                    "Port unreachable: ${this.message ?: "Service not available on port"}"
        }

        is SSLException -> {
            DomainProbeExceptionType.SSL_ERROR to
                    "SSL error: ${this.message ?: "General SSL/TLS failure"}"
        }

        is ProtocolException -> {
            DomainProbeExceptionType.PROTOCOL_ERROR to
                    "Protocol error: ${this.message ?: "Invalid protocol communication"}"
        }

        is SocketException -> {
            // ConnectException, NoRouteToHostException and PortUnreachableException all extend
            // SocketException, so this branch only sees the remaining socket failures.
            DomainProbeExceptionType.SOCKET_ERROR to
                    "Socket error: ${this.message ?: "Network socket failure"}"
        }

        is InterruptedIOException -> {
            DomainProbeExceptionType.OPERATION_INTERRUPTED to
                    "Operation interrupted: ${this.message ?: "Request was cancelled"}"
        }

        else -> {
            // Anything unmatched, such as NoAvailableDomainException or another IOException, is
            // reported with its class simple name.
            DomainProbeExceptionType.UNKNOWN_ERROR to
                    "Unexpected error: ${this::class.simpleName} - ${this.message ?: "No details"}"
        }
    }

    return DomainProbeException(
        message = msg,
        type = type,
        cause = this
    )
}
