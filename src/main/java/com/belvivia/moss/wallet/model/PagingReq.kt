package com.belvivia.moss.wallet.model

// 分页请求参数，默认每页 20 条
open class PagingReq(
    open val page: Int,
    open val pageSize: Int = 20
)
