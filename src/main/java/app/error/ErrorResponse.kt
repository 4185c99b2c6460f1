package app.error

/**
 * A parsed error reply of a service call (request id, code and message are on the implementations).
 */
interface ErrorResponse
