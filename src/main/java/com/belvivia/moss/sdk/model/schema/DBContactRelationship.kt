/*
 * Maps ContactRelationship objects to and from table rows with ten columns. Each ColumnField pairs
 * a column name with a numeric index from 1 to 10. The init block registers one ColumnDef per
 * field on the shared baseBinding. bindField writes one property into a caller-chosen statement
 * slot, and extractObject builds an instance from the current result row. The numeric index is
 * what ties the field list, the column definitions and both `when` switches together, so a new
 * column needs a field, a definition and a branch in each method.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBContactRelationship : ObjectBinding<ContactRelationship> {

    /**
     * Holds the ten column definitions added in init, and baseBinding() returns this same object
     * on every call.
     */
    private val baseBinding: Binding = Binding()

    @JvmField
    val sourceKey = ColumnField("source_key", this, 1, false)

    @JvmField
    val targetKey = ColumnField("target_key", this, 2, false)

    @JvmField
    val type = ColumnField("type", this, 3, false)

    @JvmField
    val state = ColumnField("state", this, 4, false)

    @JvmField
    val text = ColumnField("text", this, 5, false)

    @JvmField
    val stateTime = ColumnField("state_time", this, 6, false)

    @JvmField
    val deleted = ColumnField("deleted", this, 7, false)

    @JvmField
    val deletedTime = ColumnField("deleted_time", this, 8, false)

    @JvmField
    val blocked = ColumnField("blocked", this, 9, false)

    @JvmField
    val blockedTime = ColumnField("blocked_time", this, 10, false)

    init {
        // Definitions are added in index order 1 to 10, the same order allFields() returns. The
        // five string properties get Text columns, and the time and flag properties get Integer
        // columns.
        baseBinding.p(ColumnDef(sourceKey, ColumnType.Text))
        baseBinding.p(ColumnDef(targetKey, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Text))
        baseBinding.p(ColumnDef(state, ColumnType.Text))
        baseBinding.p(ColumnDef(text, ColumnType.Text))
        baseBinding.p(ColumnDef(stateTime, ColumnType.Integer))
        baseBinding.p(ColumnDef(deleted, ColumnType.Integer))
        baseBinding.p(ColumnDef(deletedTime, ColumnType.Integer))
        baseBinding.p(ColumnDef(blocked, ColumnType.Integer))
        baseBinding.p(ColumnDef(blockedTime, ColumnType.Integer))
    }

    /**
     * Always false, and setLastInsertRowId below ignores the id it is given, so saving a
     * ContactRelationship never writes a row id back into the object.
     */
    override fun isAutoIncrement(`object`: ContactRelationship): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ContactRelationship, lastInsertRowId: Long) {
    }

    /**
     * `index` is the statement slot chosen by the caller and is passed through unchanged;
     * field.index only picks which property goes into that slot. A field index with no branch here
     * binds nothing.
     */
    override fun bindField(`object`: ContactRelationship, field: ColumnField<ContactRelationship>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {

                // A non-null sourceKey is passed with the slot to E. A null one falls to the elvis
                // branch, and Y1 is called with the slot instead. Indexes 2 to 5 repeat this
                // pattern.
                `object`.sourceKey?.run {
                    preparedStatement.E(index, `object`.sourceKey)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {

                `object`.targetKey?.run {
                    preparedStatement.E(index, `object`.targetKey)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {

                `object`.type?.run {
                    preparedStatement.E(index, `object`.type)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {

                `object`.state?.run {
                    preparedStatement.E(index, `object`.state)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            5 -> {

                `object`.text?.run {
                    preparedStatement.E(index, `object`.text)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            6 -> {
                // Indexes 6 to 10 are passed straight through with no null branch, unlike the
                // string properties above. u gets the three time values and p gets the deleted and
                // blocked flags.
                preparedStatement.u(index, `object`.stateTime)
            }
            7 -> {
                preparedStatement.p(index, `object`.deleted)
            }
            8 -> {
                preparedStatement.u(index, `object`.deletedTime)
            }
            9 -> {
                preparedStatement.p(index, `object`.blocked)
            }
            10 -> {
                preparedStatement.u(index, `object`.blockedTime)
            }
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<ContactRelationship>> {
        return arrayOf(
            sourceKey,
            targetKey,
            type,
            state,
            text,
            stateTime,
            deleted,
            deletedTime,
            blocked,
            blockedTime
        )
    }

    /**
     * Returns exactly what allFields() returns, in the same order.
     */
    fun allBindingFields(): Array<ColumnField<ContactRelationship>> {
        return allFields()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ContactRelationship> extractObject(
        fields: Array<ColumnField<ContactRelationship>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {

        // The instance comes from b_2.h, given the statement and the requested class, and is cast
        // to ContactRelationship. Any property not filled below keeps the value it starts with.
        val instance: ContactRelationship =
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.h(preparedStatement, "preparedStatement", cls, "cls") as ContactRelationship

        // `index` is the result column position and advances for every entry of fields, while
        // it.index picks the property. For example, fields = [state, sourceKey] reads state from
        // column 0 and sourceKey from column 1. A field with an unknown index still uses up a
        // column.
        var index = 0
        fields.forEach {
            when (it.index) {
                1 -> {

                    // A string is copied only when O gives a type other than ColumnType.Null, so a
                    // NULL cell leaves the property as it was rather than overwriting it.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.sourceKey = preparedStatement.W(index)
                    }
                }
                2 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.targetKey = preparedStatement.W(index)
                    }
                }
                3 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.type = preparedStatement.W(index)
                    }
                }
                4 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.state = preparedStatement.W(index)
                    }
                }
                5 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.text = preparedStatement.W(index)
                    }
                }
                6 -> {
                    // Time and flag columns are read without the NULL check the string columns
                    // have.
                    instance.stateTime = preparedStatement.getLong(index)
                }
                7 -> {
                    instance.deleted = preparedStatement.N(index)
                }
                8 -> {
                    instance.deletedTime = preparedStatement.getLong(index)
                }
                9 -> {
                    instance.blocked = preparedStatement.N(index)
                }
                10 -> {
                    instance.blockedTime = preparedStatement.getLong(index)
                }
            }
            index++
        }
        return instance as R
    }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindingType(): Class<ContactRelationship> {
        return ContactRelationship::class.java
    }
}
