/*
 * Pairs an integer title with a content string, with value equality.
 */
package com.belvivia.moss.search.model

data class MoreItem(val title: Int, val content: String)
