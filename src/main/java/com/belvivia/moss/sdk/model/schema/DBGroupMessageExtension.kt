/*
 * Maps GroupMessageExtension objects to and from rows of three Text columns: gift_wrapper_id,
 * rumor_id and wrapper_private_key. The init block gives gift_wrapper_id a ColumnConstraint, while
 * the other two columns are plain Text. bindField places one field's value at a given parameter
 * position. extractObject builds a new instance and copies result columns into it in the order of
 * the requested fields. Both dispatch by field index, so indexes 1 to 3 must stay distinct.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupMessageExtension: ObjectBinding<GroupMessageExtension> {
    private val baseBinding = Binding()

    @JvmField
    val giftWrapperId = ColumnField("gift_wrapper_id", DBGroupMessageExtension, 1, false)
    @JvmField
    val rumorId = ColumnField("rumor_id", DBGroupMessageExtension, 2, false)
    @JvmField
    val wrapperPrivateKey = ColumnField("wrapper_private_key", DBGroupMessageExtension, 3, false)

    init {
        // The constraint is configured and attached to this ColumnDef before the definition is
        // passed to the binding, so the column is declared with it.
        val giftWrapperIdDef = ColumnDef(giftWrapperId, ColumnType.Text)
        val giftWrapperIdConstraint = ColumnConstraint()
        giftWrapperIdConstraint.u()
        giftWrapperIdDef.q(giftWrapperIdConstraint)
        baseBinding.p(giftWrapperIdDef)

        baseBinding.p(ColumnDef(rumorId, ColumnType.Text))
        baseBinding.p(ColumnDef(wrapperPrivateKey, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMessageExtension>>
            = arrayOf(
        giftWrapperId,
        rumorId,
        wrapperPrivateKey
    )

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindingType(): Class<GroupMessageExtension> {
        return GroupMessageExtension::class.java
    }

    fun allBindingFields(): Array<ColumnField<GroupMessageExtension>> {
        return allFields()
    }

    override fun <R : GroupMessageExtension> extractObject(
        fields: Array<ColumnField<GroupMessageExtension>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // All three fields are Text, and each is assigned only when the ColumnType.Null check
        // passes. A NULL column leaves the field as the no-argument constructor set it. Example:
        // fields [rumorId] read only position 0, into rumorId.
        val entity: GroupMessageExtension = cls.newInstance()
        // Result columns come in the same order as the requested fields
        fields.forEachIndexed { index: Int, column: ColumnField<GroupMessageExtension> ->
            when (column.index) {
                giftWrapperId.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.giftWrapperId = preparedStatement.W(index)
                }
                rumorId.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.rumorId = preparedStatement.W(index)
                }
                wrapperPrivateKey.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.wrapperPrivateKey = preparedStatement.W(index)
                }
            }
        }
        return entity as R
    }

    override fun bindField(
        `object`: GroupMessageExtension,
        field: ColumnField<GroupMessageExtension>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            // The index parameter is the statement position, not field.index. A null value takes
            // the else call, so the position is written either way.
            giftWrapperId.index -> if (`object`.giftWrapperId != null) {
                preparedStatement.E(index, `object`.giftWrapperId)
            } else {
                preparedStatement.Y1(index)
            }
            rumorId.index -> if (`object`.rumorId != null) {
                preparedStatement.E(index, `object`.rumorId)
            } else {
                preparedStatement.Y1(index)
            }
            wrapperPrivateKey.index -> if (`object`.wrapperPrivateKey != null) {
                preparedStatement.E(index, `object`.wrapperPrivateKey)
            } else {
                preparedStatement.Y1(index)
            }
        }
    }

    override fun setLastInsertRowId(`object`: GroupMessageExtension, lastInsertRowId: Long) {

    }

    /**
     * No column is declared auto-incrementing, so false is returned for every object.
     */
    override fun isAutoIncrement(`object`: GroupMessageExtension): Boolean {
        return false
    }
}
