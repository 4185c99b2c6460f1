/*
 * Maps ConversationItemDto, no, ContactRelationshipItemDto, onto fifteen table columns for the
 * WCDB object-relational layer. Each ColumnField pairs a snake_case column name with an index from
 * 1 to 15. Both extractObject and bindField switch on that index, so the index, the when branches
 * and the ColumnDef order in init have to stay in step. extractObject fills a new instance from
 * one result row, and bindField writes one property into a prepared statement. init builds the
 * single Binding that baseBinding returns. isAutoIncrement is always false and setLastInsertRowId
 * is empty, so inserted row ids never reach the object.
 */
package com.belvivia.moss.sdk.model.dto

import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

/**
 * Kotlin runs this object's property initializers and its init block in source order. That means
 * every ColumnField below already exists when init reads it. Moving init above the field
 * declarations would hand unset fields to ColumnDef.
 */
object DBContactRelationshipItemDto : ObjectBinding<ContactRelationshipItemDto> {
    /**
     * Assigned once in init and shared by every caller of baseBinding(). It has no initializer
     * here because it needs the column fields, which are declared after it.
     */
    private val baseBinding: Binding

    /**
     * The number passed here is the key that extractObject, bindField and the init order all rely
     * on. A new column needs an unused index plus matching branches in each of them.
     */
    @JvmField
    val sourceKey: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("source_key", this, 1, false);





    @JvmField
    val targetKey: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("target_key", this, 2, false);





    @JvmField
    val type: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("type", this, 3, false);





    @JvmField
    val state: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("state", this, 4, false);





    @JvmField
    val text: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("text", this, 5, false);





    /**
     * Index 6 is one of the two Integer time columns. Unlike the text columns, it is read and
     * bound without any ColumnType.Null check.
     */
    @JvmField
    val stateTime: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("state_time", this, 6, false);





    @JvmField
    val name: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("name", this, 7, false);





    @JvmField
    val displayName: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("display_name", this, 8, false);





    @JvmField
    val picture: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("picture", this, 9, false);





    @JvmField
    val about: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("about", this, 10, false);





    @JvmField
    val alias: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("alias", this, 11, false);





    @JvmField
    val remark: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("remark", this, 12, false);





    /**
     * deleted (13) and blocked (14) are declared Integer in init. They go through N on read and p
     * on bind, with no null branch in either direction.
     */
    @JvmField
    val deleted: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("deleted", this, 13, false);





    @JvmField
    val blocked: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("blocked", this, 14, false);





    @JvmField
    val deletedTime: ColumnField<ContactRelationshipItemDto> = ColumnField<ContactRelationshipItemDto>("deleted_time", this, 15, false);



    /**
     * Reads the current row in the order of fields. Counter i is the position in the result row,
     * and field.index picks the property, so fields must list columns in the order the statement
     * selected them. For example, fields [name, deleted] reads position 0 into name (index 7) and
     * position 1 into deleted (index 13). Properties whose fields are not listed keep whatever the
     * new instance starts with.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : ContactRelationshipItemDto> extractObject(fields: Array<ColumnField<ContactRelationshipItemDto>>,
                                                                preparedStatement: PreparedStatement,
                                                                cls: Class<R>): R {
        // Result-column position. It goes up by one per field, independent of field.index.
        var i = 0
        // creates a fresh instance of cls to fill from the statement
        var `object` = b_2.h(preparedStatement, "preparedStatement", cls, "cls") as ContactRelationshipItemDto
        for (field in fields) {
            when (field.index) {
                // Text columns are only assigned when the column type is not ColumnType.Null. A
                // NULL in the row therefore leaves the property at its initial value instead of
                // overwriting it.
                1 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.sourceKey =  preparedStatement.W(i)
                    }

                2 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.targetKey =  preparedStatement.W(i)
                    }

                3 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.type =  preparedStatement.W(i)
                    }

                4 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.state =  preparedStatement.W(i)
                    }

                5 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.text =  preparedStatement.W(i)
                    }

                // No ColumnType.Null check here, unlike the text columns, so the value from
                // getLong is always assigned.
                6 ->
                    `object`.stateTime = preparedStatement.getLong(i)
                7 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.name =  preparedStatement.W(i)
                    }

                8 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.displayName =  preparedStatement.W(i)
                    }

                9 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.picture =  preparedStatement.W(i)
                    }

                10 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.about =  preparedStatement.W(i)
                    }

                11 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.alias =  preparedStatement.W(i)
                    }

                12 ->
                    if (preparedStatement.O(i) !== ColumnType.Null) {
                        `object`.remark =  preparedStatement.W(i)
                    }

                // deleted and blocked are assigned from N on every row, with no ColumnType.Null
                // check.
                13 -> `object`.deleted =  preparedStatement.N(i)
                14 -> `object`.blocked =  preparedStatement.N(i)
                15 ->
                    `object`.deletedTime = preparedStatement.getLong(i)
                else -> {
                }
            }
            // Runs for unmatched indexes too. An unknown field still consumes one result column,
            // and the fields after it stay aligned.
            ++i
        }
        // The cast is unchecked at compile time. It holds only if the object built above is an
        // instance of cls.
        @Suppress("UNCHECKED_CAST")
        return `object` as R
    }

    /**
     * Always false for every row. Together with the empty setLastInsertRowId below, this means an
     * insert's row id is never copied into the object.
     */
    override fun isAutoIncrement(`object`: ContactRelationshipItemDto): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ContactRelationshipItemDto, lastInsertRowId: Long) {
    }

    /**
     * Binds one property. field.index chooses the property, while index is the placeholder
     * position in the statement, and the two can differ. A set text property takes the E path and
     * a null one takes the Y1 path, so the !! after the check runs only on a value just seen as
     * non-null. An index outside 1 to 15 matches no branch, and nothing is bound for it.
     */
    override fun bindField(`object`: ContactRelationshipItemDto, field: ColumnField<ContactRelationshipItemDto>, index: Int, preparedStatement: PreparedStatement) {
        when (field.index){
            1 ->
                if (`object`.sourceKey != null) {
                    preparedStatement.E(index, `object`.sourceKey!!)
                } else {
                    preparedStatement.Y1(index)
                }

            2 ->
                if (`object`.targetKey != null) {
                    preparedStatement.E(index, `object`.targetKey!!)
                } else {
                    preparedStatement.Y1(index)
                }

            3 ->
                if (`object`.type != null) {
                    preparedStatement.E(index, `object`.type!!)
                } else {
                    preparedStatement.Y1(index)
                }

            4 ->
                if (`object`.state != null) {
                    preparedStatement.E(index, `object`.state!!)
                } else {
                    preparedStatement.Y1(index)
                }

            5 ->
                if (`object`.text != null) {
                    preparedStatement.E(index, `object`.text!!)
                } else {
                    preparedStatement.Y1(index)
                }

            // stateTime, deleted, blocked and deletedTime have no null branch; their values are
            // passed straight through.
            6 ->
                preparedStatement.u(index, `object`.stateTime)
            7 ->
                if (`object`.name != null) {
                    preparedStatement.E(index, `object`.name!!)
                } else {
                    preparedStatement.Y1(index)
                }

            8 ->
                if (`object`.displayName != null) {
                    preparedStatement.E(index, `object`.displayName!!)
                } else {
                    preparedStatement.Y1(index)
                }

            9 ->
                if (`object`.picture != null) {
                    preparedStatement.E(index, `object`.picture!!)
                } else {
                    preparedStatement.Y1(index)
                }

            10 ->
                if (`object`.about != null) {
                    preparedStatement.E(index, `object`.about!!)
                } else {
                    preparedStatement.Y1(index)
                }

            11 ->
                if (`object`.alias != null) {
                    preparedStatement.E(index, `object`.alias!!)
                } else {
                    preparedStatement.Y1(index)
                }

            12 ->
                if (`object`.remark != null) {
                    preparedStatement.E(index, `object`.remark!!)
                } else {
                    preparedStatement.Y1(index)
                }

            13 -> preparedStatement.p(index, `object`.deleted)
            14 -> preparedStatement.p(index, `object`.blocked)
            15 -> preparedStatement.u(index, `object`.deletedTime)
        }
    }

    @JvmStatic

    fun allFields(): Array<ColumnField<ContactRelationshipItemDto>> {
        return arrayOf(
            this.sourceKey,
            this.targetKey,
            this.type,
            this.state,
            this.text,
            this.stateTime,
            this.name,
            this.displayName,
            this.picture,
            this.about,
            this.alias,
            this.remark,
            this.deleted,
            this.blocked,
            this.deletedTime
        )
    }

    /**
     * Returns the same list as allFields, so every column takes part in binding.
     */
    fun allBindingFields(): Array<ColumnField<ContactRelationshipItemDto>> {
        return allFields()
    }
    /**
     * Declares each column with its storage type, in index order. Strings are Text; stateTime,
     * deleted, blocked and deletedTime are Integer. The last column goes through b_2.u with the
     * same field, type and binding arguments the other lines use.
     */
    init {
        baseBinding = Binding()
        this.baseBinding.p(ColumnDef(this.sourceKey, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.targetKey, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.type, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.state, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.text, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.stateTime, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.name, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.displayName, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.picture, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.about, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.alias, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.remark, ColumnType.Text))
        this.baseBinding.p(ColumnDef(this.deleted, ColumnType.Integer))
        this.baseBinding.p(ColumnDef(this.blocked, ColumnType.Integer))
        // adds the last column definition to the binding
        b_2.u(this.deletedTime, ColumnType.Integer, this.baseBinding)

    }

    /**
     * Returns the Binding built once in init; every call gets the same object.
     */
    override fun baseBinding(): Binding {
        return baseBinding
    }

    /**
     * Always the base DTO class, even when extractObject was asked for a subclass R.
     */
    override fun bindingType(): Class<ContactRelationshipItemDto> {
        return ContactRelationshipItemDto::class.java
    }

}
