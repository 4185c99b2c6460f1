/*
 * Binds GroupApplyInfo objects to a three-column WCDB table: a text id, an integer pending_count
 * and an integer latest_apply_at. The numbers 1 to 3 on each ColumnField pick the branch in
 * extractObject and bindField. The init block registers the column types in the private Binding,
 * and allFields returns the columns in number order.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupApplyInfo : ObjectBinding<GroupApplyInfo> {
    private val baseBinding = Binding()

    @JvmField
    val id = ColumnField("id", this, 1, false)
    @JvmField
    val pendingCount = ColumnField("pending_count", this, 2, false)
    @JvmField
    val latestApplyAt = ColumnField("latest_apply_at", this, 3, false)

    init {
        baseBinding.addColumnDef(ColumnDef(id, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(pendingCount, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(latestApplyAt, ColumnType.Integer))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : GroupApplyInfo> extractObject(
        fields: Array<out ColumnField<GroupApplyInfo>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R =
        cls.newInstance().apply {
            // The loop index is the result column and field.index is the property. Only id skips a
            // NULL column; pending_count and latest_apply_at are assigned from getInt and getLong
            // with no NULL test. Any other number falls through, since this when has no else
            // branch.
            fields.forEachIndexed { index, field ->
                when(field.index) {
                    1 -> {
                        if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                            id = preparedStatement.getText(index)
                        }
                    }
                    2 -> pendingCount = preparedStatement.getInt(index)
                    3 -> latestApplyAt = preparedStatement.getLong(index)
                }
            }
        }

    /**
     * Always false, so the row id passed to setLastInsertRowId below is dropped.
     */
    override fun isAutoIncrement(entity: GroupApplyInfo): Boolean = false

    override fun setLastInsertRowId(entity: GroupApplyInfo, lastInsertRowId: Long) {}

    override fun bindField(
        entity: GroupApplyInfo,
        field: ColumnField<GroupApplyInfo>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // pendingCount and latestApplyAt are passed to bindInteger directly, so they must be
        // non-null; id is bound as NULL when it is null.
        when (field.index) {
            1 -> {
                entity.id?.let { preparedStatement.bindText(it, index) }
                    ?: preparedStatement.bindNull(index)
            }
            2 -> preparedStatement.bindInteger(entity.pendingCount, index)
            3 -> preparedStatement.bindInteger(entity.latestApplyAt, index)
            else -> return
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupApplyInfo>> = arrayOf(id, pendingCount, latestApplyAt)

    fun allBindingFields(): Array<ColumnField<GroupApplyInfo>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupApplyInfo> = GroupApplyInfo::class.java

}
