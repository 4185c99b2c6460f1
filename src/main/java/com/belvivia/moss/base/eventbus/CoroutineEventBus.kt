/*
 * An in-process publish/subscribe keyed by each event's exact runtime class. post and postSticky
 * emit into a per-class shared flow, which subscribe and subscribeSticky filter and expose.
 * postSticky also stores the latest event per class so that later sticky subscribers receive it
 * first.
 */
package com.belvivia.moss.base.eventbus

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart

object CoroutineEventBus {
    private val flows = ConcurrentHashMap<KClass<*>, MutableSharedFlow<Any>>()
    private val stickyEvents = ConcurrentHashMap<KClass<*>, Any>()

    /**
     * Kotlin's getOrPut is not atomic on ConcurrentHashMap; the lock stops two flows being created
     * for one class.
     */
    @Synchronized
    fun getOrCreateFlow(eventType: KClass<*>): MutableSharedFlow<Any> {
        return flows.getOrPut(eventType) {
            // There is no replay, so posts made while no collector is active are lost. Once the 64
            // buffer slots are full, tryEmit returns false and drops the event.
            MutableSharedFlow(
                extraBufferCapacity = 64
            )
        }
    }

    fun <T : Any> subscribe(eventType: KClass<T>): Flow<T> {
        val shared = getOrCreateFlow(eventType)
        return shared.filterIsInstance(eventType)
    }

    // Replays the last sticky event of this type to each new collector before live events
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> subscribeSticky(eventType: KClass<T>): Flow<T> {
        // This is read when subscribeSticky is called, so a sticky event posted later arrives only
        // live.
        val lastEvent = stickyEvents[eventType]
        val shared = getOrCreateFlow(eventType)
        val base = shared.filterIsInstance(eventType)
        return lastEvent?.let { base.onStart { emit(it as T) } } ?: base
    }

    fun post(event: Any) {
        // Events are keyed by their exact class, so subscribers to a supertype never see subclass
        // events.
        val eventType = event::class
        getOrCreateFlow(eventType).tryEmit(event)
    }

    fun postSticky(event: Any) {
        val eventType = event::class
        stickyEvents[eventType] = event
        getOrCreateFlow(eventType).tryEmit(event)
    }
}
