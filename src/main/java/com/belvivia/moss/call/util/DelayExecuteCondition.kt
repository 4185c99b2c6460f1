/*
 * Always returns true, so a polling loop using it stops at its first check.
 */
package com.belvivia.moss.call.util

internal class DelayExecuteCondition {
    suspend operator fun invoke(): Boolean {
        return true
    }
}
