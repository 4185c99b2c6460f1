/*
 * Describes a two-column GroupMetadataVersionDto through WCDB. Its columns are named id and
 * metadata_ver, the same names DBGroupMetadataDto uses. Both ColumnDefs go into one shared Binding
 * while the object initializes. extractObject and bindField switch on each field's fixed number, 1
 * or 2, to read a row into a new object or to write one property into a parameter.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupMetadataVersionDto : ObjectBinding<GroupMetadataVersionDto> {
    private val baseBinding = Binding()

    @JvmField
    val id: ColumnField<GroupMetadataVersionDto> = ColumnField("id", this, 1, false)

    init {
        // Unlike DBGroupMetadataDto, this id definition carries no ColumnConstraint.
        baseBinding.p(ColumnDef(id, ColumnType.Text))
    }

    @JvmField
    val metadataVer: ColumnField<GroupMetadataVersionDto> = ColumnField("metadata_ver", this, 2, false)

    init {
        baseBinding.p(ColumnDef(metadataVer, ColumnType.Integer))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMetadataVersionDto>> {
        return arrayOf(
            id,
            metadataVer
        )
    }

    fun allBindingFields(): Array<ColumnField<GroupMetadataVersionDto>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupMetadataVersionDto> {
        return GroupMetadataVersionDto::class.java
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : GroupMetadataVersionDto> extractObject(
        fields: Array<ColumnField<GroupMetadataVersionDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // Throws the declared exceptions if GroupMetadataVersionDto has no accessible no-argument
        // constructor.
        val dto = cls.newInstance()
        // Counts column position, so for fields [metadataVer] the value is read from column 0 even
        // though its number is 2.
        var index = 0
        for (field in fields) {
            when (field.index) {
                // A text column whose O result equals ColumnType.Null is skipped, leaving id as
                // the constructor set it. metadataVer below is read without such a check.
                1 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.id = preparedStatement.W(index)
                2 -> dto.metadataVer = preparedStatement.getLong(index)
            }
            index++
        }
        return dto
    }

    override fun isAutoIncrement(
        `object`: GroupMetadataVersionDto
    ): Boolean {
        return false
    }

    override fun setLastInsertRowId(
        `object`: GroupMetadataVersionDto,
        lastInsertRowId: Long
    ) {
    }

    override fun bindField(
        `object`: GroupMetadataVersionDto,
        field: ColumnField<GroupMetadataVersionDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // A null id goes to Y1 with the index alone, while metadataVer is always passed to u.
        when (field.index) {
            1 -> if (`object`.id != null)
                preparedStatement.E(index, `object`.id)
            else
                preparedStatement.Y1(index)
            2 -> preparedStatement.u(index, `object`.metadataVer)
        }
    }
}
