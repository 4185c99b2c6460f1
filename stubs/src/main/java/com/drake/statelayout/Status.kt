// Stand-in for StateLayout (not on Maven Central): only the members this app calls.
package com.drake.statelayout

/** Page states a [StateLayout] shows. */
enum class Status {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT
}
