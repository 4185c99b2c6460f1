/*
 * Maps ContactTag objects to rows of two Text columns, pubkey and tag, keyed by field indexes 1
 * and 2. The init block registers both definitions on the shared baseBinding. bindField writes one
 * property into a given statement slot, and extractObject fills a new instance from a result row
 * in the order of the fields passed in.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBContactTag : ObjectBinding<ContactTag> {

    private val baseBinding: Binding = Binding()

    @JvmField
    val pubkey = ColumnField("pubkey", this, 1, false)

    @JvmField
    val tag = ColumnField("tag", this, 2, false)

    /**
     * Registered in index order, the same order allFields() returns and the `when` branches below
     * use.
     */
    init {
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(tag, ColumnType.Text))
    }

    /**
     * Always false, and setLastInsertRowId ignores its id, so no row id is ever written back into
     * a ContactTag.
     */
    override fun isAutoIncrement(`object`: ContactTag): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ContactTag, lastInsertRowId: Long) {
    }

    /**
     * field.index picks pubkey (1) or tag (2) for slot `index`. A null value goes to Y1 instead of
     * E, and any other index binds nothing.
     */
    override fun bindField(`object`: ContactTag, field: ColumnField<ContactTag>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {

                `object`.pubkey?.run {
                    preparedStatement.E(index, `object`.pubkey)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {

                `object`.tag?.run {
                    preparedStatement.E(index, `object`.tag)
                } ?: run {
                    preparedStatement.Y1(index)
                }
            }
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<ContactTag>> {
        return arrayOf(
            pubkey,
            tag
        )
    }

    fun allBindingFields(): Array<ColumnField<ContactTag>> {
        return allFields()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ContactTag> extractObject(
        fields: Array<ColumnField<ContactTag>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {

        val instance: ContactTag =
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.h(preparedStatement, "preparedStatement", cls, "cls") as ContactTag

        // The column position advances once per field in order, so fields = [tag, pubkey] reads
        // tag from column 0 and pubkey from column 1. A NULL cell leaves that property unset.
        var index = 0
        fields.forEach {
            when (it.index) {
                1 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.pubkey = preparedStatement.W(index)
                    }
                }
                2 -> {

                    if (preparedStatement.O(index) != ColumnType.Null) {
                        instance.tag = preparedStatement.W(index)
                    }
                }
            }
            index++
        }
        return instance as R
    }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindingType(): Class<ContactTag> {
        return ContactTag::class.java
    }
}
