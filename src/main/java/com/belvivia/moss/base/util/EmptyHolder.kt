/*
 * Declares a singleton object with no state or members.
 */
package com.belvivia.moss.base.util

object EmptyHolder
