package com.belvivia.moss.moments.manager

import kotlinx.coroutines.flow.FlowCollector
import app.kv.PreferenceStore

/**
 * For each value it collects, it sets the fullMomentsRelationUploadedKey flag to true, ignoring
 * the value itself.
 */
class RelationUploadedCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        PreferenceStore.getNormalKv()
            .putBoolean("fullMomentsRelationUploadedKey", true)
    }

    companion object {
        /**
         * Because FlowCollector is contravariant, an Any? collector can collect a flow of any
         * element type.
         */
        val instance = RelationUploadedCollector<Any?>()
    }
}
