/*
 * Holds one Throwable and passes it to L.d each time run is called.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.util.L

internal class TeamSearchErrorCoroutine(private val error: Throwable) {
    fun run(){
        L.d(error)
    }
}
