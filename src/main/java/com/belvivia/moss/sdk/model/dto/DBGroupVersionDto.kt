/*
 * Maps GroupVersionDto objects to and from a row with one text id and three integer version
 * columns. Each ColumnField carries a number from 1 to 4. init registers a ColumnDef for each
 * field, extractObject uses the number to choose which property a result column fills, and
 * bindField uses it to choose which property goes into a parameter.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupVersionDto : ObjectBinding<GroupVersionDto> {
    private val baseBinding = Binding()

    /**
     * The third argument is the number that both when blocks below switch on, so it must stay
     * unique within this object.
     */
    @JvmField val id = ColumnField<GroupVersionDto>(
        "id",
        this,
        1,
        false,
    )

    @JvmField val genkeyVer = ColumnField<GroupVersionDto>(
        "genkey_ver",
        this,
        2,
        false,
    )

    @JvmField val metadataVer = ColumnField<GroupVersionDto>(
        "metadata_ver",
        this,
        3,
        false,
    )

    @JvmField val memberVer = ColumnField<GroupVersionDto>(
        "member_ver",
        this,
        4,
        false,
    )

    /**
     * Registers the columns in field-number order, with id as Text and the three versions as
     * Integer.
     */
    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(genkeyVer, ColumnType.Integer))
        baseBinding.p(ColumnDef(metadataVer, ColumnType.Integer))
        baseBinding.p(ColumnDef(memberVer, ColumnType.Integer))
    }

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupVersionDto> = GroupVersionDto::class.java

    override fun isAutoIncrement(`object`: GroupVersionDto): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: GroupVersionDto, lastInsertRowId: Long) {
    }

    /**
     * Creates R through its no-argument constructor. i is the position in the result, while
     * col.index picks the property. For fields [memberVer, id], column 0 fills memberVer. Column 1
     * fills id unless O(1) equals ColumnType.Null, which leaves id at its default.
     */
    override fun <R : GroupVersionDto> extractObject(
        fields: Array<ColumnField<GroupVersionDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        val newInstance = cls.newInstance()
        var i = 0
        for (col in fields){
            when(col.index){
                1 ->{
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.id = preparedStatement.getText(i)
                    }
                }
                2 -> {
                    newInstance?.genkeyVer = preparedStatement.getLong(i)
                }
                3 -> {
                    newInstance?.metadataVer = preparedStatement.getLong(i)
                }
                4 -> {
                    newInstance?.memberVer = preparedStatement.getLong(i)
                }
            }
            // Advances even when no branch matches, which keeps i aligned with the position in
            // fields.
            i++
        }
        return newInstance!!
    }
    override fun bindField(
        `object`: GroupVersionDto,
        field: ColumnField<GroupVersionDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when(field.index){
            1 -> {
                // A null id goes to Y1 with only the index, instead of to E.
                if (null != `object`.id) {
                    preparedStatement.E(index, `object`.id)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {
                preparedStatement.u(index, `object`.genkeyVer)
            }
            3 -> {
                preparedStatement.u(index, `object`.metadataVer)
            }
            4 -> {
                preparedStatement.u(index, `object`.memberVer)
            }
        }
    }
    @JvmStatic
    fun allFields(): Array<ColumnField<GroupVersionDto>>{
       return arrayOf(
           id,
           genkeyVer,
           metadataVer,
           memberVer
        )
    }
    open fun allBindingFields()= allFields()
}
