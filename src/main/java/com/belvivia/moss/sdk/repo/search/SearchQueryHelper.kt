/*
 * Shared query helpers. queryMain calls BaseRepo.queryList without a handle, and queryBackup
 * passes the search database handle. runSafely returns the block's value, or null after logging
 * any Throwable.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import app.orm.ColumnField
import app.repo.BaseRepo

open class SearchQueryHelper {
  companion object {
    @JvmStatic
    fun <T> queryMain(sql: String, fields: Array<out ColumnField<T>>): ArrayList<T> {
      return BaseRepo.queryList(sql, fields)
    }

    @JvmStatic
    fun <T> queryBackup(sql: String, bindingProperties: Array<out ColumnField<T>>): ArrayList<T> {
      return BaseRepo.queryList(sql, bindingProperties, DB.searchDb.getHandle())
    }

    @JvmStatic
    fun runSafely(block: () -> Any?): Any? {
      return try {
        block.invoke()
      } catch (e: Throwable) {
        L.e(e)
        // In debug builds, the error is also shown through UiHelpers with a DBException prefix.
        if (MossSdk.isDebug) {
          androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        null
      }
    }
  }
}
