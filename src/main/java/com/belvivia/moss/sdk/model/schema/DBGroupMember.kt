/*
 * Maps GroupMember objects to and from rows of seven columns: id, pubkey, alias and name_latin as
 * Text, and role, order_index and member_ver as Integer. Besides declaring those columns, the init
 * block builds a StatementCreateIndex naming id and pubkey and attaches it to the same Binding
 * that baseBinding returns. bindField writes one field into a given parameter position.
 * extractObject fills a new instance from result columns, taken in the order of the requested
 * fields. Both route by field index, so indexes 1 to 7 must stay distinct.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import com.tencent.wcdb.winq.StatementCreateIndex
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupMember: ObjectBinding<GroupMember> {
    private val baseBinding = Binding()

    /**
     * Each of these indexes is matched in the when blocks below. The stored order_index column is
     * a value of its own and is separate from these field indexes.
     */
    @JvmField
    val id = ColumnField("id", DBGroupMember, 1, false)
    @JvmField
    val pubkey = ColumnField("pubkey", DBGroupMember, 2, false)
    @JvmField
    val alias = ColumnField("alias", DBGroupMember, 3, false)
    @JvmField
    val role = ColumnField("role", DBGroupMember, 4, false)
    @JvmField
    val nameLatin = ColumnField("name_latin", DBGroupMember, 5, false)
    @JvmField
    val orderIndex = ColumnField("order_index", DBGroupMember, 6, false)
    @JvmField
    val memberVer = ColumnField("member_ver", DBGroupMember, 7, false)

    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(alias, ColumnType.Text))
        baseBinding.p(ColumnDef(role, ColumnType.Integer))
        baseBinding.p(ColumnDef(nameLatin, ColumnType.Text))
        baseBinding.p(ColumnDef(orderIndex, ColumnType.Integer))
        baseBinding.p(ColumnDef(memberVer, ColumnType.Integer))

        // Index over id and pubkey
        val index = StatementCreateIndex()
        // The index statement is set up inside init before it is handed to the binding, so it is
        // declared once, together with the columns, when the object is first used.
        index.q()
        index.r(id, pubkey)
        baseBinding.q(index)
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMember>>
    = arrayOf(
        id,
        pubkey,
        alias,
        role,
        nameLatin,
        orderIndex,
        memberVer,
    )

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindingType(): Class<GroupMember> {
        return GroupMember::class.java
    }

    fun allBindingFields(): Array<ColumnField<GroupMember>> {
        return allFields()
    }

    override fun <R : GroupMember> extractObject(
        fields: Array<ColumnField<GroupMember>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // Example: fields [alias, role] with a NULL alias leave alias as the new instance built
        // it, and role is read at position 1 as an Int.
        val entity: GroupMember = cls.newInstance()
        // Result columns come in the same order as the requested fields
        fields.forEachIndexed { index: Int, column: ColumnField<GroupMember> ->
            when (column.index) {
                id.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.id = preparedStatement.W(index)
                }

                pubkey.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.pubkey = preparedStatement.W(index)
                }

                alias.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.alias = preparedStatement.W(index)
                }

                // role, order_index and member_ver skip the ColumnType.Null check and are read as
                // numbers directly: role as an Int, the other two as Longs.
                role.index -> entity.role = preparedStatement.getInt(index)

                nameLatin.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.nameLatin = preparedStatement.W(index)
                }

                orderIndex.index -> entity.orderIndex = preparedStatement.getLong(index)
                memberVer.index -> entity.memberVer = preparedStatement.getLong(index)
            }
        }
        return entity as R
    }

    override fun bindField(
        `object`: GroupMember,
        field: ColumnField<GroupMember>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            // When a string field is null it takes the else call, so every branch writes its
            // parameter position.
            id.index -> if (`object`.id != null) {
                preparedStatement.E(index, `object`.id)
            } else {
                preparedStatement.Y1(index)
            }

            pubkey.index -> if (`object`.pubkey != null) {
                preparedStatement.E(index, `object`.pubkey)
            } else {
                preparedStatement.Y1(index)
            }

            alias.index -> if (`object`.alias != null) {
                preparedStatement.E(index, `object`.alias)
            } else {
                preparedStatement.Y1(index)
            }

            // Unlike the other branches, this call takes the value first and the position second.
            role.index -> preparedStatement.r(`object`.role, index)

            nameLatin.index -> if (`object`.nameLatin != null) {
                preparedStatement.E(index, `object`.nameLatin)
            } else {
                preparedStatement.Y1(index)
            }

            orderIndex.index -> preparedStatement.u(index, `object`.orderIndex)
            memberVer.index -> preparedStatement.u(index, `object`.memberVer)
        }
    }

    override fun setLastInsertRowId(`object`: GroupMember, lastInsertRowId: Long) {

    }

    /**
     * No column is declared auto-incrementing, so false is returned for every member.
     */
    override fun isAutoIncrement(`object`: GroupMember): Boolean {
        return false
    }
}
