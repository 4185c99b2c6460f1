/*
 * Gives repositories static helpers for running SQL on a database handle. queryList and
 * queryObject get a handle through handleOrDefault, prepare the statement with o0, and extract
 * results using the binding of the first column field. The statement's J() call and
 * handle.invalidate() then run in nested finally blocks, even when extraction throws. runSafely
 * wraps any callback so that a thrown error is logged and becomes null. Subclasses only supply a
 * dataSource registry, and obtainHandle applies the same default-handle rule.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.core.Handle
import app.observers.ObserverRegistry
import app.observers.Observer
import app.orm.ColumnField

abstract class BaseRepo<V, D : Observer<V>> {
    /**
     * Subclasses return the observer registry they expose; GroupMetadataRepo returns its groupDao
     * here.
     */
    abstract val dataSource: ObserverRegistry<*, *>

    fun obtainHandle(handle: Handle?): Handle = handleOrDefault(handle)

    companion object {
        /**
         * Reads all rows for the SQL, through [from] or else the shared database. The statement and
         * handle are released even when an exception is thrown.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> queryList(sql: String, fields: Array<out ColumnField<T>>, from: Handle? = null): ArrayList<T> {
            // With the default from = null, the handle comes from DB.db.getHandle().
            val handle = handleOrDefault(from)


            try {
                val statement = handle.o0(sql)
                try {
                    // fields must be non-empty, because fields[0] supplies the binding type; an
                    // empty array throws ArrayIndexOutOfBoundsException, but the finally blocks
                    // still run. The cast is unchecked.
                    val result = statement.L(fields, fields[0].binding.bindingType()) as ArrayList<T>
                    return result
                } finally {
                    statement.J()
                }
            } finally {
                // This also runs on a handle the caller passed in through from, not only on the
                // default one.
                handle.invalidate()
            }
        }


        @JvmStatic
        fun handleOrDefault(handle: Handle?): Handle {
            return handle ?: DB.db.getHandle()
        }


        @JvmStatic
        fun <T> queryObject(sql: String, fields: Array<out ColumnField<T>>): T {
            val handle = handleOrDefault(null)

            try {
                val statement = handle.o0(sql)
                try {
                    statement.h0()
                    val type: Class<*> = fields[0].binding.bindingType()
                    val result: Any = try {
                        // Reflective failures during extraction are rethrown unchecked as
                        // RuntimeException; other exceptions pass through unchanged.
                        fields[0].binding.extractObject(fields, statement, type)
                    } catch (e: ReflectiveOperationException) {
                        throw RuntimeException(e)
                    }
                    // T is erased, so a wrong type does not fail here but only where the caller
                    // uses the result.
                    return result as T
                } finally {
                    statement.J()
                }
            } finally {
                handle.invalidate()
            }
        }


        @JvmStatic
        fun <T> runSafely(callback: Function0<T>): T? {
            // Catches every Throwable, including Errors, and returns null, so a failure cannot be
            // told apart from a callback that returned null.
            return try {
                callback.invoke()
            } catch (e: Throwable) {
                L.e(e)
                if (MossSdk.isDebug) {
                    L.e("DBException: $e")
                }
                null
            }
        }
    }
}
