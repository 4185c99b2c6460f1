// Stand-in for BRV, the RecyclerView adapter DSL (not on Maven Central): only the members this app calls.
package com.drake.brv

import android.content.Context

/** Divider decoration for RecyclerView rows; see [h_2]. */
open class DefaultDecoration(context: Context) : h_2(context)
