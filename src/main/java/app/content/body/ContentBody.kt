package app.content.body

/**
 * The body of an outgoing request.
 */
interface ContentBody
