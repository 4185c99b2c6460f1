/*
 * Maps GroupMetadata objects to and from a sixteen-column database table, and each column is a
 * ColumnField constant numbered 1 to 16. The init block adds a ColumnDef for each column, in
 * number order, to the private baseBinding, and baseBinding() returns it. Reads go through
 * extractObject, which builds a new object and fills it from a PreparedStatement one column at a
 * time. Writes go through bindField, which is called once per field and puts one property into one
 * statement slot. Both methods switch on ColumnField.index, so the number given to each
 * constructor, the when branches and the property each branch touches must stay matched.
 */
package com.belvivia.moss.sdk.model.schema

import app.orm.ColumnField
import app.orm.ObjectBinding
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

/**
 * Being a singleton, every ColumnField and every column definition is created once, on first
 * access to the object.
 */
object DBGroupMetadata : ObjectBinding<GroupMetadata> {

    /**
     * Filled by init, then returned as is by baseBinding(), so the column list is built only once.
     */
    private val baseBinding = Binding()

    /**
     * The ColumnField arguments are the stored column name, this binding, the column number and a
     * flag that is false for every column here. extractObject and bindField switch on the number,
     * so no two fields may share one.
     */
    @JvmField
    val id = ColumnField<GroupMetadata>("id", this, 1, false)

    @JvmField
    val name = ColumnField<GroupMetadata>("name", this, 2, false)

    @JvmField
    val notice = ColumnField<GroupMetadata>("notice", this, 3, false)

    @JvmField
    val remark = ColumnField<GroupMetadata>("remark", this, 4, false)

    @JvmField
    val createdAt = ColumnField<GroupMetadata>("created_at", this, 5, false)

    @JvmField
    val saveToContacts = ColumnField<GroupMetadata>("save_to_contacts", this, 6, false)

    @JvmField
    val onScreenNames = ColumnField<GroupMetadata>("on_screen_names", this, 7, false)

    @JvmField
    val requireReview = ColumnField<GroupMetadata>("require_review", this, 8, false)

    @JvmField
    val picture = ColumnField<GroupMetadata>("picture", this, 9, false)

    @JvmField
    val noticeTime = ColumnField<GroupMetadata>("notice_time", this, 10, false)

    @JvmField
    val mentionTime = ColumnField<GroupMetadata>("mention_time", this, 11, false)

    @JvmField
    val disbanded = ColumnField<GroupMetadata>("disbanded", this, 12, false)

    @JvmField
    val version = ColumnField<GroupMetadata>("version", this, 13, false)

    @JvmField
    val metadataVer = ColumnField<GroupMetadata>("metadata_ver", this, 14, false)

    @JvmField
    val encryptPubkey = ColumnField<GroupMetadata>("encrypt_pubkey", this, 15, false)

    @JvmField
    val encryptedMetadata = ColumnField<GroupMetadata>("encrypted_metadata", this, 16, false)

    /**
     * Runs once, on first use of the object. The Text columns are id, name, notice, remark,
     * picture, version, encryptPubkey and encryptedMetadata. All the others are Integer.
     */
    init {
        // Only id gets a ColumnConstraint, which is configured by the u() call. No other column in
        // this table has one.
        baseBinding.p(ColumnDef(id, ColumnType.Text).also {
            it.q(ColumnConstraint().also {
                it.u()
            })
        })
        baseBinding.p(ColumnDef(name, ColumnType.Text))
        baseBinding.p(ColumnDef(notice, ColumnType.Text))
        baseBinding.p(ColumnDef(remark, ColumnType.Text))
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
        baseBinding.p(ColumnDef(saveToContacts, ColumnType.Integer))
        baseBinding.p(ColumnDef(onScreenNames, ColumnType.Integer))
        baseBinding.p(ColumnDef(requireReview, ColumnType.Integer))
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
        baseBinding.p(ColumnDef(noticeTime, ColumnType.Integer))
        baseBinding.p(ColumnDef(mentionTime, ColumnType.Integer))
        baseBinding.p(ColumnDef(disbanded, ColumnType.Integer))
        baseBinding.p(ColumnDef(version, ColumnType.Text))
        baseBinding.p(ColumnDef(metadataVer, ColumnType.Integer))
        baseBinding.p(ColumnDef(encryptPubkey, ColumnType.Text))
        baseBinding.p(ColumnDef(encryptedMetadata, ColumnType.Text))
    }

    /**
     * The object comes from cls.newInstance(), so R needs a reachable no-argument constructor, or
     * one of the declared exceptions is thrown. fields lists the result columns in statement
     * order: index is the 0-based position that is read, and field.index picks the property. With
     * fields = [name, createdAt], position 0 fills name through branch 2 and position 1 fills
     * createdAt through branch 5.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : GroupMetadata> extractObject(fields: Array<out ColumnField<GroupMetadata>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val obj = cls.newInstance()
        var index = 0
        for (field in fields) {
            when (field.index) {
                1 -> {
                    // A text property is assigned only when the column's type differs from
                    // ColumnType.Null, so a NULL keeps whatever value the constructor gave.
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.id = preparedStatement.W(index)
                    }
                }
                2 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.name = preparedStatement.W(index)
                    }
                }
                3 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.notice = preparedStatement.W(index)
                    }
                }
                4 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.remark = preparedStatement.W(index)
                    }
                }
                // Numeric properties are assigned without a Null check: createdAt, noticeTime,
                // mentionTime and metadataVer through getLong, and the four flags through N. They
                // take whatever the read returns, even for a NULL column.
                5 -> {
                    obj.createdAt = preparedStatement.getLong(index)
                }
                6 -> {
                    obj.saveToContacts = preparedStatement.N(index)
                }
                7 -> {
                    obj.onScreenNames = preparedStatement.N(index)
                }
                8 -> {
                    obj.requireReview = preparedStatement.N(index)
                }
                9 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.picture = preparedStatement.W(index)
                    }
                }
                10 -> {
                    obj.noticeTime = preparedStatement.getLong(index)
                }
                11 -> {
                    obj.mentionTime = preparedStatement.getLong(index)
                }
                12 -> {
                    obj.disbanded = preparedStatement.N(index)
                }
                13 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.version = preparedStatement.W(index)
                    }
                }
                14 -> {
                    obj.metadataVer = preparedStatement.getLong(index)
                }
                15 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.encryptPubkey = preparedStatement.W(index)
                    }
                }
                16 -> {
                    if (preparedStatement.O(index) != ColumnType.Null) {
                        obj.encryptedMetadata = preparedStatement.W(index)
                    }
                }
            }
            // This runs for every field, including one whose number matches no branch, so later
            // fields stay aligned with their result columns.
            index++
        }
        return obj
    }

    /**
     * Together with the empty setLastInsertRowId below, this means the row id from an insert is
     * never written back into the object.
     */
    override fun isAutoIncrement(obj: GroupMetadata): Boolean = false

    override fun setLastInsertRowId(obj: GroupMetadata, lastInsertRowId: Long) {}

    /**
     * Writes one property into the statement slot index. The caller supplies index, and it need
     * not equal field.index. A field.index outside 1 to 16 binds nothing.
     */
    override fun bindField(
        obj: GroupMetadata,
        field: ColumnField<GroupMetadata>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.index) {
            1 -> {
                // Each string property goes to E when it is non-null and to Y1 when it is null.
                // The same pattern repeats for every text column.
                obj.id?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            2 -> {
                obj.name?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            3 -> {
                obj.notice?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            4 -> {
                obj.remark?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            // The long-valued properties use u, matching their getLong reads, and the four flags
            // use p, matching N. Neither has a null branch.
            5 -> {
                preparedStatement.u(index, obj.createdAt)
            }
            6 -> {
                preparedStatement.p(index, obj.saveToContacts)
            }
            7 -> {
                preparedStatement.p(index, obj.onScreenNames)
            }
            8 -> {
                preparedStatement.p(index, obj.requireReview)
            }
            9 -> {
                obj.picture?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            10 -> {
                preparedStatement.u(index, obj.noticeTime)
            }
            11 -> {
                preparedStatement.u(index, obj.mentionTime)
            }
            12 -> {
                preparedStatement.p(index, obj.disbanded)
            }
            13 -> {
                obj.version?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            14 -> {
                preparedStatement.u(index, obj.metadataVer)
            }
            15 -> {
                obj.encryptPubkey?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
            16 -> {
                obj.encryptedMetadata?.let { value -> preparedStatement.E(index, value) } ?: run { preparedStatement.Y1(index) }
            }
        }
    }

    /**
     * Returns the same array contents as allFields().
     */
    fun allBindingFields(): Array<ColumnField<GroupMetadata>> = allFields()

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMetadata>> = arrayOf(
        id,
        name,
        notice,
        remark,
        createdAt,
        saveToContacts,
        onScreenNames,
        requireReview,
        picture,
        noticeTime,
        mentionTime,
        disbanded,
        version,
        metadataVer,
        encryptPubkey,
        encryptedMetadata,
    )

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupMetadata> = GroupMetadata::class.java
}
