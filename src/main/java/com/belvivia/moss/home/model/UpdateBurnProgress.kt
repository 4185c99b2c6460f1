/*
 * Pairs an item index with its new burn progress, stored as a Double.
 */
package com.belvivia.moss.home.model

data class UpdateBurnProgress(val index: Int, val burnProgress: Double)
