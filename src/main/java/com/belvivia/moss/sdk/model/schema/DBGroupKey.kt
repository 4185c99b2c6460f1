/*
 * Maps GroupKey objects to and from rows with four columns: id, pubkey and privkey as Text, and
 * genkey_ver as Integer. The singleton builds its Binding once in init and returns it from
 * baseBinding, and bindingType names GroupKey as the mapped class. On writes, bindField is called
 * for one field at a time with a parameter position and puts that field's value there. On reads,
 * extractObject walks the requested fields in order and copies each result column into a new
 * instance.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupKey: ObjectBinding<GroupKey> {
    private val baseBinding = Binding()

    /**
     * extractObject and bindField choose a branch by comparing these indexes, 1 to 4. A repeated
     * index would send both fields to whichever branch comes first in the when.
     */
    @JvmField
    val id = ColumnField("id", DBGroupKey, 1, false)
    @JvmField
    val pubkey = ColumnField("pubkey", DBGroupKey, 2, false)
    @JvmField
    val privkey = ColumnField("privkey", DBGroupKey, 3, false)
    @JvmField
    val genkeyVer = ColumnField("genkey_ver", DBGroupKey, 4, false)

    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(pubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(privkey, ColumnType.Text))
        baseBinding.p(ColumnDef(genkeyVer, ColumnType.Integer))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupKey>>
    = arrayOf(
        id,
        pubkey,
        privkey,
        genkeyVer,
    )

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindingType(): Class<GroupKey> {
        return GroupKey::class.java
    }

    fun allBindingFields(): Array<ColumnField<GroupKey>> {
        return allFields()
    }

    override fun <R : GroupKey> extractObject(fields: Array<ColumnField<GroupKey>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        // cls.newInstance needs an accessible no-argument constructor and throws otherwise. Fields
        // left out of the requested array keep the values that constructor gave them.
        val entity: GroupKey = cls.newInstance()
        // Result columns come in the same order as the requested fields
        fields.forEachIndexed { index: Int, column: ColumnField<GroupKey> ->
            when (column.index) {
                // Text fields are assigned only when the check against ColumnType.Null passes, so
                // a NULL column leaves the field as constructed; genkeyVer has no such check.
                // Example: fields [privkey, id] read position 0 into privkey and position 1 into
                // id.
                id.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.id = preparedStatement.W(index)
                }
                pubkey.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.pubkey = preparedStatement.W(index)
                }
                privkey.index -> if (preparedStatement.O(index) != ColumnType.Null) {
                    entity.privkey = preparedStatement.W(index)
                }
                genkeyVer.index -> entity.genkeyVer = preparedStatement.getLong(index)
            }
        }
        return entity as R
    }

    override fun bindField(
        `object`: GroupKey,
        field: ColumnField<GroupKey>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            // index here is the statement parameter position and is unrelated to field.index. A
            // null string takes the else call, so every branch writes its position either way.
            id.index -> if (`object`.id != null) {
                preparedStatement.E(index, `object`.id)
            } else {
                preparedStatement.Y1(index)
            }
            pubkey.index -> if (`object`.pubkey != null) {
                preparedStatement.E(index, `object`.pubkey)
            } else {
                preparedStatement.Y1(index)
            }
            privkey.index -> if (`object`.privkey != null) {
                preparedStatement.E(index, `object`.privkey)
            } else {
                preparedStatement.Y1(index)
            }
            genkeyVer.index -> preparedStatement.u(index, `object`.genkeyVer)
        }
    }

    override fun setLastInsertRowId(`object`: GroupKey, lastInsertRowId: Long) {

    }

    /**
     * No column is declared auto-incrementing, so false is returned for every object.
     */
    override fun isAutoIncrement(`object`: GroupKey): Boolean {
        return false
    }
}
