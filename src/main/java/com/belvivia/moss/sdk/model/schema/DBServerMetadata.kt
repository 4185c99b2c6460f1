/*
 * Maps ServerMetadata objects to and from rows with ten columns: eight text columns and two
 * integer timestamps. The column layout is built lazily from the ColumnField properties, whose
 * indices 1 to 10 drive both extractObject and bindField. extractObject creates a new instance and
 * fills only the properties whose fields are requested, reading each by its position in the fields
 * array. bindField writes one property into one statement parameter. Null text survives both
 * directions, while the two timestamps are always read and written as long values.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBServerMetadata: ObjectBinding<ServerMetadata> {
    /**
     * Unlike the two search bindings, no column gets a constraint and no call or option follows
     * the column list. Being lazy still matters, because the definitions reference properties
     * declared further down.
     */
    private val baseBinding: Binding by lazy {
        Binding().apply {
            p(ColumnDef(DBServerMetadata.id, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.lang, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.name, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.description, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.avatarUrl, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.type, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.nameLatin, ColumnType.Text))
            p(ColumnDef(DBServerMetadata.nameColor, ColumnType.Text))
            // createdAt and updatedAt are the only Integer columns; they pair with getLong on read
            // and u on write.
            p(ColumnDef(DBServerMetadata.createdAt, ColumnType.Integer))
            p(ColumnDef(DBServerMetadata.updatedAt, ColumnType.Integer))
        }
    }
    override fun baseBinding(): Binding = baseBinding

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ServerMetadata> extractObject(fields: Array<out ColumnField<ServerMetadata>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        // Requires an accessible no-argument constructor on cls; otherwise the declared exceptions
        // are thrown.
        val service: R =
            cls.newInstance()
        // Position i is both the index into fields and the result column read, so requesting
        // [updatedAt, name] reads column 0 with getLong and column 1 as text.
        for (i in fields.indices) {
            when(fields[i].index) {
                DBServerMetadata.id.index -> {
                    // Each of the eight text columns is compared with ColumnType.Null first; on
                    // null, the property keeps the value the new instance started with.
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.id = preparedStatement.getText(i)
                }

                DBServerMetadata.lang.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.lang = preparedStatement.getText(i)
                }

                DBServerMetadata.name.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.name = preparedStatement.getText(i)
                }

                DBServerMetadata.description.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.description = preparedStatement.getText(i)
                }

                DBServerMetadata.avatarUrl.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.avatarUrl = preparedStatement.getText(i)
                }

                DBServerMetadata.type.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.type = preparedStatement.getText(i)
                }

                DBServerMetadata.nameLatin.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.nameLatin = preparedStatement.getText(i)
                }

                DBServerMetadata.nameColor.index -> {
                    if (preparedStatement.O(i) != ColumnType.Null)
                        service.nameColor = preparedStatement.getText(i)
                }

                DBServerMetadata.createdAt.index -> {
                    // The timestamps are read with getLong and no null check.
                    service.createdAt = preparedStatement.getLong(i)
                }

                DBServerMetadata.updatedAt.index -> {
                    service.updatedAt = preparedStatement.getLong(i)
                }
            }
        }
        // Properties whose fields were not requested keep the values set by the constructor.
        return service
    }

    /**
     * Always false; no generated row id is written back, which is why setLastInsertRowId is empty.
     */
    override fun isAutoIncrement(`object`: ServerMetadata): Boolean = false

    override fun setLastInsertRowId(`object`: ServerMetadata, lastInsertRowId: Long) { }

    /**
     * index is the statement parameter position; field.index only chooses the property to bind.
     */
    override fun bindField(`object`: ServerMetadata, field: ColumnField<ServerMetadata>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            DBServerMetadata.id.index -> {
                // All eight text branches follow this pattern: a non-null value goes to E, and a
                // null value goes to Y1.
                if (`object`.id != null)
                    preparedStatement.E(index, `object`.id!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.lang.index -> {
                if (`object`.lang != null)
                    preparedStatement.E(index, `object`.lang!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.name.index -> {
                if (`object`.name != null)
                    preparedStatement.E(index, `object`.name!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.description.index -> {
                if (`object`.description != null)
                    preparedStatement.E(index, `object`.description!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.avatarUrl.index -> {
                if (`object`.avatarUrl != null)
                    preparedStatement.E(index, `object`.avatarUrl!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.type.index -> {
                if (`object`.type != null)
                    preparedStatement.E(index, `object`.type!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.nameLatin.index -> {
                if (`object`.nameLatin != null)
                    preparedStatement.E(index, `object`.nameLatin!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.nameColor.index -> {
                if (`object`.nameColor != null)
                    preparedStatement.E(index, `object`.nameColor!!)
                else preparedStatement.Y1(index)
            }

            DBServerMetadata.createdAt.index -> {
                // Both timestamps are bound as plain long values and are never bound as null.
                preparedStatement.u(index, `object`.createdAt)
            }

            DBServerMetadata.updatedAt.index -> {
                preparedStatement.u(index, `object`.updatedAt)
            }
        }
    }

    @JvmField
    val id: ColumnField<ServerMetadata> = ColumnField("id", this, 1, false)
    @JvmField
    val lang: ColumnField<ServerMetadata> = ColumnField("lang", this, 2, false)
    @JvmField
    val name: ColumnField<ServerMetadata> = ColumnField("name", this, 3, false)
    @JvmField
    val description: ColumnField<ServerMetadata> = ColumnField("description", this, 4, false)
    @JvmField
    val avatarUrl: ColumnField<ServerMetadata> = ColumnField("avatar_url", this, 5, false)
    @JvmField
    val type: ColumnField<ServerMetadata> = ColumnField("type", this, 6, false)
    @JvmField
    val nameLatin: ColumnField<ServerMetadata> = ColumnField("name_latin", this, 7, false)
    @JvmField
    val nameColor: ColumnField<ServerMetadata> = ColumnField("name_color", this, 8, false)
    @JvmField
    val createdAt: ColumnField<ServerMetadata> = ColumnField("created_at", this, 9, false)
    @JvmField
    val updatedAt: ColumnField<ServerMetadata> = ColumnField("updated_at", this, 10, false)

    override fun bindingType(): Class<ServerMetadata> = ServerMetadata::class.java

    @JvmStatic
    fun allFields(): Array<ColumnField<ServerMetadata>> = arrayOf(DBServerMetadata.id, DBServerMetadata.lang, DBServerMetadata.name, DBServerMetadata.description, DBServerMetadata.avatarUrl, DBServerMetadata.type, DBServerMetadata.nameLatin, DBServerMetadata.nameColor, DBServerMetadata.createdAt, DBServerMetadata.updatedAt)

    /**
     * Returns the same ten fields in the same order as allFields.
     */
    fun allBindingFields(): Array<ColumnField<ServerMetadata>> = DBServerMetadata.allFields()
}
