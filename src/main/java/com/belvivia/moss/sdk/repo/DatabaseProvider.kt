package com.belvivia.moss.sdk.repo

import com.tencent.wcdb.core.Database

/** Hands out the main database to code outside the repositories. */
object DatabaseProvider {
    @JvmStatic
    fun getDatabase(): Database = DB.db
}
