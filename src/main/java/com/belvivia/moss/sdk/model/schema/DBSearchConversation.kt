/*
 * Maps SearchConversation objects to and from rows with four columns: id, content, chat_id and
 * create_at. The column layout is built once on first use. The four ColumnField values carry the
 * numeric indices that extractObject and bindField branch on. Reading walks the requested fields
 * by position, so the fields array must follow the statement's result column order; writing fills
 * one parameter per call.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBSearchConversation: ObjectBinding<SearchConversation> {
    /**
     * Built lazily, so the ColumnField properties declared further down are already set when the
     * columns reference them; an eager initializer here would run before them and see nulls. id
     * carries two constraints, chat_id and create_at one each, and content none.
     */
    private val baseBinding: Binding by lazy {
        Binding().apply {
            p(ColumnDef(DBSearchConversation.id, ColumnType.Text).apply {
                q(ColumnConstraint().apply { u() })
                q(ColumnConstraint().apply { x() })
            })
            p(ColumnDef(DBSearchConversation.content, ColumnType.Text))
            p(ColumnDef(DBSearchConversation.chatId, ColumnType.Text).apply { q(ColumnConstraint().apply { x() }) })
            p(ColumnDef(DBSearchConversation.createAt, ColumnType.Integer).apply { q(ColumnConstraint().apply { x() }) })
            r()
            // tokenizer option of the full-text table
            u("tokenize = wcdb_verbatim")
        }
    }
    override fun baseBinding(): Binding = baseBinding

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : SearchConversation> extractObject(fields: Array<out ColumnField<SearchConversation>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        // newInstance needs an accessible no-argument constructor on cls and throws the declared
        // exceptions otherwise.
        val o: R =
            cls.newInstance()
        // i is both the position in fields and the result column read, so fields [createAt, id]
        // reads column 0 with getLong and column 1 as text.
        for (i in fields.indices) {
            // A field whose index matches no branch is skipped and its property left at the
            // constructor's value.
            when(fields[i].index) {
                DBSearchConversation.id.index -> {
                    o.id = preparedStatement.getText(i)
                }

                DBSearchConversation.content.index -> {
                    // Only content is compared with ColumnType.Null; a null content column leaves
                    // the property untouched, while id and chatId are read without that check.
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.content = preparedStatement.getText(i)
                }

                DBSearchConversation.chatId.index -> {
                    o.chatId = preparedStatement.getText(i)
                }

                DBSearchConversation.createAt.index -> {
                    o.createAt = preparedStatement.getLong(i)
                }
            }
        }
        return o
    }

    /**
     * Always false, so no generated row id is expected and setLastInsertRowId below does nothing.
     */
    override fun isAutoIncrement(`object`: SearchConversation): Boolean = false

    override fun setLastInsertRowId(`object`: SearchConversation, lastInsertRowId: Long) { }

    /**
     * index is the parameter position in the statement, separate from field.index, which only
     * picks the branch.
     */
    override fun bindField(`object`: SearchConversation, field: ColumnField<SearchConversation>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            DBSearchConversation.id.index -> {
                preparedStatement.E(index, `object`.id)
            }

            DBSearchConversation.content.index -> {
                // A null content goes to Y1 instead of E; id and chatId are passed to E without a
                // null check.
                if (`object`.content != null)
                    preparedStatement.E(index, `object`.content!!)
                else preparedStatement.Y1(index)
            }

            DBSearchConversation.chatId.index -> {
                preparedStatement.E(index, `object`.chatId)
            }

            DBSearchConversation.createAt.index -> {
                preparedStatement.u(index, `object`.createAt)
            }
        }
    }

    @JvmField
    val id: ColumnField<SearchConversation> = ColumnField("id", this, 1, false)
    @JvmField
    val content: ColumnField<SearchConversation> = ColumnField("content", this, 2, false)
    @JvmField
    val chatId: ColumnField<SearchConversation> = ColumnField("chat_id", this, 3, false)
    @JvmField
    val createAt: ColumnField<SearchConversation> = ColumnField("create_at", this, 4, false)

    override fun bindingType(): Class<SearchConversation> = SearchConversation::class.java

    @JvmStatic
    fun allFields(): Array<ColumnField<SearchConversation>> = arrayOf(DBSearchConversation.id, DBSearchConversation.content, DBSearchConversation.chatId, DBSearchConversation.createAt)

    fun allBindingFields(): Array<ColumnField<SearchConversation>> = DBSearchConversation.allFields()
}
