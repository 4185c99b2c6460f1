// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv.listener

/** Marker for adapter listeners. */
interface b_2
