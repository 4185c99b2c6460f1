package co.torvavel.util

import co.torvavel.model.RequestId
import co.torvavel.model.RequestListener
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Tracks pending asynchronous requests by RequestId and routes each result to its listener exactly
 * once.
 */
internal class CallClientRequestGenericCallbackWithDataManager {

    /////// Fields ///////////////////////////////////////////////////////

    /**
     * Counter used to generate new RequestIds. Thread safe.
     */
    private val requestIdCounter = AtomicLong()

    /**
     *  Map from RequestId to callback. Used to dispatch callbacks to
     *  the correct listener when a request result is delivered.
     */
    private val callbacks = HashMap<RequestId, ((RequestResultWithData<JsonElement>) -> Unit)?>()

    /**
     *  Json instance with some configuration settings. */
    internal val json = Json(builderAction = CodingJsonConfig)


    /////// Public API ///////////////////////////////////////////////////

    /**
     * Make a request that returns [co.torvavel.model.RequestResult] to a caller.
     *
     * @param callback        The RequestResultListener that the caller wants to
     *      receive the result. This can be null if the caller doesn't want to
     *      receive the result.
     * @param action          A block that should be invoked to initiate
     *      the async request.
     */
    fun makeRequest(callback: RequestListener?, action: (RequestId) -> Unit) {
        // incrementAndGet starts at 1, so IDs are unique and nonzero for the life of this manager.
        val requestId = RequestId(requestIdCounter.incrementAndGet())

        // With a null callback nothing is stored, and a later result for this ID is dropped.
        if (callback != null) {
            // The callback is registered before action runs, so a result delivered synchronously
            // from inside action still finds its listener.
            callbacks[requestId] = RequestResultAdapter(callback)
        }

        // Run the block that asynchronously initiates the request.
        action(requestId)
    }

    /**
     * Make a request that returns [co.torvavel.model.RequestResultWithData] to a caller.
     *
     * @param callback        The RequestResultWithDataListener that the caller wants to
     *      receive the result. This can be null if the caller doesn't want to
     *      receive the result.
     * @param genericClass    The serializer for type T, used to decode the result data.
     * @param action          A block that should be invoked to initiate
     *      the async request.
     */
    fun <T> makeRequest(callback: RequestListenerWithData<T>?, genericClass: KSerializer<T>, action: (RequestId) -> Unit) {
        val requestId = RequestId(requestIdCounter.incrementAndGet())

        if (callback != null) {
            // Passes this manager so the callback can use its Json configuration to decode the
            // data into T.
            callbacks[requestId] = DeserializingRequestCallback(callback, this, genericClass)
        }

        // Run the block that asynchronously initiates the request.
        action(requestId)
    }

    /**
     * This method is called when the result of a request is received.
     *
     * @param requestId The RequestId that was returned when the request
     *      was made.
     * @param requestResult The RequestResultWithData containing the result of the
     *     request.
     */
    fun onCallbackReceived(
        requestId: RequestId,
        requestResult: RequestResultWithData<JsonElement>,
    ) {
        // Removing on delivery makes each callback fire at most once; a duplicate or unknown ID
        // does nothing.
        val callback = callbacks.remove(requestId)
        callback?.invoke(requestResult)
    }
}
