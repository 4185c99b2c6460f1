/*
 * Describes how GroupMetadataDto is stored through WCDB as seventeen columns. Each ColumnField
 * carries a fixed number from 1 to 17, and its ColumnDef goes into one shared Binding in
 * declaration order. extractObject and bindField switch on that number to read a result row into a
 * new GroupMetadataDto or to write one property into a statement parameter. Text properties are
 * null-checked in both directions. Integer-typed columns are read with getInt, getLong or N and
 * written with r, u or p, with no null check. No auto-increment row id is ever written back.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnConstraint
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

import app.orm.ColumnField
import app.orm.ObjectBinding

object DBGroupMetadataDto : ObjectBinding<GroupMetadataDto> {
    /**
     * Gets its column definitions from the init blocks below, in declaration order from count to
     * encrypted_metadata. Each init must follow its field, because Kotlin initializes the object
     * from top to bottom.
     */
    private val baseBinding = Binding()

    @JvmField
    val count: ColumnField<GroupMetadataDto> = ColumnField("count", this, 1, false)

    init {
        baseBinding.p(ColumnDef(count, ColumnType.Integer))
    }

    @JvmField
    val id: ColumnField<GroupMetadataDto> = ColumnField("id", this, 2, false)

    init {
        // id is the only column whose definition carries a ColumnConstraint. The constraint is set
        // up with u and attached with q before p, so the Binding receives the finished definition.
        val def = ColumnDef(id, ColumnType.Text)
        val constraint = ColumnConstraint()
        constraint.u()
        def.q(constraint)
        baseBinding.p(def)
    }

    @JvmField
    val name: ColumnField<GroupMetadataDto> = ColumnField("name", this, 3, false)

    init {
        baseBinding.p(ColumnDef(name, ColumnType.Text))
    }

    @JvmField
    val notice: ColumnField<GroupMetadataDto> = ColumnField("notice", this, 4, false)

    init {
        baseBinding.p(ColumnDef(notice, ColumnType.Text))
    }

    @JvmField
    val remark: ColumnField<GroupMetadataDto> = ColumnField("remark", this, 5, false)

    init {
        baseBinding.p(ColumnDef(remark, ColumnType.Text))
    }

    /**
     * Declared as an Integer column, but read with getLong and written with u, like notice_time,
     * mention_time and metadata_ver.
     */
    @JvmField
    val createdAt: ColumnField<GroupMetadataDto> = ColumnField("created_at", this, 6, false)

    init {
        baseBinding.p(ColumnDef(createdAt, ColumnType.Integer))
    }

    /**
     * save_to_contacts, on_screen_names, require_review and disbanded form one group: each is an
     * Integer column read with N and written with p.
     */
    @JvmField
    val saveToContacts: ColumnField<GroupMetadataDto> = ColumnField("save_to_contacts", this, 7, false)

    init {
        baseBinding.p(ColumnDef(saveToContacts, ColumnType.Integer))
    }

    @JvmField
    val onScreenNames: ColumnField<GroupMetadataDto> = ColumnField("on_screen_names", this, 8, false)

    init {
        baseBinding.p(ColumnDef(onScreenNames, ColumnType.Integer))
    }

    @JvmField
    val requireReview: ColumnField<GroupMetadataDto> = ColumnField("require_review", this, 9, false)

    init {
        baseBinding.p(ColumnDef(requireReview, ColumnType.Integer))
    }

    @JvmField
    val picture: ColumnField<GroupMetadataDto> = ColumnField("picture", this, 10, false)

    init {
        baseBinding.p(ColumnDef(picture, ColumnType.Text))
    }

    @JvmField
    val noticeTime: ColumnField<GroupMetadataDto> = ColumnField("notice_time", this, 11, false)

    init {
        baseBinding.p(ColumnDef(noticeTime, ColumnType.Integer))
    }

    @JvmField
    val mentionTime: ColumnField<GroupMetadataDto> = ColumnField("mention_time", this, 12, false)

    init {
        baseBinding.p(ColumnDef(mentionTime, ColumnType.Integer))
    }

    @JvmField
    val disbanded: ColumnField<GroupMetadataDto> = ColumnField("disbanded", this, 13, false)

    init {
        baseBinding.p(ColumnDef(disbanded, ColumnType.Integer))
    }

    /**
     * version is a Text column and is null-checked, while metadataVer is an Integer column that is
     * not.
     */
    @JvmField
    val version: ColumnField<GroupMetadataDto> = ColumnField("version", this, 14, false)

    init {
        baseBinding.p(ColumnDef(version, ColumnType.Text))
    }

    @JvmField
    val metadataVer: ColumnField<GroupMetadataDto> = ColumnField("metadata_ver", this, 15, false)

    init {
        baseBinding.p(ColumnDef(metadataVer, ColumnType.Integer))
    }

    @JvmField
    val encryptPubkey: ColumnField<GroupMetadataDto> = ColumnField("encrypt_pubkey", this, 16, false)

    init {
        baseBinding.p(ColumnDef(encryptPubkey, ColumnType.Text))
    }

    @JvmField
    val encryptedMetadata: ColumnField<GroupMetadataDto> = ColumnField("encrypted_metadata", this, 17, false)

    init {
        baseBinding.p(ColumnDef(encryptedMetadata, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<ColumnField<GroupMetadataDto>> {
        // Lists the fields in number order 1 to 17. A fresh array is built on each call, so
        // changing the returned array leaves later calls unaffected.
        return arrayOf(
            count,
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
            encryptedMetadata
        )
    }

    /**
     * Gives the same fields as allFields, in a new array each time.
     */
    fun allBindingFields(): Array<ColumnField<GroupMetadataDto>> = allFields()

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<GroupMetadataDto> {
        return GroupMetadataDto::class.java
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun <R : GroupMetadataDto> extractObject(
        fields: Array<ColumnField<GroupMetadataDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // Needs an accessible no-argument constructor, or Class.newInstance throws one of the
        // declared exceptions.
        val dto = cls.newInstance()
        // Counts position in fields, not field.index. For fields [id, metadataVer], id is read
        // from column 0 and metadataVer from column 1, even though their numbers are 2 and 15.
        var index = 0
        for (field in fields) {
            when (field.index) {
                1 -> dto.count = preparedStatement.getInt(index)
                // A text column whose O result equals ColumnType.Null is skipped, which leaves the
                // constructor's value in place.
                2 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.id = preparedStatement.W(index)
                3 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.name = preparedStatement.W(index)
                4 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.notice = preparedStatement.W(index)
                5 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.remark = preparedStatement.W(index)
                6 -> dto.createdAt = preparedStatement.getLong(index)
                7 -> dto.saveToContacts = preparedStatement.N(index)
                8 -> dto.onScreenNames = preparedStatement.N(index)
                9 -> dto.requireReview = preparedStatement.N(index)
                10 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.picture = preparedStatement.W(index)
                11 -> dto.noticeTime = preparedStatement.getLong(index)
                12 -> dto.mentionTime = preparedStatement.getLong(index)
                13 -> dto.disbanded = preparedStatement.N(index)
                14 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.version = preparedStatement.W(index)
                15 -> dto.metadataVer = preparedStatement.getLong(index)
                16 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.encryptPubkey = preparedStatement.W(index)
                17 -> if (preparedStatement.O(index) != ColumnType.Null)
                    dto.encryptedMetadata = preparedStatement.W(index)
            }
            // Advances for every field, so each later field still lines up with its column.
            index++
        }
        return dto
    }

    override fun isAutoIncrement(
        `object`: GroupMetadataDto
    ): Boolean {
        return false
    }

    override fun setLastInsertRowId(
        `object`: GroupMetadataDto,
        lastInsertRowId: Long
    ) {
    }

    override fun bindField(
        `object`: GroupMetadataDto,
        field: ColumnField<GroupMetadataDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // index is the caller's parameter position, and field.index only chooses which property
        // supplies the value. Null text properties go to Y1 with just the index.
        when (field.index) {
            // r takes the value before the index, while u, p and E take the index first.
            1 -> preparedStatement.r(`object`.count, index)
            2 -> if (`object`.id != null)
                preparedStatement.E(index, `object`.id)
            else
                preparedStatement.Y1(index)
            3 -> if (`object`.name != null)
                preparedStatement.E(index, `object`.name)
            else
                preparedStatement.Y1(index)
            4 -> if (`object`.notice != null)
                preparedStatement.E(index, `object`.notice)
            else
                preparedStatement.Y1(index)
            5 -> if (`object`.remark != null)
                preparedStatement.E(index, `object`.remark)
            else
                preparedStatement.Y1(index)
            6 -> preparedStatement.u(index, `object`.createdAt)
            7 -> preparedStatement.p(index, `object`.saveToContacts)
            8 -> preparedStatement.p(index, `object`.onScreenNames)
            9 -> preparedStatement.p(index, `object`.requireReview)
            10 -> if (`object`.picture != null)
                preparedStatement.E(index, `object`.picture)
            else
                preparedStatement.Y1(index)
            11 -> preparedStatement.u(index, `object`.noticeTime)
            12 -> preparedStatement.u(index, `object`.mentionTime)
            13 -> preparedStatement.p(index, `object`.disbanded)
            14 -> if (`object`.version != null)
                preparedStatement.E(index, `object`.version)
            else
                preparedStatement.Y1(index)
            15 -> preparedStatement.u(index, `object`.metadataVer)
            16 -> if (`object`.encryptPubkey != null)
                preparedStatement.E(index, `object`.encryptPubkey)
            else
                preparedStatement.Y1(index)
            17 -> if (`object`.encryptedMetadata != null)
                preparedStatement.E(index, `object`.encryptedMetadata)
            else
                preparedStatement.Y1(index)
        }
    }
}
