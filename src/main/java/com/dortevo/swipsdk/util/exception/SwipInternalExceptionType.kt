package com.dortevo.swipsdk.util.exception

/**
 * To provide structured information about failures occurring inside the SDK.
 */
enum class SwipInternalExceptionType {
    /**
     * Stored on SwipInternalException.type for structured failure reporting.
     */
    AUTH_EXCEPTION,
    COROUTINE_EXCEPTION,
    API_EXCEPTION,
    EMPTY_RESPONSE_EXCEPTION,
}
