/*
 * Declares an internal implementation of b_2 with no body of its own.
 */
package app.contact

import com.drake.brv.listener.b_2

internal class EmptyContactListener : b_2
