/*
 * Maps ConversationRoomDto objects to and from rows of an eleven-column table. The column fields
 * declared at the top are shared by every other member. extractObject builds a new object from a
 * query row, bindField writes one object property into a statement slot, and baseBinding gives
 * each column its SQL type. Reading and writing both dispatch on the column's index. For nullable
 * properties, both also take a separate branch when the value is null.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

/**
 * Table binding for [ConversationRoomDto]: column definitions plus reading and binding of its fields.
 */
object DBConversationRoomDto : ObjectBinding<ConversationRoomDto> {

    /**
     * The third argument is different for each column, running 1 through 11. The when branches in
     * extractObject and bindField tell columns apart by their index property, so if two columns
     * shared an index, the first matching branch would take both.
     */
    @JvmField
    val isMute = ColumnField<ConversationRoomDto>("is_mute", this, 1, false)

    @JvmField
    val isHide = ColumnField<ConversationRoomDto>("is_hide", this, 2, false)

    @JvmField
    val isSticky = ColumnField<ConversationRoomDto>("is_sticky", this, 3, false)

    @JvmField
    val userAvatar = ColumnField<ConversationRoomDto>("user_avatar", this, 4, false)

    @JvmField
    val userName = ColumnField<ConversationRoomDto>("user_name", this, 5, false)

    @JvmField
    val pubkey = ColumnField<ConversationRoomDto>("pubkey", this, 6, false)

    @JvmField
    val deletedMsgAt = ColumnField<ConversationRoomDto>("deleted_msg_at", this, 7, false)

    @JvmField
    val lastReadedAt = ColumnField<ConversationRoomDto>("last_readed_at", this, 8, false)

    @JvmField
    val type = ColumnField<ConversationRoomDto>("type", this, 9, false)

    @JvmField
    val barTTL = ColumnField<ConversationRoomDto>("bar_ttl", this, 10, false)

    @JvmField
    val barType = ColumnField<ConversationRoomDto>("bar_type", this, 11, false)


    /**
     * The ORM is told this class, but extractObject instantiates whatever subclass its cls
     * argument names.
     */
    override fun bindingType(): Class<ConversationRoomDto> {
        return ConversationRoomDto::class.java
    }


    /**
     * The position of a field in the fields array is the statement slot it is read from, and its
     * index property chooses the branch. For example, fields = [pubkey, type] reads slot 0 into
     * pubkey and slot 1 into type. Fields may therefore arrive in any order or as any subset.
     */
    override fun <R : ConversationRoomDto> extractObject(
        fields: Array<out ColumnField<ConversationRoomDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // newInstance needs an accessible no-argument constructor. Properties whose column is
        // absent from fields keep the value that constructor gave them.
        val t = cls.newInstance()
        fields.forEachIndexed { index, columnField ->
            when (columnField.index) {
                // The first three columns are assigned directly, with no check against
                // ColumnType.Null.
                isMute.index -> t.isMute = preparedStatement.N(index)
                isHide.index -> t.isHide = preparedStatement.N(index)
                isSticky.index -> t.isSticky =
                    preparedStatement.N(index)

                userAvatar.index -> {
                    // The field is assigned only when O(index) differs from ColumnType.Null. A
                    // null column therefore leaves the constructor's value in place rather than
                    // overwriting it.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.userAvatar = preparedStatement.W(index)
                    }
                }

                userName.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.userName = preparedStatement.W(index)
                    }
                }

                pubkey.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.pubkey= preparedStatement.W(index)
                    }
                }

                deletedMsgAt.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.deletedMsgAt = preparedStatement.getLong(index)
                    }
                }

                lastReadedAt.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.lastReadedAt= preparedStatement.getLong(index)
                    }
                }

                type.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.type= preparedStatement.getInt(index)
                    }
                }

                barTTL.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.barTTL= preparedStatement.getLong(index)
                    }
                }

                barType.index -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        t.barType= preparedStatement.getInt(index)
                    }
                }

            }
        }


        return t
    }

    /**
     * index is the statement slot, and field.index picks the property. A non-null property goes
     * through E, x or z, and a null one goes through Y1. The same two-way split is repeated for
     * every nullable column.
     */
    override fun bindField(
        `object`: ConversationRoomDto,
        field: ColumnField<ConversationRoomDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {

            // The three flag columns are passed straight to p, with no null branch.
            isMute.index -> preparedStatement.p(index, `object`.isMute)
            isHide.index -> preparedStatement.p(index, `object`.isHide)
            isSticky.index -> preparedStatement.p(index, `object`.isSticky)
            userAvatar.index -> {
                if (`object`.userAvatar != null) {
                    preparedStatement.E(index, `object`.userAvatar!!)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            userName.index -> {
                if (`object`.userName != null) {
                    preparedStatement.E(index, `object`.userName!!)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            pubkey.index -> {
                if (`object`.pubkey != null) {
                    preparedStatement.E(index, `object`.pubkey!!)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            deletedMsgAt.index -> {
                if (`object`.deletedMsgAt != null) {
                    // z takes the value first and the slot second, the reverse of the argument
                    // order used by E and x.
                    preparedStatement.z(`object`.deletedMsgAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            lastReadedAt.index -> {
                if (`object`.lastReadedAt != null) {
                    preparedStatement.z(`object`.lastReadedAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            type.index -> {
                if (`object`.type != null) {
                    preparedStatement.x(index, `object`.type!!)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            barTTL.index -> {
                if (`object`.barTTL != null) {
                    preparedStatement.z(`object`.barTTL!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            barType.index -> {
                if (`object`.barType != null) {
                    preparedStatement.x(index, `object`.barType!!)
                } else {
                    preparedStatement.Y1(index)
                }
            }

        }
    }

    /**
     * Returns false for every object, so no column of this binding is treated as an auto-increment
     * key.
     */
    override fun isAutoIncrement(`object`: ConversationRoomDto): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ConversationRoomDto, lastInsertRowId: Long) {

    }

    /**
     * Returns exactly what allFields returns. Because arrayOf builds a new array on each call,
     * callers may change the result without affecting later calls.
     */
    fun allBindingFields(): Array<out ColumnField<ConversationRoomDto>> {
        return allFields()
    }

    @JvmStatic
    fun allFields(): Array<out ColumnField<ConversationRoomDto>> {
        // The columns are listed in declaration order, which is also the order in which
        // baseBinding adds their definitions.
        return arrayOf(
            isMute,
            isHide,
            isSticky,
            userAvatar,
            userName,
            pubkey,
            deletedMsgAt,
            lastReadedAt,
            type,
            barTTL,
            barType
        )
    }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * In an object, property initializers run from top to bottom. This initializer must stay below
     * the ColumnField declarations, because placed above them it would read them before they are
     * assigned. Flag and number columns are declared Integer, and the three string columns are
     * declared Text.
     */
    private val baseBinding = Binding().apply {
        p(ColumnDef(isMute, ColumnType.Integer))
        p(ColumnDef(isHide, ColumnType.Integer))
        p(ColumnDef(isSticky, ColumnType.Integer))
        p(ColumnDef(userAvatar, ColumnType.Text))
        p(ColumnDef(userName, ColumnType.Text))
        p(ColumnDef(pubkey, ColumnType.Text))
        p(ColumnDef(deletedMsgAt, ColumnType.Integer))
        p(ColumnDef(lastReadedAt, ColumnType.Integer))
        p(ColumnDef(type, ColumnType.Integer))
        p(ColumnDef(barTTL, ColumnType.Integer))
        p(ColumnDef(barType, ColumnType.Integer))
    }

}
