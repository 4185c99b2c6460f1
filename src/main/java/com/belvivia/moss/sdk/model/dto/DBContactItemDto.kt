/*
 * Maps ContactItemDto to a table through the ORM binding interface and WCDB statements. Each
 * column is a Field numbered 1 to 7 and is registered as a text column in baseBinding while the
 * object initializes. extractObject reads result rows into a new instance, and bindField writes an
 * instance's values into statement parameters. Both dispatch on that field number, so the numbers
 * tie the column list, reads and writes together, and allFields gives every column in number
 * order.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import app.orm.ColumnField as Field
import app.orm.ObjectBinding as TableBinding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

/**
 * 表的建立
 */
object DBContactItemDto : TableBinding<ContactItemDto> {
    /**
     * Field initializers and init blocks run in textual order, so each init block sees its field
     * already created before adding its column definition.
     */
    private val baseBinding = Binding()

    @JvmField
    val pubkey: Field<ContactItemDto> = Field("pubkey", this, 1, false)

    init {
        baseBinding.addColumnDef(ColumnDef(pubkey, ColumnType.Text))
    }

    @JvmField
    val name: Field<ContactItemDto> = Field("name", this, 2, false)

    init {
        baseBinding.addColumnDef(ColumnDef(name, ColumnType.Text))
    }

    @JvmField
    val displayName: Field<ContactItemDto> = Field("display_name", this, 3, false)

    init {
        baseBinding.addColumnDef(ColumnDef(displayName, ColumnType.Text))
    }

    @JvmField
    val picture: Field<ContactItemDto> = Field("picture", this, 4, false)

    init {
        baseBinding.addColumnDef(ColumnDef(picture, ColumnType.Text))
    }

    @JvmField
    val type: Field<ContactItemDto> = Field("type", this, 5, false)

    init {
        baseBinding.addColumnDef(ColumnDef(type, ColumnType.Text))
    }

    @JvmField
    val alias: Field<ContactItemDto> = Field("alias", this, 6, false)

    init {
        baseBinding.addColumnDef(ColumnDef(alias, ColumnType.Text))
    }

    @JvmField
    val nameLatin: Field<ContactItemDto> = Field("name_latin", this, 7, false)

    init {
        baseBinding.addColumnDef(ColumnDef(nameLatin, ColumnType.Text))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ContactItemDto> extractObject(
        fields: Array<Field<ContactItemDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // R must have an accessible no-argument constructor; the checked exceptions from
        // newInstance are the ones declared by @Throws.
        val newOne = cls.newInstance()
        // index is the position in the result row and follows the order of fields, not
        // field.index. For fields [name, pubkey], column 0 fills name and column 1 fills pubkey.
        var index = 0
        for (field in fields) {
            // 按字段编号读取对应列，NULL 列保持默认值
            when (field.index) {
                1 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.pubkey = preparedStatement.getText(index)
                }
                2 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.name = preparedStatement.getText(index)
                }
                3 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.displayName = preparedStatement.getText(index)
                }
                4 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.picture = preparedStatement.getText(index)
                }
                5 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.type = preparedStatement.getText(index)
                }
                6 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.alias = preparedStatement.getText(index)
                }
                7 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                    newOne.nameLatin = preparedStatement.getText(index)
                }
                else -> {}
            }
            // Advances for every field, including numbers the else branch ignores, so later fields
            // stay aligned with their columns.
            index++
        }
        return newOne
    }

    /**
     * Returns false for every object, whatever its values.
     */
    override fun isAutoIncrement(`object`: ContactItemDto): Boolean {
        return false
    }

    // 无自增主键，无需回写
    override fun setLastInsertRowId(`object`: ContactItemDto, lastInsertRowId: Long) {
    }

    /**
     * Chooses the property by field.index and writes it to parameter index. A null property is
     * bound as NULL, and an unknown number leaves the parameter untouched.
     */
    override fun bindField(
        `object`: ContactItemDto,
        field: Field<ContactItemDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            1 -> if (`object`.pubkey != null) {
                preparedStatement.E(index, `object`.pubkey)
            } else {
                preparedStatement.bindNull(index)
            }
            2 -> if (`object`.name != null) {
                preparedStatement.E(index, `object`.name)
            } else {
                preparedStatement.bindNull(index)
            }
            3 -> if (`object`.displayName != null) {
                preparedStatement.E(index, `object`.displayName)
            } else {
                preparedStatement.bindNull(index)
            }
            4 -> if (`object`.picture != null) {
                preparedStatement.E(index, `object`.picture)
            } else {
                preparedStatement.bindNull(index)
            }
            5 -> if (`object`.type != null) {
                preparedStatement.E(index, `object`.type)
            } else {
                preparedStatement.bindNull(index)
            }
            6 -> if (`object`.alias != null) {
                preparedStatement.E(index, `object`.alias)
            } else {
                preparedStatement.bindNull(index)
            }
            7 -> if (`object`.nameLatin != null) {
                preparedStatement.E(index, `object`.nameLatin)
            } else {
                preparedStatement.bindNull(index)
            }
            else -> {}
        }
    }

    @JvmStatic
    fun allFields(): Array<Field<ContactItemDto>> {
        return arrayOf(pubkey, name, displayName, picture, type, alias, nameLatin)
    }

    fun allBindingFields(): Array<Field<ContactItemDto>> {
        return allFields()
    }

    /**
     * Holds the seven text column definitions that the init blocks added.
     */
    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Names the mapped class, while extractObject can still build a subclass passed as cls.
     */
    override fun bindingType(): Class<ContactItemDto> {
        return ContactItemDto::class.java
    }
}
