package functions

/** A deferred action that yields its result when invoked. */
interface Invokable<out R> : () -> R
