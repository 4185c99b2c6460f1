/*
 * Maps Contact objects to and from table rows through WCDB. Three text columns, numbered 1 to 3,
 * are registered on one Binding as the object initializes; extractObject fills a new Contact from
 * a result row and bindField writes one property to a statement parameter, each picking the
 * property by that number.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField as a_2
import app.orm.ObjectBinding as b_2

object DBContact : b_2<Contact>
{


    override fun bindingType(): Class<Contact> {
        return Contact::class.java
    }

    /**
     * No column is auto-incremented, and setLastInsertRowId below is empty, so a row id is never
     * written back into the Contact.
     */
    override fun isAutoIncrement(obj: Contact): Boolean {
        return false
    }

    override fun setLastInsertRowId(obj: Contact, lastInsertRowId: Long) {
        // Nothing to do.
    }




    override fun <R : Contact> extractObject(
        fields: Array<out a_2<Contact>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // cls needs a public no-argument constructor, which Contact has.
        val resultObject = cls.newInstance()
        // columnIndex tracks the position in the result row and advances for every field, even an
        // unmatched one, so fields must follow the selected column order: with [nameLatin,
        // pubkey], column 0 fills nameLatin and column 1 fills pubkey.
        var columnIndex = 0
        for (field in fields)
        {
            when (field.index)
            {
                1 -> {
                    // A null column is skipped, so the property keeps its null default.
                    if (preparedStatement.O(columnIndex) !== ColumnType.Null)
                    {
                        resultObject.pubkey = preparedStatement.W(columnIndex)
                    }
                }
                2 -> {
                    if (preparedStatement.O(columnIndex) !== ColumnType.Null)
                    {
                        resultObject.type = preparedStatement.W(columnIndex)
                    }
                }
                3 -> {
                    if (preparedStatement.O(columnIndex) !== ColumnType.Null)
                    {
                        resultObject.nameLatin = preparedStatement.W(columnIndex)
                    }
                }
            }
            ++columnIndex
        }
        return resultObject!!
    }

    override fun bindField(
        obj: Contact,
        field: a_2<Contact>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // index is the statement parameter position and field.index picks the property; an index
        // outside 1 to 3 binds nothing.
        when (field.index) {
            1 -> {
                if (obj.pubkey != null) {
                    preparedStatement.E(index, obj.pubkey)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {
                if (obj.type != null) {
                    preparedStatement.E(index, obj.type)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {
                if (obj.nameLatin != null) {
                    preparedStatement.E(index, obj.nameLatin)
                } else {
                    preparedStatement.Y1(index)
                }
            }
        }
    }


    /**
     * Declared before the init blocks so it exists when they add columns, which happens in the
     * order pubkey, type, nameLatin.
     */
    private val baseBinding = Binding()

    @JvmField
    val pubkey: a_2<Contact> = a_2("pubkey", this, 1, false)

    init {
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
    }

    @JvmField
    val type: a_2<Contact> = a_2("type", this, 2, false)

    init {
        baseBinding.p(ColumnDef(type, ColumnType.Text))
    }

    @JvmField
    val nameLatin: a_2<Contact> = a_2("name_latin", this, 3, false)

    init {
        baseBinding.p(ColumnDef(nameLatin, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<a_2<Contact>> {
        return arrayOf(pubkey, type, nameLatin)
    }

    fun allBindingFields(): Array<a_2<Contact>> {
        return allFields()
    }


    override fun baseBinding(): Binding {
        return baseBinding
    }

}
