/*
 * Binds DeletedEvent objects to a two-column WCDB table: a text id and an integer created_at. The
 * number on each ColumnField (1 or 2) selects the branch in extractObject and bindField. The init
 * block declares the column types in the private Binding, and allFields gives both columns in
 * number order.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBDeletedEvent: ObjectBinding<DeletedEvent> {
    private val baseBinding = Binding()

    @JvmField
    val id = ColumnField("id", this, 1, false)
    @JvmField
    val createdAt = ColumnField("created_at", this, 2, false)

    init {
        baseBinding.addColumnDef(ColumnDef(id, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(createdAt, ColumnType.Integer))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : DeletedEvent> extractObject(
        fields: Array<out ColumnField<DeletedEvent>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R =
        cls.newInstance().apply {
            // Both columns skip NULL and leave the constructor's value in place. Because this when
            // has no else branch, a field numbered other than 1 or 2 falls through without effect.
            fields.forEachIndexed { index, field ->
                when (field.index) {
                    1 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        id = preparedStatement.getText(index)
                    }

                    2 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        createdAt = preparedStatement.getLong(index)
                    }
                }
            }
        }

    /**
     * Always false, so setLastInsertRowId below has nothing to fill and does nothing.
     */
    override fun isAutoIncrement(entity: DeletedEvent): Boolean = false

    override fun setLastInsertRowId(entity: DeletedEvent, lastInsertRowId: Long) {}

    override fun bindField(
        entity: DeletedEvent,
        field: ColumnField<DeletedEvent>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // The nullable id and createdAt become NULL parameters when unset; index is the parameter
        // position the caller chose.
        when (field.index) {
            1 -> {
                entity.id?.let { preparedStatement.bindText(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            2 -> {
                entity.createdAt?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            else -> return
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<DeletedEvent>> = arrayOf(id, createdAt)

    fun allBindingFields(): Array<ColumnField<DeletedEvent>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<DeletedEvent> = DeletedEvent::class.java

}
