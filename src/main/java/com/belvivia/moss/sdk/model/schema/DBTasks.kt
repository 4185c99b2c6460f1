/*
 * Maps Tasks objects to and from a six-column table through the app.orm binding interface. Every
 * column is a ColumnField with a fixed number from 1 to 6, and reading and writing both switch on
 * that number. So the numbers, the definitions built in init and the order in allFields must stay
 * in step. A task whose id is 0 counts as new, and after insertion it receives its id from the
 * last insert row id.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBTasks : ObjectBinding<Tasks> {

    /**
     * Holds the column definitions added in init; baseBinding() hands out this one instance, which
     * is filled once, when the object is first used.
     */
    private val baseBinding = Binding()

    /**
     * Only this field passes true as the fourth argument; the number 1 is what extractObject and
     * bindField match on.
     */
    @JvmField
    val id = ColumnField<Tasks>("id", DBTasks, 1, true)
    @JvmField
    val uuid = ColumnField<Tasks>("uuid", DBTasks, 2, false)
    @JvmField
    val type = ColumnField<Tasks>("type", DBTasks, 3, false)
    @JvmField
    val params = ColumnField<Tasks>("params", DBTasks, 4, false)
    @JvmField
    val status = ColumnField<Tasks>("status", DBTasks, 5, false)
    @JvmField
    val createdAt = ColumnField<Tasks>("created_at", DBTasks, 6, false)

    init {
        run {
            // The id column alone gets a constraint, configured by two calls before it is attached
            // to its definition.
            val columnDef = ColumnDef(id, ColumnType.Integer)
            val constraint = ColumnConstraint()
            constraint.u()
            constraint.q()
            columnDef.q(constraint)
            baseBinding.p(columnDef)
        }
        // The remaining columns go to baseBinding with no constraint, in field-number order.
        baseBinding.p(ColumnDef(uuid, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Integer))
        baseBinding.p(ColumnDef(params, ColumnType.Text))
        baseBinding.p(ColumnDef(status, ColumnType.Integer))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
    }

    override fun bindingType(): Class<Tasks> {
        return Tasks::class.java
    }


    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Builds the result with the class's no-argument constructor, so R must have one; only the
     * requested fields are filled.
     */
    override fun <R : Tasks> extractObject(fields: Array<out ColumnField<Tasks>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val result = cls.newInstance()
        // Result columns follow the order of the requested fields
        var index = 0
        // index is the 0-based position in fields, not the field number: for fields = [status,
        // id], status is read from column 0 and id from column 1.
        for (field in fields) {
            when (field.index) {
                1 -> {
                    result.id = preparedStatement.getInt(index)
                }
                2 -> {
                    // Text columns are read only when the value is not ColumnType.Null, so a NULL
                    // uuid or params leaves the property as the constructor set it; integer
                    // columns have no such check.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.uuid = preparedStatement.W(index)
                    }
                }
                3 -> {
                    result.type = preparedStatement.getInt(index)
                }
                4 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.params = preparedStatement.W(index)
                    }
                }
                5 -> {
                    result.status = preparedStatement.getInt(index)
                }
                6 -> {
                    result.createdAt = preparedStatement.getLong(index)
                }
            }
            index++
        }
        return result
    }

    /**
     * Zero marks a task not yet inserted, so new tasks must keep id at 0; any other id makes this
     * return false.
     */
    override fun isAutoIncrement(`object`: Tasks): Boolean {
        return `object`.id == 0
    }

    override fun setLastInsertRowId(`object`: Tasks, lastInsertRowId: Long) {
        // toInt() keeps only the low 32 bits of the row id.
        `object`.id = lastInsertRowId.toInt()
    }

    /**
     * Binds one property at the caller's index, chosen by field number; a null uuid or params goes
     * to Y1, so E only ever receives a non-null string.
     */
    override fun bindField(`object`: Tasks, field: ColumnField<Tasks>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {
                // r takes the value before the index, the reverse of E and u.
                preparedStatement.r(`object`.id, index)
            }
            2 -> {
                if (`object`.uuid != null) {
                    preparedStatement.E(index, `object`.uuid)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {
                preparedStatement.r(`object`.type, index)
            }
            4 -> {
                if (`object`.params != null) {
                    preparedStatement.E(index, `object`.params)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            5 -> {
                preparedStatement.r(`object`.status, index)
            }
            6 -> {
                preparedStatement.u(index, `object`.createdAt)
            }
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<Tasks>> {
        // Listed in field-number order, matching init; allBindingFields returns the same contents.
        return arrayOf(id, uuid, type, params, status, createdAt)
    }

    fun allBindingFields(): Array<ColumnField<Tasks>> {
        return allFields()
    }

}
