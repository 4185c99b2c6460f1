/*
 * Maps Conversation objects to and from rows of an eighteen-column table. Each ColumnField carries
 * a column name and an index from 1 to 18. The init block registers a ColumnDef for each field on
 * the shared baseBinding, with extra constraints attached to id and incompatible. bindField and
 * extractObject both switch on the field index. bindField writes one property into a caller-chosen
 * statement slot. extractObject reads the current row column by column in the order of the fields
 * it is given, and copies a nullable property only when its cell is not NULL.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBConversation : ObjectBinding<Conversation> {

    /**
     * Built once in init, and returned as the same object by every baseBinding() call.
     */
    private val baseBinding: Binding = Binding()

    @JvmField
    val id = ColumnField("id", this, 1, false)

    @JvmField
    val pubkey = ColumnField("pubkey", this, 2, false)

    @JvmField
    val createdAt = ColumnField("created_at", this, 3, false)

    @JvmField
    val kind = ColumnField("kind", this, 4, false)

    @JvmField
    val content = ColumnField("content", this, 5, false)

    @JvmField
    val tags = ColumnField("tags", this, 6, false)

    @JvmField
    val plaintext = ColumnField("plaintext", this, 7, false)

    @JvmField
    val chatId = ColumnField("chat_id", this, 8, false)

    @JvmField
    val parentId = ColumnField("parent_id", this, 9, false)

    @JvmField
    val type = ColumnField("type", this, 10, false)

    @JvmField
    val deletedAt = ColumnField("deleted_at", this, 11, false)

    @JvmField
    val state = ColumnField("state", this, 12, false)

    @JvmField
    val tempId = ColumnField("temp_id", this, 13, false)

    @JvmField
    val extra = ColumnField("extra", this, 14, false)

    @JvmField
    val insertedAt = ColumnField("inserted_at", this, 15, false)

    @JvmField
    val isDisappearing = ColumnField("is_disappearing", this, 16, false)

    @JvmField
    val burnAt = ColumnField("burn_at", this, 17, false)

    @JvmField
    val incompatible = ColumnField("incompatible", this, 18, false)

    init {
        // The event id keys the row, so saveConversation's insert-or-replace replaces a message
        // saved again (by a later sync) instead of adding a second row.
        run {
            // idDef stays local to this run block. Its constraint is attached through q before p
            // registers it, so the constraint is part of the registered definition.
            val idDef = ColumnDef(id, ColumnType.Text)
            idDef.q(ColumnConstraint().u())
            baseBinding.p(idDef)
        }
        // String properties get Text columns. createdAt, kind, type, deletedAt, state, insertedAt,
        // isDisappearing, burnAt and incompatible get Integer columns. Definitions are added in
        // index order to match allFields().
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(kind, ColumnType.Integer))
        baseBinding.p(ColumnDef(content, ColumnType.Text))
        baseBinding.p(ColumnDef(tags, ColumnType.Text))
        baseBinding.p(ColumnDef(plaintext, ColumnType.Text))
        baseBinding.p(ColumnDef(chatId, ColumnType.Text))
        baseBinding.p(ColumnDef(parentId, ColumnType.Text))
        baseBinding.p(ColumnDef(type, ColumnType.Integer))
        baseBinding.p(ColumnDef(deletedAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(state, ColumnType.Integer))
        baseBinding.p(ColumnDef(tempId, ColumnType.Text))
        baseBinding.p(ColumnDef(extra, ColumnType.Text))
        baseBinding.p(ColumnDef(insertedAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(isDisappearing, ColumnType.Integer))
        baseBinding.p(ColumnDef(burnAt, ColumnType.Integer))
        // the incompatible column carries an extra column constraint
        val def = ColumnDef(incompatible, ColumnType.Integer)
        // The constraint is set up by r and attached through q before p adds the definition.
        // incompatible stays last, at index 18.
        val constraint = ColumnConstraint()
        constraint.r()
        def.q(constraint)
        baseBinding.p(def)
    }

    /**
     * Always false, and setLastInsertRowId below does nothing, so a saved Conversation never
     * receives a row id from the database.
     */
    override fun isAutoIncrement(`object`: Conversation): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: Conversation, lastInsertRowId: Long) {
    }

    /**
     * `index` is the caller's statement slot and is passed through unchanged; field.index only
     * selects the property to bind.
     */
    override fun bindField(`object`: Conversation, field: ColumnField<Conversation>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {

                // String properties (id, pubkey, content, tags, plaintext, chatId, parentId,
                // tempId, extra) go to E with the slot first. A null one goes to Y1 with the slot
                // instead.
                `object`.id?.run {
                    preparedStatement.E(index, `object`.id)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {

                `object`.pubkey?.run {
                    preparedStatement.E(index, `object`.pubkey)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {

                `object`.createdAt?.run {
                    // z takes the value first and the slot second, the reverse of E and x. The
                    // same order is used for createdAt, deletedAt, insertedAt and burnAt, so keep
                    // it when adding a column of this kind.
                    preparedStatement.z(`object`.createdAt, index)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {

                `object`.kind?.run {
                    // kind, type and state go to x with the slot first. A null value is sent to
                    // Y1.
                    preparedStatement.x(index, `object`.kind)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            5 -> {

                `object`.content?.run {
                    preparedStatement.E(index, `object`.content)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            6 -> {

                `object`.tags?.run {
                    preparedStatement.E(index, `object`.tags)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            7 -> {

                `object`.plaintext?.run {
                    preparedStatement.E(index, `object`.plaintext)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            8 -> {

                `object`.chatId?.run {
                    preparedStatement.E(index, `object`.chatId)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            9 -> {

                `object`.parentId?.run {
                    preparedStatement.E(index, `object`.parentId)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            10 -> {

                `object`.type?.run {
                    preparedStatement.x(index, `object`.type)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            11 -> {

                `object`.deletedAt?.run {
                    preparedStatement.z(`object`.deletedAt, index)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            12 -> {

                `object`.state?.run {
                    preparedStatement.x(index, `object`.state)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            13 -> {

                `object`.tempId?.run {
                    preparedStatement.E(index, `object`.tempId)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            14 -> {

                `object`.extra?.run {
                    preparedStatement.E(index, `object`.extra)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            15 -> {

                `object`.insertedAt?.run {
                    preparedStatement.z(`object`.insertedAt, index)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            16 -> {
                // isDisappearing and incompatible are the only two properties passed with no null
                // branch; both go to p.
                preparedStatement.p(index, `object`.isDisappearing)
            }
            17 -> {

                `object`.burnAt?.run {
                    preparedStatement.z(`object`.burnAt, index)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            18 -> {
                preparedStatement.p(index, `object`.incompatible)
            }
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<Conversation>> {
        // Builds a new array on each call, in index order. A select over all fields therefore
        // reads id from column 0, burnAt from column 16 and incompatible from column 17.
        return arrayOf(
            id,
            pubkey,
            createdAt,
            kind,
            content,
            tags,
            plaintext,
            chatId,
            parentId,
            type,
            deletedAt,
            state,
            tempId,
            extra,
            insertedAt,
            isDisappearing,
            burnAt,
            incompatible
        )
    }

    /**
     * Returns the same array allFields() builds.
     */
    fun allBindingFields(): Array<ColumnField<Conversation>> {
        return allFields()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : Conversation> extractObject(
        fields: Array<ColumnField<Conversation>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {

        // The instance comes from b_2.h given the statement and the requested class, and is cast
        // to Conversation. Properties left unfilled below keep the value they start with.
        val instance: Conversation =
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.h(preparedStatement, "preparedStatement", cls, "cls") as Conversation

        // `index` is the result column position and advances for every field, whatever its index.
        // For example, fields = [chatId, id] reads chatId from column 0 and id from column 1.
        var index = 0
        fields.forEach {
            when (it.index) {
                1 -> {

                    // The value is copied only when O gives a type other than ColumnType.Null, so
                    // a NULL cell leaves the nullable property as the new instance had it.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.id = preparedStatement.W(index)
                    }
                }
                2 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.pubkey = preparedStatement.W(index)
                    }
                }
                3 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        // createdAt, deletedAt, insertedAt and burnAt are read through getLong,
                        // and kind, type and state through getInt. All of them sit behind the same
                        // NULL check.
                        instance.createdAt = preparedStatement.getLong(index)
                    }
                }
                4 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.kind = preparedStatement.getInt(index)
                    }
                }
                5 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.content = preparedStatement.W(index)
                    }
                }
                6 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.tags = preparedStatement.W(index)
                    }
                }
                7 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.plaintext = preparedStatement.W(index)
                    }
                }
                8 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.chatId = preparedStatement.W(index)
                    }
                }
                9 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.parentId = preparedStatement.W(index)
                    }
                }
                10 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.type = preparedStatement.getInt(index)
                    }
                }
                11 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.deletedAt = preparedStatement.getLong(index)
                    }
                }
                12 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.state = preparedStatement.getInt(index)
                    }
                }
                13 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.tempId = preparedStatement.W(index)
                    }
                }
                14 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.extra = preparedStatement.W(index)
                    }
                }
                15 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.insertedAt = preparedStatement.getLong(index)
                    }
                }
                16 -> {
                    // Read through N with no NULL check. The same applies to incompatible at index
                    // 18, matching how bindField passes these two without a null branch.
                    instance.isDisappearing = preparedStatement.N(index)
                }
                17 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.burnAt = preparedStatement.getLong(index)
                    }
                }
                18 -> {
                    instance.incompatible = preparedStatement.N(index)
                }
            }
            index++
        }
        return instance as R
    }

    /**
     * Returns the one Binding that init filled, so the column definitions are built only once for
     * the object.
     */
    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Returns the Conversation class itself, even when extractObject is asked for a subclass R.
     */
    override fun bindingType(): Class<Conversation> {
        return Conversation::class.java
    }
}
