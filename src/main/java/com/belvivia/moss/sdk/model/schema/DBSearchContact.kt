/*
 * Maps SearchContact objects to and from a six-column table, using the same ColumnField numbering
 * and read/write dispatch as the other schema bindings here. Its init block is different: id,
 * groupId and type get a ColumnConstraint configured by x(). After the columns are added, init
 * calls r() and passes the tokenizer option string "tokenize = wcdb_verbatim" to u. type is the
 * only Integer column, read with getInt and written through r. The five text columns follow the
 * null-guarded pattern.
 */
package com.belvivia.moss.sdk.model.schema

import app.orm.ColumnField
import app.orm.ObjectBinding
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

object DBSearchContact : ObjectBinding<SearchContact> {

    private val baseBinding = Binding();

    @JvmField
    val id = ColumnField<SearchContact>("id", this, 1, false);

    @JvmField
    val name = ColumnField<SearchContact>("name", this, 2, false);

    @JvmField
    val alias = ColumnField<SearchContact>("alias", this, 3, false);

    @JvmField
    val groupAlias = ColumnField<SearchContact>("group_alias", this, 4, false);

    @JvmField
    val groupId = ColumnField<SearchContact>("group_id", this, 5, false);

    @JvmField
    val type = ColumnField<SearchContact>("type", this, 6, false);

    /**
     * Columns are added in number order, 1 to 6. The r() and u(...) calls come only after every
     * column is in place.
     */
    init {
        // The same x() constraint setup repeats for groupId and type. name, alias and groupAlias
        // get none.
        baseBinding.p(ColumnDef(id, ColumnType.Text).also {
            it.q(ColumnConstraint().also {
                it.x()
            })
        });
        baseBinding.p(ColumnDef(name, ColumnType.Text));
        baseBinding.p(ColumnDef(alias, ColumnType.Text));
        baseBinding.p(ColumnDef(groupAlias, ColumnType.Text));
        baseBinding.p(ColumnDef(groupId, ColumnType.Text).also {
            it.q(ColumnConstraint().also {
                it.x()
            })
        });
        baseBinding.p(ColumnDef(type, ColumnType.Integer).also {
            it.q(ColumnConstraint().also {
                it.x()
            })
        });
        baseBinding.r();
        baseBinding.u("tokenize = wcdb_verbatim");
    }

    /**
     * Reads from position 0 upward in the order of fields and matches each field by field.index.
     * With fields = [alias, type], position 0 sets alias and position 1 sets type.
     * cls.newInstance() needs a reachable no-argument constructor.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R: SearchContact> extractObject(fields: Array<out ColumnField<SearchContact>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val obj = cls.newInstance()
        var index = 0;
        for (field in fields) {
            when (field.index) {
                1 -> {
                    // A text property is assigned only when the column type differs from
                    // ColumnType.Null. Otherwise the value set by the constructor stays.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.id = preparedStatement.W(index);
                    }
                }
                2 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.name = preparedStatement.W(index);
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.alias = preparedStatement.W(index);
                    }
                }
                4 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.groupAlias = preparedStatement.W(index);
                    }
                }
                5 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.groupId = preparedStatement.W(index);
                    }
                }
                // Unlike the five text properties above, type is set without a Null check.
                6 -> {
                    obj.type = preparedStatement.getInt(index);
                }
            }
            // This runs for every field, matched or not, so positions stay aligned with the result
            // columns.
            index+=1;
        }
        return obj
    }

    /**
     * Returning false, with the empty setLastInsertRowId below, means an insert never writes a row
     * id back into the object.
     */
    override fun isAutoIncrement(obj: SearchContact): Boolean = false

    override fun setLastInsertRowId(obj: SearchContact, lastInsertRowId: Long) {  }

    override fun bindField(
        obj: SearchContact,
        field: ColumnField<SearchContact>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // The caller chooses index, the statement slot. Null text properties go to Y1 and non-null
        // ones go to E.
        when (field.index) {
            1 -> {
                obj.id?.let { value -> preparedStatement.E(index, value) }
                    ?: run {
                        preparedStatement.Y1(index);
                    }
            }
            2 -> {
                obj.name?.let { value -> preparedStatement.E(index, value) }
                    ?: run {
                        preparedStatement.Y1(index);
                    }
            }
            3 -> {
                obj.alias?.let { value -> preparedStatement.E(index, value) }
                    ?: run {
                        preparedStatement.Y1(index);
                    }
            }
            4 -> {
                obj.groupAlias?.let { value -> preparedStatement.E(index, value) }
                    ?: run {
                        preparedStatement.Y1(index);
                    }
            }
            5 -> {
                obj.groupId?.let { value -> preparedStatement.E(index, value) }
                    ?: run {
                        preparedStatement.Y1(index);
                    }
            }
            // The arguments here are value then slot, the reverse of the (index, value) order used
            // for the text columns in this method.
            6 -> {
                preparedStatement.r(obj.type, index);
            }
        }
    }

    fun allBindingFields(): Array<ColumnField<SearchContact>> = allFields()

    /**
     * Builds a new array on each call, in number order, so position i holds the field numbered i +
     * 1.
     */
    @JvmStatic
    fun allFields(): Array<ColumnField<SearchContact>> = arrayOf(
        id,
        name,
        alias,
        groupAlias,
        groupId,
        type,
    )

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<SearchContact> = SearchContact::class.java

}
