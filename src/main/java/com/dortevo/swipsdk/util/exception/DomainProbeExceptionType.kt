package com.dortevo.swipsdk.util.exception

/**
 * Represents different types of errors in the domain probe process.
 */
enum class DomainProbeExceptionType {
    /**
     * Values mirror the branches of toProbeException, which picks the most specific match first.
     */
    NO_INTERNET_CONNECTION,      // NoInternetException - no network connection
    DNS_RESOLUTION_FAILURE,      // UnknownHostException - cannot resolve domain name
    CONNECTION_REFUSED,          // ConnectException - server refused connection
    TIMEOUT,                    // SocketTimeoutException - connection/read timeout
    SSL_HANDSHAKE_FAILURE,      // SSLHandshakeException - certificate/protocol issues
    NETWORK_UNREACHABLE,        // NoRouteToHostException - cannot reach host
    PORT_UNREACHABLE,           // PortUnreachableException - port not available
    /**
     * SSLException subtypes other than SSLHandshakeException, which has its own value.
     */
    SSL_ERROR,                  // General SSL/TLS protocol failures
    PROTOCOL_ERROR,             // ProtocolException - invalid protocol communication
    SOCKET_ERROR,               // SocketException - general socket failures
    OPERATION_INTERRUPTED,      // InterruptedIOException - request cancelled
    UNKNOWN_ERROR              // Any other unexpected exception
}
