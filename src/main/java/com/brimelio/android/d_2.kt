/*
 * Extends m_2 with three Boolean flags, false by default, and a nullable o_2 field.
 */
package com.brimelio.android

import com.brimelio.android.replay.o_2
import com.brimelio.m_2

public open class d_2(apiKey: String, host: String) : m_2(apiKey, host) {
    public var N: Boolean = false
    public var O: Boolean = false
    public var P: Boolean = false
    public var Q: o_2? = null
}
