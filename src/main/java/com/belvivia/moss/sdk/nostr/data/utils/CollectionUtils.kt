/*
 * Adds a value to a map of sets, creating the set when absent.
 */
package com.belvivia.moss.sdk.nostr.data.utils

inline fun <T, U> MutableMap<T, MutableSet<U>>.addOrCreate(key: T, itemToAdd: U) {
    this.putIfAbsent(key, mutableSetOf(itemToAdd))?.add(itemToAdd)
}
