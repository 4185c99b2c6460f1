// Stand-in for StateLayout (not on Maven Central): only the members this app calls.
package com.drake.statelayout

/** Page states a [e_2] shows. */
enum class j_2 {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT
}
