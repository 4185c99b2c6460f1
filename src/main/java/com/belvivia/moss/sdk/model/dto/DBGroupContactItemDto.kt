/*
 * Maps GroupContactItemDto to eight Text columns for the WCDB ORM. The columns are numbered 1 to 8
 * in the ColumnField constructors and registered in init on baseBinding. bindField writes one
 * property, chosen by the field's number, into the statement slot it is given: E for a non-null
 * value, or Y1 with only the slot when the value is null. extractObject creates an empty instance
 * and reads the requested fields from result columns 0, 1, 2 and so on, in array order, leaving a
 * property untouched when its column is Null.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupContactItemDto : ObjectBinding<GroupContactItemDto> {
    private val baseBinding: Binding = Binding()

    @JvmField
    val groupAlias = ColumnField<GroupContactItemDto>("group_alias", this, 1, false)
    @JvmField
    val pubkey = ColumnField<GroupContactItemDto>("pubkey", this, 2, false)
    @JvmField
    val name = ColumnField<GroupContactItemDto>("name", this, 3, false)
    @JvmField
    val displayName = ColumnField<GroupContactItemDto>("display_name", this, 4, false)
    @JvmField
    val picture = ColumnField<GroupContactItemDto>("picture", this, 5, false)
    /**
     * Unlike type in the conversation binding, this one is a Text column: it is bound with E and
     * read with W.
     */
    @JvmField
    val type = ColumnField<GroupContactItemDto>("type", this, 6, false)
    @JvmField
    val alias = ColumnField<GroupContactItemDto>("alias", this, 7, false)
    @JvmField
    val nameLatin = ColumnField<GroupContactItemDto>("name_latin", this, 8, false)

    /**
     * All eight columns are declared Text, in number order.
     */
    init {
        baseBinding.p(ColumnDef(groupAlias, ColumnType.Text))
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(name, ColumnType.Text))
        baseBinding.p(ColumnDef(displayName, ColumnType.Text))
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Text))
        baseBinding.p(ColumnDef(alias, ColumnType.Text))
        baseBinding.p(ColumnDef(nameLatin, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupContactItemDto>> {
        return arrayOf(groupAlias, pubkey, name, displayName, picture, type, alias, nameLatin);
    }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    fun allBindingFields() : Array<ColumnField<GroupContactItemDto>> {
        return allFields()
    }

    override fun bindingType(): Class<GroupContactItemDto> {
        return GroupContactItemDto::class.java
    }

    /**
     * Returns false for every object.
     */
    override fun isAutoIncrement(`object`: GroupContactItemDto): Boolean {
        return false
    }

    /**
     * Empty body, so an insert leaves the object unchanged.
     */
    override fun setLastInsertRowId(`object`: GroupContactItemDto, lastInsertRowId: Long) {
    }

    /**
     * Every branch has the same shape: a null check, then E or Y1. A number outside 1 to 8 binds
     * nothing.
     */
    override fun bindField(`object`: GroupContactItemDto,
                           field: ColumnField<GroupContactItemDto>,
                           index: Int,
                           preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {
                if (`object`.groupAlias != null) {
                    preparedStatement.E(index, `object`.groupAlias)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {
                if (`object`.pubkey != null) {
                    preparedStatement.E(index, `object`.pubkey)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {
                if (`object`.name != null) {
                    preparedStatement.E(index, `object`.name)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {
                if (`object`.displayName != null) {
                    preparedStatement.E(index, `object`.displayName)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            5 -> {
                if (`object`.picture != null) {
                    preparedStatement.E(index, `object`.picture)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            6 -> {
                if (`object`.type != null) {
                    preparedStatement.E(index, `object`.type)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            7 -> {
                if (`object`.alias != null) {
                    preparedStatement.E(index, `object`.alias)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            8 -> {
                if (`object`.nameLatin != null) {
                    preparedStatement.E(index, `object`.nameLatin)
                } else {
                    preparedStatement.Y1(index)
                }
            }
        }
    }

    /**
     * Reads each entry of fields from the column at its array position. For example, with fields =
     * [name, picture], name comes from column 0 and picture from column 1, even though their
     * numbers are 3 and 5. Every branch skips a Null column.
     */
    override fun <R : GroupContactItemDto?> extractObject(fields: Array<ColumnField<GroupContactItemDto>>,
                                                         preparedStatement: PreparedStatement,
                                                         cls: Class<R>) : R {
        val obj = cls.newInstance();
        var index : Int = 0
        for (field in fields) {
            when (field.index) {
                1 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.groupAlias = preparedStatement.W(index)
                    }
                }
                2 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.pubkey = preparedStatement.W(index)
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.name = preparedStatement.W(index)
                    }
                }
                4 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.displayName = preparedStatement.W(index)
                    }
                }
                5 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.picture = preparedStatement.W(index)
                    }
                }
                6 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.type = preparedStatement.W(index)
                    }
                }
                7 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.alias = preparedStatement.W(index)
                    }
                }
                8 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.nameLatin = preparedStatement.W(index)
                    }
                }
            }
            // Advances for every entry, matched or not, so the position stays aligned with the
            // result columns.
            index++
        }
        // Properties not requested in fields, or whose column was Null, keep the new instance's
        // starting values.
        return obj!!
    }

}
