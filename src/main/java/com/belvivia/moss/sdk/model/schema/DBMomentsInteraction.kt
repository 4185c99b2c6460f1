/*
 * Maps MomentsInteraction objects to and from an eight-column table, using the same scheme as the
 * other schema bindings here. That scheme has ColumnField constants numbered 1 to 8, a Binding
 * filled with ColumnDefs in init, extractObject for reads and bindField for writes. Seven columns
 * are Text, and only inserted_at is Integer. Unlike DBGroupMetadata, no column here gets a
 * ColumnConstraint. Reads and writes both dispatch on ColumnField.index, so the numbers, the when
 * branches and the properties must stay matched.
 */
package com.belvivia.moss.sdk.model.schema

import app.orm.ColumnField
import app.orm.ObjectBinding
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

object DBMomentsInteraction : ObjectBinding<MomentsInteraction> {

    private val baseBinding = Binding()

    /**
     * extractObject and bindField switch on the third constructor argument, so it must be unique
     * within this object.
     */
    @JvmField
    val id = ColumnField<MomentsInteraction>("id", this, 1, false)

    @JvmField
    val authorPubkey = ColumnField<MomentsInteraction>("author_pubkey", this, 2, false)

    @JvmField
    val postId = ColumnField<MomentsInteraction>("post_id", this, 3, false)

    @JvmField
    val type = ColumnField<MomentsInteraction>("type", this, 4, false)

    @JvmField
    val post = ColumnField<MomentsInteraction>("post", this, 5, false)

    @JvmField
    val likes = ColumnField<MomentsInteraction>("likes", this, 6, false)

    @JvmField
    val reply = ColumnField<MomentsInteraction>("reply", this, 7, false)

    @JvmField
    val insertedAt = ColumnField<MomentsInteraction>("inserted_at", this, 8, false)

    /**
     * Registers all eight columns once, in number order, on first use of the object.
     */
    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(authorPubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(postId, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Text))
        baseBinding.p(ColumnDef(post, ColumnType.Text))
        baseBinding.p(ColumnDef(likes, ColumnType.Text))
        baseBinding.p(ColumnDef(reply, ColumnType.Text))
        baseBinding.p(ColumnDef(insertedAt, ColumnType.Integer))
    }

    /**
     * fields lists the result columns in statement order: index is the 0-based position that is
     * read, and field.index picks the property. With fields = [postId, insertedAt], position 0
     * fills postId and position 1 fills insertedAt. cls.newInstance() needs a reachable
     * no-argument constructor on R.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : MomentsInteraction> extractObject(fields: Array<out ColumnField<MomentsInteraction>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val obj = cls.newInstance()
        var index = 0
        for (field in fields) {
            when (field.index) {
                1 -> {
                    // Each of the seven text properties is assigned only when the column type
                    // differs from ColumnType.Null. Otherwise the value set by the constructor
                    // stays.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.id = preparedStatement.W(index)
                    }
                }
                2 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.authorPubkey = preparedStatement.W(index)
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.postId = preparedStatement.W(index)
                    }
                }
                4 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.type = preparedStatement.W(index)
                    }
                }
                5 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.post = preparedStatement.W(index)
                    }
                }
                6 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.likes = preparedStatement.W(index)
                    }
                }
                7 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.reply = preparedStatement.W(index)
                    }
                }
                // insertedAt is the one property read without a Null check.
                8 -> {
                    obj.insertedAt = preparedStatement.getLong(index)
                }
            }
            // This is incremented for unmatched field numbers too, which keeps positions aligned
            // with the result columns.
            index++
        }
        return obj
    }

    /**
     * There is no auto-increment column, and setLastInsertRowId ignores its argument, so an insert
     * never writes a row id back.
     */
    override fun isAutoIncrement(obj: MomentsInteraction): Boolean = false

    override fun setLastInsertRowId(obj: MomentsInteraction, lastInsertRowId: Long) {}

    /**
     * The caller chooses index, the statement slot. A null text property goes to Y1 instead of E,
     * while insertedAt always goes through u.
     */
    override fun bindField(
        obj: MomentsInteraction,
        field: ColumnField<MomentsInteraction>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            1 -> {
                obj.id?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            2 -> {
                obj.authorPubkey?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            3 -> {
                obj.postId?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            4 -> {
                obj.type?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            5 -> {
                obj.post?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            6 -> {
                obj.likes?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            7 -> {
                obj.reply?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            8 -> {
                preparedStatement.u(index, obj.insertedAt)
            }
        }
    }

    fun allBindingFields(): Array<ColumnField<MomentsInteraction>> = allFields()

    /**
     * Builds a new array on each call, in column-number order, so position i holds the field
     * numbered i + 1.
     */
    @JvmStatic
    fun allFields(): Array<ColumnField<MomentsInteraction>> = arrayOf(
        id,
        authorPubkey,
        postId,
        type,
        post,
        likes,
        reply,
        insertedAt,
    )

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<MomentsInteraction> = MomentsInteraction::class.java
}
