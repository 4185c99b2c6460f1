package com.belvivia.moss.sdk.repo

import com.tencent.wcdb.base.WCDBException
import java.util.Collections

/** State shared by the app's databases. */
object MossDatabase {
    /** Error levels already sent to the crash reporter, so each level is reported once. */
    @JvmField
    val reportedExceptionCodes: MutableMap<WCDBException.b_2?, Boolean> = Collections.synchronizedMap(HashMap())
}
