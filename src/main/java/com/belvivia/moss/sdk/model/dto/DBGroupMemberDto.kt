/*
 * Describes how GroupMemberDto is stored through WCDB as five columns. Each column is a
 * ColumnField with a fixed number from 1 to 5, and its ColumnDef is added to one shared Binding
 * while the object initializes. extractObject fills a new GroupMemberDto from a result row, and
 * bindField writes one property into a statement parameter; both pick the property by that fixed
 * number.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupMemberDto : ObjectBinding<GroupMemberDto> {
    /**
     * Filled by the init blocks in declaration order, so its columns run pubkey, name, picture,
     * role, name_latin.
     */
    private val baseBinding = Binding()

    @JvmField
    val pubkey: ColumnField<GroupMemberDto> = ColumnField("pubkey", this, 1, false)

    init {
        // Must stay below pubkey's declaration, because Kotlin runs property initializers and init
        // blocks from top to bottom.
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
    }

    @JvmField
    val name: ColumnField<GroupMemberDto> = ColumnField("name", this, 2, false)

    init {
        baseBinding.p(ColumnDef(name, ColumnType.Text))
    }

    @JvmField
    val picture: ColumnField<GroupMemberDto> = ColumnField("picture", this, 3, false)

    init {
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
    }

    @JvmField
    val role: ColumnField<GroupMemberDto> = ColumnField("role", this, 4, false)

    init {
        baseBinding.p(ColumnDef(role, ColumnType.Integer))
    }

    @JvmField
    val nameLatin: ColumnField<GroupMemberDto> = ColumnField("name_latin", this, 5, false)

    init {
        baseBinding.p(ColumnDef(nameLatin, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMemberDto>> {
        return arrayOf(pubkey, name, picture, role, nameLatin)
    }

    fun allBindingFields(): Array<ColumnField<GroupMemberDto>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupMemberDto> {
        return GroupMemberDto::class.java
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : GroupMemberDto> extractObject(
        fields: Array<ColumnField<GroupMemberDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        val dto = cls.newInstance()
        // Counts the column position in the row, separately from field.index. For fields [role,
        // pubkey], role is read from column 0 and pubkey from column 1, so the statement must
        // select its columns in the order of fields.
        var index = 0
        for (field in fields) {
            when (field.index) {
                // A text column whose O result equals ColumnType.Null is skipped, which leaves the
                // property as the constructor set it.
                1 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.pubkey = preparedStatement.W(index)
                2 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.name = preparedStatement.W(index)
                3 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.picture = preparedStatement.W(index)
                // role is read with no null check, unlike the text columns.
                4 -> dto.role = preparedStatement.getInt(index)
                5 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.nameLatin = preparedStatement.W(index)
            }
            // Advances for every field, matched or not, so positions stay in step with fields.
            index++
        }
        return dto
    }

    override fun isAutoIncrement(
        `object`: GroupMemberDto
    ): Boolean {
        return false
    }

    override fun setLastInsertRowId(
        `object`: GroupMemberDto,
        lastInsertRowId: Long
    ) {
    }

    override fun bindField(
        `object`: GroupMemberDto,
        field: ColumnField<GroupMemberDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // index is the parameter position given by the caller, and field.index only picks the
        // property. A null text property goes to Y1 with the index alone.
        when (field.index) {
            1 -> if (`object`.pubkey != null)
                preparedStatement.E(index, `object`.pubkey)
            else
                preparedStatement.Y1(index)
            2 -> if (`object`.name != null)
                preparedStatement.E(index, `object`.name)
            else
                preparedStatement.Y1(index)
            3 -> if (`object`.picture != null)
                preparedStatement.E(index, `object`.picture)
            else
                preparedStatement.Y1(index)
            // r takes the value first and the index second, the reverse of E.
            4 -> preparedStatement.r(`object`.role, index)
            5 -> if (`object`.nameLatin != null)
                preparedStatement.E(index, `object`.nameLatin)
            else
                preparedStatement.Y1(index)
        }
    }
}
