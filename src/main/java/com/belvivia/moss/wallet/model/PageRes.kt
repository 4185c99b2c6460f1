/*
 * Wraps data of any type with a page number and a hasMore flag that is false unless given.
 */
package com.belvivia.moss.wallet.model

class PageRes<T>(var hasMore: Boolean = false, var page: Int, var data:T)
