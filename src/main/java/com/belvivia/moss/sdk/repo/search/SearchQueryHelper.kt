package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import app.orm.ColumnField

open class SearchQueryHelper {
  companion object {
    @JvmStatic
    fun <T> queryMain(sql: String, fields: Array<out ColumnField<T>>): ArrayList<T> {
      val handle = DB.db.y0()
      val statement = handle.o0(sql)
      val list = statement.L(fields, fields[0].binding.bindingType()) as ArrayList<T>
      statement.J()
      handle.p0()
      return list
    }

    @JvmStatic
    fun <T> queryBackup(sql: String, bindingProperties: Array<out ColumnField<T>>): ArrayList<T> {
      val handle = DB.searchDb.y0()
      val statement = handle.o0(sql)
      val list = statement.L(bindingProperties, bindingProperties[0].binding.bindingType()) as ArrayList<T>
      statement.J()
      handle.p0()
      return list
    }

    @JvmStatic
    fun runSafely(block: () -> Any?): Any? {
      return try {
        block.invoke()
      } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.isDebug) {
          androidx.databinding.l_2.y(e, StringBuilder("DBException: "))
        }
        null
      }
    }
  }
}
