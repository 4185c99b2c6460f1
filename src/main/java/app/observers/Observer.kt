package app.observers

/**
 * Receives the row changes an [ObserverRegistry] sends out; each callback is optional.
 */
interface Observer<T> {

    fun onInserted(item: T) {}

    fun onUpdated(item: T) {}

    fun onDeleted(item: T) {}
}
