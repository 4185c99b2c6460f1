/*
 * Maps SearchPyContact objects to and from rows with six columns: five text columns and an integer
 * type. The lazily built layout uses the wcdb_pinyin tokenizer in place of the verbatim one used
 * for conversations. extractObject reads columns by position in the fields array, and bindField
 * writes one parameter per call. Every text property is nullable on both paths, so a null value
 * written out comes back as null rather than as text.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBSearchPyContact: ObjectBinding<SearchPyContact> {
    /**
     * Lazy for the same reason as in the other bindings: the column definitions reference the
     * ColumnField properties declared below. id, group_id and type each carry one constraint,
     * while name, alias and group_alias carry none.
     */
    private val baseBinding: Binding by lazy {
        Binding().apply {
            p(ColumnDef(DBSearchPyContact.id, ColumnType.Text).apply { q(ColumnConstraint().apply { x() }) })
            p(ColumnDef(DBSearchPyContact.name, ColumnType.Text))
            p(ColumnDef(DBSearchPyContact.alias, ColumnType.Text))
            p(ColumnDef(DBSearchPyContact.groupAlias, ColumnType.Text))
            p(ColumnDef(DBSearchPyContact.groupId, ColumnType.Text).apply { q(ColumnConstraint().apply { x() }) })
            p(ColumnDef(DBSearchPyContact.type, ColumnType.Integer).apply { q(ColumnConstraint().apply { x() }) })
            r()
            // tokenizer option of the full-text table
            u("tokenize = wcdb_pinyin")
        }
    }
    override fun baseBinding(): Binding = baseBinding

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : SearchPyContact> extractObject(fields: Array<out ColumnField<SearchPyContact>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        // Requires an accessible no-argument constructor on cls; failures surface as the declared
        // exceptions.
        val o: R =
            cls.newInstance()
        // Position i must match the result column order; with fields [type, name], column 0 is
        // read with getInt and column 1 as text.
        for (i in fields.indices) {
            when(fields[i].index) {
                DBSearchPyContact.id.index -> {
                    // Every text column is compared with ColumnType.Null before reading, so a null
                    // column leaves the property at its constructor value.
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.id = preparedStatement.getText(i)
                }

                DBSearchPyContact.name.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.name = preparedStatement.getText(i)
                }

                DBSearchPyContact.alias.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.alias = preparedStatement.getText(i)
                }

                DBSearchPyContact.groupAlias.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.groupAlias = preparedStatement.getText(i)
                }

                DBSearchPyContact.groupId.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        o.groupId = preparedStatement.getText(i)
                }

                DBSearchPyContact.type.index -> {
                    // type is read with getInt without a null check, unlike the five text fields
                    // above.
                    o.type = preparedStatement.getInt(i)
                }
            }
        }
        return o
    }

    /**
     * Always false; setLastInsertRowId is therefore empty.
     */
    override fun isAutoIncrement(`object`: SearchPyContact): Boolean = false

    override fun setLastInsertRowId(`object`: SearchPyContact, lastInsertRowId: Long) { }

    /**
     * index is the parameter position to fill; field.index only selects which property supplies
     * the value.
     */
    override fun bindField(`object`: SearchPyContact, field: ColumnField<SearchPyContact>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            DBSearchPyContact.id.index -> {
                // The same pattern holds for all five text fields: non-null values go to E and
                // null values go to Y1.
                if (`object`.id != null)
                    preparedStatement.E(index, `object`.id!!)
                else preparedStatement.Y1(index)
            }

            DBSearchPyContact.name.index -> {
                if (`object`.name != null)
                    preparedStatement.E(index, `object`.name!!)
                else preparedStatement.Y1(index)
            }

            DBSearchPyContact.alias.index -> {
                if (`object`.alias != null)
                    preparedStatement.E(index, `object`.alias!!)
                else preparedStatement.Y1(index)
            }

            DBSearchPyContact.groupAlias.index -> {
                if (`object`.groupAlias != null)
                    preparedStatement.E(index, `object`.groupAlias!!)
                else preparedStatement.Y1(index)
            }

            DBSearchPyContact.groupId.index -> {
                if (`object`.groupId != null)
                    preparedStatement.E(index, `object`.groupId!!)
                else preparedStatement.Y1(index)
            }

            DBSearchPyContact.type.index -> {
                // The argument order differs from the other branches: the value comes first and
                // the index second.
                preparedStatement.r(`object`.type, index)
            }
        }
    }

    @JvmField
    val id: ColumnField<SearchPyContact> = ColumnField("id", this, 1, false)

    @JvmField
    val name: ColumnField<SearchPyContact> = ColumnField("name", this, 2, false)

    @JvmField
    val alias: ColumnField<SearchPyContact> = ColumnField("alias", this, 3, false)

    @JvmField
    val groupAlias: ColumnField<SearchPyContact> = ColumnField("group_alias", this, 4, false)

    @JvmField
    val groupId: ColumnField<SearchPyContact> = ColumnField("group_id", this, 5, false)

    @JvmField
    val type: ColumnField<SearchPyContact> = ColumnField("type", this, 6, false)

    override fun bindingType(): Class<SearchPyContact> = SearchPyContact::class.java

    @JvmStatic
    fun allFields(): Array<ColumnField<SearchPyContact>> = arrayOf(DBSearchPyContact.id, DBSearchPyContact.name, DBSearchPyContact.alias, DBSearchPyContact.groupAlias, DBSearchPyContact.groupId, DBSearchPyContact.type)

    /**
     * Returns the same six fields in the same order as allFields.
     */
    fun allBindingFields(): Array<ColumnField<SearchPyContact>> = DBSearchPyContact.allFields()
}
