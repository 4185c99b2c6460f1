package com.belvivia.moss.search.model

/**
 * 搜索结果的item
 */
class SearchItem(val pubkey: String)
