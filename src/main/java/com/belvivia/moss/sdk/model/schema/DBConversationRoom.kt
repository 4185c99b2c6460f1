/*
 * Maps ConversationRoom objects to and from a WCDB table of twelve columns, for the ObjectBinding
 * interface of app.orm. Each column is a ColumnField with a fixed number from 1 to 12. The init
 * block registers the column types in a private Binding, and both extractObject and bindField
 * switch on that number to pick the entity property to read or write. allFields lists the columns
 * in number order. Adding a column means touching five places: the field, init, both switches and
 * allFields.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBConversationRoom : ObjectBinding<ConversationRoom> {
    /**
     * Holds the column definitions registered in init; baseBinding() hands this same instance to
     * the ORM layer.
     */
    private val baseBinding = Binding()

    /**
     * The third argument is the number that the when branches below match on, so it must stay
     * unique within this object and agree with the branch that handles the same property.
     */
    @JvmField
    val id = ColumnField("id", this, 1, false)
    @JvmField
    val type = ColumnField("type", this, 2, false)
    @JvmField
    val isMute = ColumnField("is_mute", this, 3, false)
    @JvmField
    val isHide = ColumnField("is_hide", this, 4, false)
    @JvmField
    val isSticky = ColumnField("is_sticky", this, 5, false)
    @JvmField
    val deletedMsgAt = ColumnField("deleted_msg_at", this, 6, false)
    @JvmField
    val lastReadedAt = ColumnField("last_readed_at", this, 7, false)
    @JvmField
    val createdAt = ColumnField("created_at", this, 8, false)
    @JvmField
    val isRead = ColumnField("is_read", this, 9, false)
    @JvmField
    val useVoice = ColumnField("use_voice", this, 10, false)
    @JvmField
    val chatting = ColumnField("chatting", this, 11, false)
    @JvmField
    val hideAt = ColumnField("hide_at", this, 12, false)

    /**
     * Runs after the property initializers above, since Kotlin initializes an object in
     * declaration order, so every ColumnField exists when its ColumnDef is built. Flags such as
     * is_mute and times such as created_at are all declared Integer; only id is Text.
     */
    init {
        baseBinding.addColumnDef(ColumnDef(id, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(type, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(isMute, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(isHide, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(isSticky, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(deletedMsgAt, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(lastReadedAt, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(isRead, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(useVoice, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(chatting, ColumnType.Integer))
        baseBinding.addColumnDef(ColumnDef(hideAt, ColumnType.Integer))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ConversationRoom> extractObject(
        fields: Array<out ColumnField<ConversationRoom>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R =
        cls.newInstance().apply {
            // The loop position is the result column read, while field.index chooses the property,
            // so fields must list columns in the order the statement selected them. For fields =
            // [isSticky, id], column 0 goes to isSticky and column 1 goes to id.
            fields.forEachIndexed { index, field ->
                when (field.index) {
                    // A NULL column is skipped, so the property keeps whatever value the
                    // no-argument constructor gave it.
                    1 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        id = preparedStatement.getText(index)
                    }

                    2 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        type = preparedStatement.getInt(index)
                    }

                    3 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        isMute = preparedStatement.getBool(index)
                    }

                    4 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        isHide = preparedStatement.getBool(index)
                    }

                    5 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        isSticky = preparedStatement.getBool(index)
                    }

                    6 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        deletedMsgAt = preparedStatement.getLong(index)
                    }

                    7 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        lastReadedAt = preparedStatement.getLong(index)
                    }

                    8 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        createdAt = preparedStatement.getLong(index)
                    }

                    9 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        isRead = preparedStatement.getBool(index)
                    }

                    // Unlike the other branches, these two assign the result of getBool with no
                    // NULL test.
                    10 -> useVoice = preparedStatement.getBool(index)
                    11 -> chatting = preparedStatement.getBool(index)
                    12 -> if (preparedStatement.getColumnType(index) != ColumnType.Null) {
                        hideAt = preparedStatement.getLong(index)
                    }
                    else -> Unit
                }
            }
        }

    /**
     * Returns false for every entity, and setLastInsertRowId below ignores the row id reported
     * after an insert, so no property is filled from it.
     */
    override fun isAutoIncrement(entity: ConversationRoom): Boolean = false

    override fun setLastInsertRowId(entity: ConversationRoom, lastInsertRowId: Long) {}

    override fun bindField(
        entity: ConversationRoom,
        field: ColumnField<ConversationRoom>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // index is the parameter position in the statement, and field.index picks the property. A
        // null property is bound as NULL through the ?: branch. That branch runs only for null,
        // because the bind calls return Unit, never null.
        when (field.index) {
            1 -> {
                entity.id?.let { preparedStatement.bindText(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            2 -> {
                entity.type?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            3 -> {
                entity.isMute?.let { preparedStatement.bindBool(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            4 -> {
                entity.isHide?.let { preparedStatement.bindBool(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            5 -> {
                entity.isSticky?.let { preparedStatement.bindBool(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            6 -> {
                entity.deletedMsgAt?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            7 -> {
                entity.lastReadedAt?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            8 -> {
                entity.createdAt?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            9 -> {
                entity.isRead?.let { preparedStatement.bindBool(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            // useVoice and chatting are bound directly, which compiles only if those properties
            // are non-null Booleans.
            10 -> preparedStatement.bindBool(entity.useVoice, index)
            11 -> preparedStatement.bindBool(entity.chatting, index)
            12 -> {
                entity.hideAt?.let { preparedStatement.bindInteger(it, index) }
                    ?: preparedStatement.bindNull(index)
            }

            else -> return
        }
    }

    /**
     * Lists the columns in the order of their numbers, 1 to 12, and builds a new array on each
     * call; allBindingFields returns this same result.
     */
    @JvmStatic
    fun allFields(): Array<ColumnField<ConversationRoom>> = arrayOf(
        id,
        type,
        isMute,
        isHide,
        isSticky,
        deletedMsgAt,
        lastReadedAt,
        createdAt,
        isRead,
        useVoice,
        chatting,
        hideAt
    )

    fun allBindingFields(): Array<ColumnField<ConversationRoom>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<ConversationRoom> = ConversationRoom::class.java

}
