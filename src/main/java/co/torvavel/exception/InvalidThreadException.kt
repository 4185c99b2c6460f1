package co.torvavel.exception

/** Thrown when a call client method is used off the thread of the client's handler. */
class InvalidThreadException : RuntimeException("CallClient must be used on the thread of its handler's looper")
