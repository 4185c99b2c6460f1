package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L

open class SearchQueryHelper {
  companion object {
    @JvmStatic
    fun queryMain(sql: String, fields: Array<out og.a_2<*>>): ArrayList<*> {
      val handle = DB.db.y0()
      val statement = handle.o0(sql)
      val list = statement.L(fields, fields[0].b.bindingType())
      statement.J()
      handle.p0()
      return list
    }

    @JvmStatic
    fun queryBackup(sql: String, fields: Array<out og.a_2<*>>): ArrayList<*> {
      val handle = DB.searchDb.y0()
      val statement = handle.o0(sql)
      val list = statement.L(fields, fields[0].b.bindingType())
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
