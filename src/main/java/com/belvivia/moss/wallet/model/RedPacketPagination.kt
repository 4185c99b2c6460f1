package com.belvivia.moss.wallet.model

/**
 * 分页数据
 * @param page 页码
 * @param pageSize 每页大小
 * @param hasMore 是否能继续分页
 */
data class RedPacketPagination(val page: Int, val pageSize: Int, val hasMore: Boolean)
