/*
 * Binds SearchConversionResultDto objects to a fourteen-column row through ObjectBinding. Each
 * ColumnField number from 1 to 14 is the key shared by the ColumnDef registration in init, the
 * read branches in extractObject and the write branches in bindField. Adding or renumbering a
 * column therefore means changing all three, and allFields as well. Every Text column and
 * created_at may be null in both directions. count, msg_type and room_type are read and written
 * without any null handling.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBSearchConversionResultDto : ObjectBinding<SearchConversionResultDto> {
    private val baseBinding = Binding()

    @JvmField val id = ColumnField<SearchConversionResultDto>(
        "id",
        this,
        1,
        false,
    )
    @JvmField val count = ColumnField<SearchConversionResultDto>(
        "count",
        this,
        2,
        false,
    )
    @JvmField val plaintext = ColumnField<SearchConversionResultDto>(
        "plaintext",
        this,
        3,
        false,
    )
    @JvmField val msgType = ColumnField<SearchConversionResultDto>(
        "msg_type",
        this,
        4,
        false,
    )
    @JvmField val chatId = ColumnField<SearchConversionResultDto>(
        "chat_id",
        this,
        5,
        false,
    )
    /**
     * Registered as Integer and read with getLong, while the other Integer columns count, msg_type
     * and room_type use getInt.
     */
    @JvmField val createdAt = ColumnField<SearchConversionResultDto>(
        "created_at",
        this,
        6,
        false,
    )
    @JvmField val roomType = ColumnField<SearchConversionResultDto>(
        "room_type",
        this,
        7,
        false,
    )
    @JvmField val pubkey = ColumnField<SearchConversionResultDto>(
        "pubkey",
        this,
        8,
        false,
    )
    @JvmField val name = ColumnField<SearchConversionResultDto>(
        "name",
        this,
        9,
        false,
    )
    @JvmField val displayName = ColumnField<SearchConversionResultDto>(
        "display_name",
        this,
        10,
        false,
    )
    @JvmField val picture = ColumnField<SearchConversionResultDto>(
        "picture",
        this,
        11,
        false,
    )
    @JvmField val type = ColumnField<SearchConversionResultDto>(
        "type",
        this,
        12,
        false,
    )
    @JvmField val alias = ColumnField<SearchConversionResultDto>(
        "alias",
        this,
        13,
        false,
    )
    /**
     * This is the highest field number. A fifteenth column needs a new number, a ColumnDef in
     * init, branches in both when blocks and an entry in allFields.
     */
    @JvmField val nameLatin = ColumnField<SearchConversionResultDto>(
        "name_latin",
        this,
        14,
        false,
    )



    /**
     * p receives the ColumnDefs in field-number order. type is declared Text, so it is read with
     * getText and bound through E like the other strings.
     */
    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(count, ColumnType.Integer))
        baseBinding.p(ColumnDef(plaintext, ColumnType.Text))
        baseBinding.p(ColumnDef(msgType, ColumnType.Integer))
        baseBinding.p(ColumnDef(chatId, ColumnType.Text))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(roomType, ColumnType.Integer))
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(name, ColumnType.Text))
        baseBinding.p(ColumnDef(displayName, ColumnType.Text))
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Text))
        baseBinding.p(ColumnDef(alias, ColumnType.Text))
        baseBinding.p(ColumnDef(nameLatin, ColumnType.Text))
    }

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<SearchConversionResultDto> = SearchConversionResultDto::class.java

    override fun isAutoIncrement(`object`: SearchConversionResultDto): Boolean {
        return false
    }

    /**
     * Left empty. Because isAutoIncrement returns false for every object, no property receives the
     * inserted row id.
     */
    override fun setLastInsertRowId(`object`: SearchConversionResultDto, lastInsertRowId: Long) {

    }

    /**
     * Creates R with its no-argument constructor and fills it from the result columns in the order
     * of fields. i counts columns from 0 and col.index selects the property, so any subset of
     * fields in any order works as long as the query's columns follow that same order. With
     * allFields, column 4 (chat_id) lands in chatId and column 13 (name_latin) lands in nameLatin.
     */
    override fun <R : SearchConversionResultDto> extractObject(
        fields: Array<ColumnField<SearchConversionResultDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        val newInstance = cls.newInstance()
        var i = 0
        for (col in fields){
            when(col.index){
                1 ->{
                    // Nullable columns compare O(i) with ColumnType.Null first. On Null the
                    // assignment is skipped and the property keeps its constructor value.
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.id = preparedStatement.getText(i)
                    }
                }
                2 -> {
                    // count, msgType and roomType are read with getInt and have no Null check.
                    newInstance?.count = preparedStatement.getInt(i)
                }
                3 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.plaintext = preparedStatement.getText(i)
                    }
                }
                4 -> {
                    newInstance?.msgType = preparedStatement.getInt(i)
                }
                5 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.chatId = preparedStatement.getText(i)
                    }
                }
                6 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        // createdAt is the only Integer column that has the Null check, and it is
                        // read with getLong.
                        newInstance?.createdAt = preparedStatement.getLong(i)
                    }
                }
                7 -> {
                    newInstance?.roomType = preparedStatement.getInt(i)
                }
                8 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.pubkey = preparedStatement.getText(i)
                    }
                }
                9 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.name = preparedStatement.getText(i)
                    }
                }
                10 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.displayName = preparedStatement.getText(i)
                    }
                }
                11 -> {
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.picture = preparedStatement.getText(i)
                    }
                }
                12->{
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.type = preparedStatement.getText(i)
                    }
                }
                13->{
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.alias = preparedStatement.getText(i)
                    }
                }
                14->{
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.nameLatin = preparedStatement.getText(i)
                    }
                }
            }
            // Advances once per field whatever the branch, so an unknown number still uses up a
            // column position.
            i++
        }
        return newInstance!!
    }

    /**
     * Writes the property selected by field.index into parameter index of preparedStatement.
     * Strings and createdAt share one pattern: a non-null value goes to E, or to z for createdAt,
     * and a null value goes to Y1 with only the index.
     */
    override fun bindField(
        `object`: SearchConversionResultDto,
        field: ColumnField<SearchConversionResultDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when(field.index){
            1 -> {
                if (null != `object`.id) {
                    preparedStatement.E(index, `object`.id)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {
                // r and z take the value first and the index second, while E takes the index
                // first.
                preparedStatement.r(`object`.count, index)
            }
            3 -> {
                if (null != `object`.plaintext) {
                    preparedStatement.E(index, `object`.plaintext)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {
                preparedStatement.r(`object`.msgType, index)
            }
            5 -> {
                if (null != `object`.chatId) {
                    preparedStatement.E(index, `object`.chatId)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            6 -> {
                if (null != `object`.createdAt) {
                    // createdAt reaches z only after the null test, so a null value never gets to
                    // it.
                    preparedStatement.z(`object`.createdAt, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            7 -> {
                preparedStatement.r(`object`.roomType, index)
            }
            8 -> {
                if (null != `object`.pubkey) {
                    preparedStatement.E(index, `object`.pubkey)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            9 -> {
                if (null != `object`.name) {
                    preparedStatement.E(index, `object`.name)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            10 -> {
                if (null != `object`.displayName) {
                    preparedStatement.E(index, `object`.displayName)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            11 -> {
                if (null != `object`.picture) {
                    preparedStatement.E(index, `object`.picture)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            12 -> {
                if (null != `object`.type) {
                    preparedStatement.E(index, `object`.type)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            13 -> {
                if (null != `object`.alias) {
                    preparedStatement.E(index, `object`.alias)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            14 -> {
                if (null != `object`.nameLatin) {
                    preparedStatement.E(index, `object`.nameLatin)
                } else {
                    preparedStatement.Y1(index)
                }
            }
        }
    }
    /**
     * Returns a new array of all fourteen fields in number order. Passing it to extractObject
     * makes each result position equal the field number minus one. allBindingFields returns this
     * same list.
     */
    @JvmStatic
    fun allFields(): Array<ColumnField<SearchConversionResultDto >>{
        return arrayOf(
          id,
          count,
          plaintext,
          msgType,
          chatId,
          createdAt,
          roomType,
          pubkey,
          name,
          displayName,
          picture,
          type,
          alias,
          nameLatin
        )
    }
    open fun allBindingFields()= allFields()
}
