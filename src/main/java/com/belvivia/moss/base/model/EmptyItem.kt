/*
 * Empty-state list item that carries a single integer content value.
 */
package com.belvivia.moss.base.model

class EmptyItem(
    val content: Int
)
