package com.belvivia.moss.sdk.repo

import com.tencent.wcdb.core.Database

/** The main database, as [DB.db]. */
fun getDb(): Database = DB.db
