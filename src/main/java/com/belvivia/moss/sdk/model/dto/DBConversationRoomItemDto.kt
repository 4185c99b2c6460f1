/*
 * Maps ConversationRoomItemDto to 28 database columns for the WCDB ORM. Each column gets a
 * ColumnField with a column name and a number from 1 to 28, and the init block registers a
 * ColumnDef of type Integer or Text for each one on baseBinding. On write, bindField uses the
 * field's number to pick one property of the object and passes it to the prepared statement at the
 * slot it was given. On read, extractObject creates an empty instance and walks the requested
 * fields in array order, reading result columns 0, 1, 2 and so on. The numbers in the ColumnField
 * constructors, the when branches in both methods and the ColumnDef types have to be changed
 * together.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

/**
 * As a Kotlin object, it builds its fields and binding once, on first access, and every query that
 * uses these ColumnFields shares the same instances.
 */
object DBConversationRoomItemDto : ObjectBinding<ConversationRoomItemDto> {
    /**
     * Filled by the init block and returned as this same instance by baseBinding(), so anything
     * added to it later is seen by every caller.
     */
    private val baseBinding: Binding = Binding()

    @JvmField
    val isMute = ColumnField<ConversationRoomItemDto>("is_mute", this, 1, false)
    @JvmField
    val isHide = ColumnField<ConversationRoomItemDto>("is_hide", this, 2, false)
    @JvmField
    val isSticky = ColumnField<ConversationRoomItemDto>("is_sticky", this, 3, false)
    @JvmField
    val count = ColumnField<ConversationRoomItemDto>("count", this, 4, false)
    @JvmField
    val chatType = ColumnField<ConversationRoomItemDto>("chat_type", this, 5, false)
    @JvmField
    val isRequest = ColumnField<ConversationRoomItemDto>("is_request", this, 6, false)
    @JvmField
    val isMention = ColumnField<ConversationRoomItemDto>("is_mention", this, 7, false)
    @JvmField
    val isNotice = ColumnField<ConversationRoomItemDto>("is_notice", this, 8, false)
    @JvmField
    val senderName = ColumnField<ConversationRoomItemDto>("sender_name", this, 9, false)
    @JvmField
    val isTrans = ColumnField<ConversationRoomItemDto>("is_trans", this, 10, false)
    @JvmField
    val isUpgrade = ColumnField<ConversationRoomItemDto>("is_upgrade", this, 11, false)
    @JvmField
    val id = ColumnField<ConversationRoomItemDto>("id", this, 12, false)
    @JvmField
    val createdAt = ColumnField<ConversationRoomItemDto>("created_at", this, 13, false)
    @JvmField
    val deletedAt = ColumnField<ConversationRoomItemDto>("deleted_at", this, 14, false)
    @JvmField
    val plaintext = ColumnField<ConversationRoomItemDto>("plaintext", this, 15, false)
    @JvmField
    val parentId = ColumnField<ConversationRoomItemDto>("parent_id", this, 16, false)
    @JvmField
    val type = ColumnField<ConversationRoomItemDto>("type", this, 17, false)
    @JvmField
    val state = ColumnField<ConversationRoomItemDto>("state", this, 18, false)
    @JvmField
    val tempId = ColumnField<ConversationRoomItemDto>("temp_id", this, 19, false)
    @JvmField
    val extra = ColumnField<ConversationRoomItemDto>("extra", this, 20, false)
    @JvmField
    val userAvatar = ColumnField<ConversationRoomItemDto>("user_avatar", this, 21, false)
    @JvmField
    val userName = ColumnField<ConversationRoomItemDto>("user_name", this, 22, false)
    @JvmField
    val pubkey = ColumnField<ConversationRoomItemDto>("pubkey", this, 23, false)
    @JvmField
    val insertedAt = ColumnField<ConversationRoomItemDto>("inserted_at", this, 24, false)
    @JvmField
    val isDisappearing = ColumnField<ConversationRoomItemDto>("is_disappearing", this, 25, false)
    @JvmField
    val burnAt = ColumnField<ConversationRoomItemDto>("burn_at", this, 26, false)
    @JvmField
    val incompatible = ColumnField<ConversationRoomItemDto>("incompatible", this, 27, false)
    @JvmField
    val chatId = ColumnField<ConversationRoomItemDto>("chat_id", this, 28, false)

    /**
     * Runs once, when the object is first used, and registers the columns in number order.
     * Flag-named columns, count, chat_type, type, state and the *_at and burn_at columns are
     * Integer. Names, ids, plaintext, extra, user_avatar and pubkey are Text.
     */
    init {
        baseBinding.p(ColumnDef(isMute, ColumnType.Integer))
        baseBinding.p(ColumnDef(isHide, ColumnType.Integer))
        baseBinding.p(ColumnDef(isSticky, ColumnType.Integer))
        baseBinding.p(ColumnDef(count, ColumnType.Integer))
        baseBinding.p(ColumnDef(chatType, ColumnType.Integer))
        baseBinding.p(ColumnDef(isRequest, ColumnType.Integer))
        baseBinding.p(ColumnDef(isMention, ColumnType.Integer))
        baseBinding.p(ColumnDef(isNotice, ColumnType.Integer))
        baseBinding.p(ColumnDef(senderName, ColumnType.Text))
        baseBinding.p(ColumnDef(isTrans, ColumnType.Integer))
        baseBinding.p(ColumnDef(isUpgrade, ColumnType.Integer))
        // id is a Text column, so rows are keyed by a string rather than an integer row id.
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(deletedAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(plaintext, ColumnType.Text))
        baseBinding.p(ColumnDef(parentId, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Integer))
        baseBinding.p(ColumnDef(state, ColumnType.Integer))
        baseBinding.p(ColumnDef(tempId, ColumnType.Text))
        baseBinding.p(ColumnDef(extra, ColumnType.Text))
        baseBinding.p(ColumnDef(userAvatar, ColumnType.Text))
        baseBinding.p(ColumnDef(userName, ColumnType.Text))
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(insertedAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(isDisappearing, ColumnType.Integer))
        baseBinding.p(ColumnDef(burnAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(incompatible, ColumnType.Integer))
        baseBinding.p(ColumnDef(chatId, ColumnType.Text))
    }

    /**
     * Builds a new array on every call, in number order from 1 to 28. Passing this array to
     * extractObject means result column 0 must be is_mute and column 27 must be chat_id.
     */
    @JvmStatic
    fun allFields(): Array<ColumnField<ConversationRoomItemDto>> {
        return arrayOf(isMute, isHide, isSticky, count, chatType, isRequest, isMention, isNotice, senderName, isTrans, isUpgrade, id, createdAt, deletedAt, plaintext, parentId, type, state, tempId, extra, userAvatar, userName, pubkey, insertedAt, isDisappearing, burnAt, incompatible, chatId);
    }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Returns the same contents as allFields(), again as a new array each time.
     */
    fun allBindingFields() : Array<ColumnField<ConversationRoomItemDto>> {
        return allFields()
    }

    override fun bindingType(): Class<ConversationRoomItemDto> {
        return ConversationRoomItemDto::class.java
    }

    /**
     * Returns false for every object, whatever its contents.
     */
    override fun isAutoIncrement(`object`: ConversationRoomItemDto): Boolean {
        return false
    }

    /**
     * Empty body, so an insert never writes lastInsertRowId back onto the object.
     */
    override fun setLastInsertRowId(`object`: ConversationRoomItemDto, lastInsertRowId: Long) {
    }

    /**
     * Binds one property of object to slot index of preparedStatement. field.index, from 1 to 28,
     * chooses the property, and index is the slot the caller supplies, which need not equal
     * field.index. A number outside 1 to 28 matches no branch and nothing is bound.
     */
    override fun bindField(`object`: ConversationRoomItemDto,
                           field: ColumnField<ConversationRoomItemDto>,
                           index: Int,
                           preparedStatement: PreparedStatement) {
        when (field.index) {
            // isMute, count, chatType, isRequest, isMention, isNotice, isTrans, isUpgrade,
            // isDisappearing and incompatible are bound with no null check, through p or r. Every
            // other property is tested for null first, and when it is null, Y1 is called with only
            // the index.
            1 -> {
                preparedStatement.p(index, `object`.isMute)
            }
            2 -> {
                // isHide and isSticky are the only flag columns with a null check. A null value
                // goes to Y1 instead of q.
                if (`object`.isHide != null) {
                    preparedStatement.q(`object`.isHide!!, index)
                } else {
                    preparedStatement.Y1(index);
                }
            }
            3 -> {
                if (`object`.isSticky != null) {
                    preparedStatement.q(`object`.isSticky!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {
                // r, q and z take the value first and the index second, while p, E and x take the
                // index first. Swapping the two arguments when editing a branch changes which slot
                // receives which value.
                preparedStatement.r(`object`.count, index)
            }
            5 -> {
                preparedStatement.r(`object`.chatType, index)
            }
            6 -> {
                preparedStatement.p(index, `object`.isRequest)
            }
            7 -> {
                preparedStatement.p(index, `object`.isMention)
            }
            8 -> {
                preparedStatement.p(index, `object`.isNotice)
            }
            9 -> {
                if (`object`.senderName != null) {
                    preparedStatement.E(index, `object`.senderName)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            10 -> {
                preparedStatement.p(index, `object`.isTrans)
            }
            11 -> {
                preparedStatement.p(index, `object`.isUpgrade)
            }
            12 -> {
                if (`object`.id != null) {
                    preparedStatement.E(index, `object`.id)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            // createdAt, deletedAt, insertedAt and burnAt all follow this pattern: z when the
            // value is present, Y1 otherwise. All four are Integer columns in init.
            13 -> {
                if (`object`.createdAt != null) {
                    preparedStatement.z(`object`.createdAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            14 -> {
                if (`object`.deletedAt != null) {
                    preparedStatement.z(`object`.deletedAt!!, index)
                } else {
                    preparedStatement.Y1(index);
                }
            }
            15 -> {
                if (`object`.plaintext != null) {
                    preparedStatement.E(index, `object`.plaintext)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            16 -> {
                if (`object`.parentId != null) {
                    preparedStatement.E(index, `object`.parentId)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            // type and state are the only properties bound through x, each with a null check.
            17 -> {
                if (`object`.type != null) {
                    preparedStatement.x(index, `object`.type)
                } else {
                    preparedStatement.Y1(index);
                }
            }
            18 -> {
                if (`object`.state != null) {
                    preparedStatement.x(index, `object`.state)
                } else {
                    preparedStatement.Y1(index);
                }
            }
            19 -> {
                if (`object`.tempId != null) {
                    preparedStatement.E(index, `object`.tempId)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            20 -> {
                if (`object`.extra != null) {
                    preparedStatement.E(index, `object`.extra)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            21 -> {
                if (`object`.userAvatar != null) {
                    preparedStatement.E(index, `object`.userAvatar)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            22 -> {
                if (`object`.userName != null) {
                    preparedStatement.E(index, `object`.userName)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            23 -> {
                if (`object`.pubkey != null) {
                    preparedStatement.E(index, `object`.pubkey)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            24 -> {
                if (`object`.insertedAt != null) {
                    preparedStatement.z(`object`.insertedAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            25 -> {
                preparedStatement.p(index, `object`.isDisappearing)
            }
            26 -> {
                if (`object`.burnAt != null) {
                    preparedStatement.z(`object`.burnAt!!, index)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            27 -> {
                preparedStatement.p(index, `object`.incompatible)
            }
            28 -> {
                if (`object`.chatId != null) {
                    preparedStatement.E(index, `object`.chatId)
                } else {
                    preparedStatement.Y1(index)
                }
            }
        }
    }

    /**
     * Builds one R from the current row of preparedStatement. cls.newInstance() needs a
     * no-argument constructor. Each entry of fields is read from the column at its position in the
     * array, not at its number. For example, with fields = [id, userName], id is read from column
     * 0 and userName from column 1, even though their numbers are 12 and 22.
     */
    override fun <R : ConversationRoomItemDto?> extractObject(fields: Array<ColumnField<ConversationRoomItemDto>>,
                                                         preparedStatement: PreparedStatement,
                                                         cls: Class<R>) : R {
        val obj = cls.newInstance();
        // Counts positions in fields, starting at 0. It is what links each requested field to its
        // result column.
        var index : Int = 0
        for (field in fields) {
            when (field.index) {
                1 -> {
                    obj!!.isMute = preparedStatement.N(index)
                }
                2 -> {
                    // When the column's type is Null, the assignment is skipped and isHide keeps
                    // the value the new instance started with. The branches with no such check
                    // (isMute, count, chatType and the other unchecked flags) always assign from N
                    // or getInt.
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.isHide = preparedStatement.N(index)
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.isSticky = preparedStatement.N(index)
                    }
                }
                4 -> {
                    obj!!.count = preparedStatement.getInt(index)
                }
                5 -> {
                    obj!!.chatType = preparedStatement.getInt(index)
                }
                6 -> {
                    obj!!.isRequest = preparedStatement.N(index)
                }
                7 -> {
                    obj!!.isMention = preparedStatement.N(index)
                }
                8 -> {
                    obj!!.isNotice = preparedStatement.N(index)
                }
                9 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.senderName = preparedStatement.W(index)
                    }
                }
                10 -> {
                    obj!!.isTrans = preparedStatement.N(index)
                }
                11 -> {
                    obj!!.isUpgrade = preparedStatement.N(index)
                }
                12 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.id = preparedStatement.W(index)
                    }
                }
                13 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        // Timestamp columns are read with getLong, while type, state, count and
                        // chatType are read with getInt.
                        obj!!.createdAt = preparedStatement.getLong(index)
                    }
                }
                14 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.deletedAt = preparedStatement.getLong(index)
                    }
                }
                15 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.plaintext = preparedStatement.W(index)
                    }
                }
                16 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.parentId = preparedStatement.W(index)
                    }
                }
                17 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.type = preparedStatement.getInt(index)
                    }
                }
                18 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.state = preparedStatement.getInt(index)
                    }
                }
                19 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.tempId = preparedStatement.W(index)
                    }
                }
                20 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.extra = preparedStatement.W(index)
                    }
                }
                21 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.userAvatar = preparedStatement.W(index)
                    }
                }
                22 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.userName = preparedStatement.W(index)
                    }
                }
                23 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.pubkey = preparedStatement.W(index)
                    }
                }
                24 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.insertedAt = preparedStatement.getLong(index)
                    }
                }
                25 -> {
                    obj!!.isDisappearing = preparedStatement.N(index)
                }
                26 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.burnAt = preparedStatement.getLong(index)
                    }
                }
                27 -> {
                    obj!!.incompatible = preparedStatement.N(index)
                }
                28 -> {
                    if (preparedStatement.O(index) !== ColumnType.Null) {
                        obj!!.chatId = preparedStatement.W(index)
                    }
                }
            }
            // Runs after every entry, including one whose number matches no branch, so later
            // fields are still read from the column at their own position.
            index++
        }
        // Returns the filled instance. Properties not listed in fields keep whatever values the
        // new instance started with.
        return obj!!
    }

}
