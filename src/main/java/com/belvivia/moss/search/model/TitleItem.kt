/*
 * Wraps one integer title, so items with equal titles are equal.
 */
package com.belvivia.moss.search.model

data class TitleItem(
    val title: Int
)
