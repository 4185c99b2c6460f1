/*
 * Declares a single callback that receives the new integer index.
 */
package com.belvivia.moss.base.manager

interface IndexListener {
    fun onIndexChanged(index: Int)
}
