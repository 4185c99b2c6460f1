/*
 * Maps ConversationItemDto onto seventeen table columns for the WCDB object-relational layer. Each
 * ColumnField carries a column name and an index from 1 to 17, and that index is the key both
 * extractObject and bindField switch on. Unlike the contact mapping, most numeric columns here are
 * nullable. The time values and type/state are read only when the column is not ColumnType.Null,
 * and on write they take a separate branch when the property is null. init registers every column
 * once, in index order, into the Binding that baseBinding returns.
 */
package com.belvivia.moss.sdk.model.dto

import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

/**
 * Property initializers and the init block run in source order inside this object. All ColumnField
 * values are therefore built before init passes them to ColumnDef.
 */
object DBConversationItemDto : ObjectBinding<ConversationItemDto> {
    /**
     * Set once in init and returned unchanged by baseBinding(). It cannot be initialized on this
     * line because the fields it depends on come later.
     */
    private val baseBinding: Binding

    /**
     * Indexes 1 to 17 below must stay unique and match the when branches in extractObject and
     * bindField. A duplicate index would route two columns to the same property.
     */
    @JvmField
    val id: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("id", this, 1, false);

    @JvmField
    val createdAt: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("created_at", this, 2, false);

    @JvmField
    val deletedAt: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("deleted_at", this, 3, false);

    @JvmField
    val plaintext: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("plaintext", this, 4, false);

    @JvmField
    val parentId: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("parent_id", this, 5, false);

    @JvmField
    val type: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("type", this, 6, false);

    @JvmField
    val state: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("state", this, 7, false);

    @JvmField
    val tempId: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("temp_id", this, 8, false);

    @JvmField
    val extra: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("extra", this, 9, false);

    @JvmField
    val userAvatar: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("user_avatar", this, 10, false);

    @JvmField
    val userName: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("user_name", this, 11, false);

    @JvmField
    val pubkey: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("pubkey", this, 12, false);

    /**
     * Index 13, like createdAt, deletedAt and burnAt, is an Integer time column. It is read with
     * getLong only when the value is not ColumnType.Null.
     */
    @JvmField
    val insertedAt: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("inserted_at", this, 13, false);

    /**
     * isDisappearing (14) and incompatible (16) are the only Integer columns here handled without
     * a null check. They go through N on read and p on bind for every row.
     */
    @JvmField
    val isDisappearing: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("is_disappearing", this, 14, false);

    @JvmField
    val burnAt: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("burn_at", this, 15, false);

    @JvmField
    val incompatible: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("incompatible", this, 16, false);

    @JvmField
    val chatId: ColumnField<ConversationItemDto> = ColumnField<ConversationItemDto>("chat_id", this, 17, false);



    /**
     * Fills a new object from the current row, walking fields in order. Counter i is the
     * result-column position and field.index selects the property. For example, fields [chatId,
     * createdAt] reads position 0 into chatId (index 17) and position 1 into createdAt (index 2)
     * via getLong(1). The fields array must therefore follow the column order of the statement
     * that produced the row.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ConversationItemDto> extractObject(fields: Array<ColumnField<ConversationItemDto>>,
                                                         preparedStatement: PreparedStatement,
                                                         cls: Class<R>): R {
        // Position in the result row, advanced once per field whether or not its index matched a
        // branch.
        var i = 0
        // creates a fresh instance of cls to fill from the statement
        var `object` = b_2.h(preparedStatement, "preparedStatement", cls, "cls") as ConversationItemDto
        for (field in fields) {
            when (field.index) {
                1 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.id =  preparedStatement.W(i)
                    }

                // Numeric columns are also guarded. A NULL createdAt skips the assignment instead
                // of calling getLong, so the property keeps its initial value.
                2 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.createdAt = preparedStatement.getLong(i)
                    }

                3 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.deletedAt = preparedStatement.getLong(i)
                    }

                4 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.plaintext =  preparedStatement.W(i)
                    }

                5 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.parentId =  preparedStatement.W(i)
                    }

                // type and state are read with getInt, and only when the column type is not
                // ColumnType.Null.
                6 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.type = preparedStatement.getInt(i)
                    }

                7 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.state = preparedStatement.getInt(i)
                    }

                8 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.tempId =  preparedStatement.W(i)
                    }

                9 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.extra =  preparedStatement.W(i)
                    }

                10 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.userAvatar =  preparedStatement.W(i)
                    }

                11 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.userName =  preparedStatement.W(i)
                    }

                12 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.pubkey =  preparedStatement.W(i)
                    }

                13 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.insertedAt = preparedStatement.getLong(i)
                    }

                // No ColumnType.Null check for isDisappearing, so N's result is assigned on every
                // row.
                14 -> `object`.isDisappearing =  preparedStatement.N(i)
                15 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.burnAt = preparedStatement.getLong(i)
                    }

                16 -> `object`.incompatible =  preparedStatement.N(i)
                17 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.chatId =  preparedStatement.W(i)
                    }

                else -> {
                }
            }
            // Advancing here for unmatched indexes too keeps the later fields lined up with their
            // result columns.
            ++i
        }
        // Unchecked cast to R. It holds only when the object built above is an instance of cls.
        @Suppress("UNCHECKED_CAST")
        return `object` as R
    }

    /**
     * Always false, and setLastInsertRowId below does nothing. No inserted row id is ever written
     * into a ConversationItemDto.
     */
    override fun isAutoIncrement(`object`: ConversationItemDto): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ConversationItemDto, lastInsertRowId: Long) {
    }

    /**
     * Writes one property into the statement. field.index selects the property, and index is the
     * placeholder position to use. Each nullable property is tested before the !!, so the non-null
     * call never sees a null read. An index with no branch binds nothing.
     */
    override fun bindField(`object`: ConversationItemDto, field: ColumnField<ConversationItemDto>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index){
            1 ->
                if (`object`.id != null) {
                    preparedStatement.E(index, `object`.id!!)
                } else {
                    preparedStatement.Y1(index)
                }

            // The Long time columns use z with the value first and the index second. This is the
            // reverse of the argument order of E and x used for the other columns, so the order
            // must be kept when editing.
            2 ->
                if (`object`.createdAt != null) {
                    preparedStatement.z(`object`.createdAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }

            3 ->
                if (`object`.deletedAt != null) {
                    preparedStatement.z(`object`.deletedAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }

            4 ->
                if (`object`.plaintext != null) {
                    preparedStatement.E(index, `object`.plaintext!!)
                } else {
                    preparedStatement.Y1(index)
                }

            5 ->
                if (`object`.parentId != null) {
                    preparedStatement.E(index, `object`.parentId!!)
                } else {
                    preparedStatement.Y1(index)
                }

            // type and state go through x with (index, value) when set.
            6 ->
                if (`object`.type != null) {
                    preparedStatement.x(index, `object`.type!!)
                } else {
                    preparedStatement.Y1(index)
                }

            7 ->
                if (`object`.state != null) {
                    preparedStatement.x(index, `object`.state!!)
                } else {
                    preparedStatement.Y1(index)
                }

            8 ->
                if (`object`.tempId != null) {
                    preparedStatement.E(index, `object`.tempId!!)
                } else {
                    preparedStatement.Y1(index)
                }

            9 ->
                if (`object`.extra != null) {
                    preparedStatement.E(index, `object`.extra!!)
                } else {
                    preparedStatement.Y1(index)
                }

            10 ->
                if (`object`.userAvatar != null) {
                    preparedStatement.E(index, `object`.userAvatar!!)
                } else {
                    preparedStatement.Y1(index)
                }

            11 ->
                if (`object`.userName != null) {
                    preparedStatement.E(index, `object`.userName!!)
                } else {
                    preparedStatement.Y1(index)
                }

            12 ->
                if (`object`.pubkey != null) {
                    preparedStatement.E(index, `object`.pubkey!!)
                } else {
                    preparedStatement.Y1(index)
                }

            13 ->
                if (`object`.insertedAt != null) {
                    preparedStatement.z(`object`.insertedAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }

            // isDisappearing and incompatible pass their value to p without a null branch.
            14 -> preparedStatement.p(index, `object`.isDisappearing)
            15 ->
                if (`object`.burnAt != null) {
                    preparedStatement.z(`object`.burnAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }

            16 -> preparedStatement.p(index, `object`.incompatible)
            17 ->
                if (`object`.chatId != null) {
                    preparedStatement.E(index, `object`.chatId!!)
                } else {
                    preparedStatement.Y1(index)
                }

        }
    }

    @JvmStatic

    fun allFields(): Array<ColumnField<ConversationItemDto>> {
        return arrayOf(
            this.id,
            this.createdAt,
            this.deletedAt,
            this.plaintext,
            this.parentId,
            this.type,
            this.state,
            this.tempId,
            this.extra,
            this.userAvatar,
            this.userName,
            this.pubkey,
            this.insertedAt,
            this.isDisappearing,
            this.burnAt,
            this.incompatible,
            this.chatId
        )
    }

    /**
     * Returns the same columns as allFields, so every column is part of the binding.
     */
    fun allBindingFields(): Array<ColumnField<ConversationItemDto>> {
        return allFields()
    }
    /**
     * Registers each column with its storage type, in index order. id, plaintext, parentId,
     * tempId, extra, userAvatar, userName, pubkey and chatId are Text; the time columns, type,
     * state, isDisappearing and incompatible are Integer. chatId is added through b_2.u with the
     * same field, type and binding arguments the lines above use.
     */
    init {
        baseBinding = Binding()
        this.baseBinding.p(ColumnDef(this.id, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.createdAt, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.deletedAt, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.plaintext, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.parentId, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.type, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.state, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.tempId, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.extra, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.userAvatar, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.userName, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.pubkey, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.insertedAt, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.isDisappearing, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.burnAt, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.incompatible, ColumnType.Integer))
        // adds the last column definition to the binding
        b_2.u(this.chatId, ColumnType.Text, this.baseBinding)

    }

    /**
     * Returns the Binding built once in init, so every call shares it.
     */
    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Always ConversationItemDto itself, regardless of the subclass R requested in extractObject.
     */
    override fun bindingType(): Class<ConversationItemDto> {
        return ConversationItemDto::class.java
    }

}
