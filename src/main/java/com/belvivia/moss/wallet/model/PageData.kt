/*
 * Holds one page of items of any type T, with its page, pageSize and total as integers.
 */
package com.belvivia.moss.wallet.model

data class PageData<T> (
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val items: List<T>
)
