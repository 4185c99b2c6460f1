/*
 * Pairs the performance and SQL trace callbacks through shared holders, and logs each timed
 * statement at a level chosen by its execution time.
 */
package com.belvivia.moss.sdk.repo

import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.core.Database
import kotlin.jvm.internal.Ref
import java.util.Locale

/** Remembers the last traced SQL and its time in ms, and logs the SQL trace with a level by that time. */
internal class SlowSqlTracer (
    private val sqlHolder: Ref.ObjectRef<String>,
    private val timeHolder: Ref.LongRef
) : Database.PerformanceTracer ,  Database.SQLTracer{
    override fun onTrace(path: String, sql: String, info: Database.PerformanceInfo) {
        sqlHolder.element = sql
        // Nanoseconds become whole milliseconds by truncation: 149,999,999 ns gives 149 ms.
        timeHolder.element = info.costInNanoseconds / 1_000_000
    }

    override fun onTrace(path: String, handleId: Long, sql: String, info: String) {
        // Drops any trace whose SQL differs from the last performance record.
        if (sql != sqlHolder.element) {
            return
        }
        val msg = String.format(
            Locale.getDefault(),
            "MossDB trace : handleId: %d execTime:[%d]ms info: %s sql: %s",
            handleId, timeHolder.element, info, sql
        )
        // Over 100 ms goes to L.e, 51 to 100 ms to L.i, and 50 ms or less to L.d.
        if (timeHolder.element > 100) {
            L.e(msg)
            return
        }
        if (timeHolder.element > 50) {
            L.i(msg)
            return
        }
        L.d(msg)
    }

}
