package contract

/**
 * The default contract a session holder follows; it declares no members of its own.
 */
interface DefaultContract
