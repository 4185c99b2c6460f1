package app.observers

import java.util.concurrent.ConcurrentHashMap

/**
 * Observers of one kind of row, each under a subscription id; a change reported to the registry
 * (notify* or its own Observer callbacks) is passed on to every observer.
 */
open class ObserverRegistry<T, L : Observer<T>> : Observer<T> {

    val observers = ConcurrentHashMap<String, L>()

    /**
     * A second subscription under the same id replaces the first.
     */
    fun subscribe(id: String, observer: L) {
        observers[id] = observer
    }

    fun unsubscribe(id: String) {
        observers.remove(id)
    }

    fun notifyInserted(item: T) {
        for (observer in observers.values) observer.onInserted(item)
    }

    fun notifyUpdated(item: T) {
        for (observer in observers.values) observer.onUpdated(item)
    }

    fun notifyDeleted(item: T) {
        for (observer in observers.values) observer.onDeleted(item)
    }

    override fun onInserted(item: T) = notifyInserted(item)

    override fun onUpdated(item: T) = notifyUpdated(item)

    override fun onDeleted(item: T) = notifyDeleted(item)
}
