/*
 * Suspending entry point that delegates directly to BurnManager.tickCountdown.
 */
package com.belvivia.moss.base.manager

suspend fun claimTransferCollector() {
        BurnManager.tickCountdown()
    }
