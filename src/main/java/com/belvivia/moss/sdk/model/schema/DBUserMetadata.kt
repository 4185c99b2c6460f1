/*
 * Maps UserMetadata objects to and from a fourteen-column table for the app.orm layer, with pubkey
 * as the first column. Each property has a ColumnField numbered 1 to 14. init registers a text or
 * integer column definition for each field in that order. extractObject copies result columns into
 * a fresh object, and bindField writes one property into a statement slot; both switch on the
 * field number. Unlike the Tasks binding, there is no auto-increment id, so inserts never write a
 * row id back into the object.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBUserMetadata : ObjectBinding<UserMetadata> {

    /**
     * Shared definition set returned by baseBinding(); it is filled in init before any caller can
     * reach it, since object initialization completes on first access.
     */
    private val baseBinding = Binding()

    /**
     * pubkey is field 1 and the only column given a constraint in init; every field here passes
     * false as the fourth argument, unlike the Tasks id.
     */
    @JvmField
    val pubkey = ColumnField<UserMetadata>("pubkey", DBUserMetadata, 1, false)
    @JvmField
    val name = ColumnField<UserMetadata>("name", DBUserMetadata, 2, false)
    @JvmField
    val displayName = ColumnField<UserMetadata>("display_name", DBUserMetadata, 3, false)
    @JvmField
    val picture = ColumnField<UserMetadata>("picture", DBUserMetadata, 4, false)
    @JvmField
    val about = ColumnField<UserMetadata>("about", DBUserMetadata, 5, false)
    @JvmField
    val gender = ColumnField<UserMetadata>("gender", DBUserMetadata, 6, false)
    @JvmField
    val location = ColumnField<UserMetadata>("location", DBUserMetadata, 7, false)
    @JvmField
    val website = ColumnField<UserMetadata>("website", DBUserMetadata, 8, false)
    @JvmField
    val banner = ColumnField<UserMetadata>("banner", DBUserMetadata, 9, false)
    /**
     * deleted and the two timestamps are the only non-text columns, and they are read and bound
     * without a NULL check.
     */
    @JvmField
    val deleted = ColumnField<UserMetadata>("deleted", DBUserMetadata, 10, false)
    @JvmField
    val createdAt = ColumnField<UserMetadata>("created_at", DBUserMetadata, 11, false)
    @JvmField
    val alias = ColumnField<UserMetadata>("alias", DBUserMetadata, 12, false)
    @JvmField
    val remark = ColumnField<UserMetadata>("remark", DBUserMetadata, 13, false)
    @JvmField
    val lastFetchAt = ColumnField<UserMetadata>("last_fetch_at", DBUserMetadata, 14, false)

    init {
        run {
            // Only pubkey receives a constraint, made with a single call, where the Tasks id uses
            // two.
            val columnDef = ColumnDef(pubkey, ColumnType.Text)
            val constraint = ColumnConstraint()
            constraint.u()
            columnDef.q(constraint)
            baseBinding.p(columnDef)
        }
        baseBinding.p(ColumnDef(name, ColumnType.Text))
        baseBinding.p(ColumnDef(displayName, ColumnType.Text))
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
        baseBinding.p(ColumnDef(about, ColumnType.Text))
        baseBinding.p(ColumnDef(gender, ColumnType.Text))
        baseBinding.p(ColumnDef(location, ColumnType.Text))
        baseBinding.p(ColumnDef(website, ColumnType.Text))
        baseBinding.p(ColumnDef(banner, ColumnType.Text))
        // Field numbers 10, 11 and 14 are declared Integer; all others are Text.
        baseBinding.p(ColumnDef(deleted, ColumnType.Integer))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(alias, ColumnType.Text))
        baseBinding.p(ColumnDef(remark, ColumnType.Text))
        baseBinding.p(ColumnDef(lastFetchAt, ColumnType.Integer))
    }

    override fun bindingType(): Class<UserMetadata> {
        return UserMetadata::class.java
    }


    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * newInstance() needs an accessible no-argument constructor on cls. Properties for fields
     * absent from the list keep their constructor values.
     */
    override fun <R : UserMetadata> extractObject(fields: Array<out ColumnField<UserMetadata>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val result = cls.newInstance()
        // Result columns follow the order of the requested fields
        var index = 0
        // Position in fields drives the column index: with fields = [lastFetchAt, pubkey, name],
        // lastFetchAt comes from column 0, pubkey from 1 and name from 2, whatever their field
        // numbers.
        for (field in fields) {
            when (field.index) {
                1 -> {
                    // All eleven text branches share this pattern: on a NULL column the property
                    // is skipped rather than set, so it keeps its default.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.pubkey = preparedStatement.W(index)
                    }
                }
                2 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.name = preparedStatement.W(index)
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.displayName = preparedStatement.W(index)
                    }
                }
                4 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.picture = preparedStatement.W(index)
                    }
                }
                5 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.about = preparedStatement.W(index)
                    }
                }
                6 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.gender = preparedStatement.W(index)
                    }
                }
                7 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.location = preparedStatement.W(index)
                    }
                }
                8 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.website = preparedStatement.W(index)
                    }
                }
                9 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.banner = preparedStatement.W(index)
                    }
                }
                10 -> {
                    // deleted is read with N and bound with p, a different pair from the getLong
                    // and u pair used for the timestamps.
                    result.deleted = preparedStatement.N(index)
                }
                11 -> {
                    // createdAt and lastFetchAt are read with getLong and always assigned, with no
                    // NULL check.
                    result.createdAt = preparedStatement.getLong(index)
                }
                12 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.alias = preparedStatement.W(index)
                    }
                }
                13 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        result.remark = preparedStatement.W(index)
                    }
                }
                14 -> {
                    result.lastFetchAt = preparedStatement.getLong(index)
                }
            }
            index++
        }
        return result
    }

    /**
     * Always false, so no row of this type is treated as awaiting a generated id.
     */
    override fun isAutoIncrement(`object`: UserMetadata): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: UserMetadata, lastInsertRowId: Long) {
        // No auto-increment column to update
    }

    /**
     * Writes one property at the caller's bind index. The field number, not its position in any
     * list, picks the property, so callers may bind fields in any order as long as each index
     * matches its placeholder.
     */
    override fun bindField(`object`: UserMetadata, field: ColumnField<UserMetadata>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index) {
            1 -> {
                // For all eleven text properties, null takes the Y1 branch and a value the E
                // branch, so E never receives null.
                if (`object`.pubkey != null) {
                    preparedStatement.E(index, `object`.pubkey)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            2 -> {
                if (`object`.name != null) {
                    preparedStatement.E(index, `object`.name)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {
                if (`object`.displayName != null) {
                    preparedStatement.E(index, `object`.displayName)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            4 -> {
                if (`object`.picture != null) {
                    preparedStatement.E(index, `object`.picture)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            5 -> {
                if (`object`.about != null) {
                    preparedStatement.E(index, `object`.about)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            6 -> {
                if (`object`.gender != null) {
                    preparedStatement.E(index, `object`.gender)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            7 -> {
                if (`object`.location != null) {
                    preparedStatement.E(index, `object`.location)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            8 -> {
                if (`object`.website != null) {
                    preparedStatement.E(index, `object`.website)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            9 -> {
                if (`object`.banner != null) {
                    preparedStatement.E(index, `object`.banner)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            10 -> {
                preparedStatement.p(index, `object`.deleted)
            }
            11 -> {
                // Both Long timestamps bind through u with the index first, the same call Tasks
                // uses for created_at.
                preparedStatement.u(index, `object`.createdAt)
            }
            12 -> {
                if (`object`.alias != null) {
                    preparedStatement.E(index, `object`.alias)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            13 -> {
                if (`object`.remark != null) {
                    preparedStatement.E(index, `object`.remark)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            14 -> {
                preparedStatement.u(index, `object`.lastFetchAt)
            }
        }
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<UserMetadata>> {
        // Follows field numbers 1 to 14; a new array is built on each call, so changing the result
        // does not affect later calls.
        return arrayOf(pubkey, name, displayName, picture, about, gender, location, website, banner, deleted, createdAt, alias, remark, lastFetchAt)
    }

    /**
     * Same contents as allFields; no field is left out of binding here.
     */
    fun allBindingFields(): Array<ColumnField<UserMetadata>> {
        return allFields()
    }

}
