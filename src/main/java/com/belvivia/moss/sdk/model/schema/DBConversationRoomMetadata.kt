/*
 * Binds ConversationRoomMetadata objects to a WCDB table of five columns: a text id, three integer
 * columns for bar type, TTL and creation time, and a text event id. The numbers 1 to 5 given to
 * each ColumnField drive the when branches in extractObject and bindField. The init block
 * registers the column types in the private Binding, and allFields returns the columns in number
 * order.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBConversationRoomMetadata : ObjectBinding<ConversationRoomMetadata> {
    private val baseBinding = Binding()

    @JvmField
    val id = ColumnField("id", this, 1, false)
    @JvmField
    val barType = ColumnField("bar_type", this, 2, false)
    @JvmField
    val barTTL = ColumnField("bar_ttl", this, 3, false)
    @JvmField
    val barCreatedAt = ColumnField("bar_created_at", this, 4, false)
    @JvmField
    val barEventId = ColumnField("bar_event_id", this, 5, false)

    init {
        baseBinding.addColumnDef(ColumnDef(id, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(barType, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(barTTL, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(barCreatedAt, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(barEventId, ColumnType.Text))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ConversationRoomMetadata> extractObject(
        fields: Array<out ColumnField<ConversationRoomMetadata>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R =
        cls.newInstance().apply {
            // The loop index gives the result column and field.index gives the property. Only id
            // and barEventId skip NULL columns; bar_type, bar_ttl and bar_created_at are assigned
            // from getInt or getLong with no NULL test.
            fields.forEachIndexed { index, field ->
                when (field.index) {
                    1 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        id = preparedStatement.getText(index)
                    }
                    2 -> barType = preparedStatement.getInt(index)
                    3 -> barTTL = preparedStatement.getLong(index)
                    4 -> barCreatedAt = preparedStatement.getLong(index)
                    5 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        barEventId = preparedStatement.getText(index)
                    }
                    else -> Unit
                }
            }
        }

    /**
     * Always false, so the inserted row id passed to setLastInsertRowId below is dropped.
     */
    override fun isAutoIncrement(entity: ConversationRoomMetadata): Boolean = false

    override fun setLastInsertRowId(entity: ConversationRoomMetadata, lastInsertRowId: Long) {}

    override fun bindField(
        entity: ConversationRoomMetadata,
        field: ColumnField<ConversationRoomMetadata>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // The three bar numbers are bound directly, so they must be non-null properties, while id
        // and barEventId fall back to bindNull when null. A field whose number is outside 1 to 5
        // binds nothing and leaves its parameter untouched.
        when (field.index) {
            1 -> {
                entity.id?.let { preparedStatement.bindText(it, index) }
                    ?: preparedStatement.bindNull(index)
            }
            2 -> preparedStatement.bindInteger(entity.barType, index)
            3 -> preparedStatement.bindInteger(entity.barTTL, index)
            4 -> preparedStatement.bindInteger(entity.barCreatedAt, index)
            5 -> {
                entity.barEventId?.let { preparedStatement.bindText(it, index) }
                    ?: preparedStatement.bindNull(index)
            }
            else -> return
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<ConversationRoomMetadata>> = arrayOf(
        id,
        barType,
        barTTL,
        barCreatedAt,
        barEventId
    )

    fun allBindingFields(): Array<ColumnField<ConversationRoomMetadata>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<ConversationRoomMetadata> = ConversationRoomMetadata::class.java

}
