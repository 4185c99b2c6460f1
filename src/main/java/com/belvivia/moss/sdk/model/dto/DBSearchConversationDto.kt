/*
 * Binds SearchConversationDto objects to a four-column row of id, content, chatId and count. Field
 * numbers 1 to 4 link each ColumnField to a branch in extractObject and in bindField. init
 * registers id, content and chatId as Text and count as Integer. Only content has null handling,
 * in both directions.
 */
package com.belvivia.moss.sdk.model.dto

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import app.orm.ColumnField
import app.orm.ObjectBinding

object DBSearchConversationDto : ObjectBinding<SearchConversationDto> {
    private val baseBinding = Binding()
    @JvmField val id = ColumnField<SearchConversationDto>(
        "id",
        this,
        1,
        false,
    )

    @JvmField val content = ColumnField<SearchConversationDto>(
        "content",
        this,
        2,
        false,
    )

    /**
     * Its column name is the camel-case chatId, so any query must spell it that way.
     */
    @JvmField val chatId = ColumnField<SearchConversationDto>(
        "chatId",
        this,
        3,
        false,
    )

    @JvmField val count = ColumnField<SearchConversationDto>(
        "count",
        this,
        4,
        false,
    )
    init {
        baseBinding.p(ColumnDef(id, ColumnType.Text))
        baseBinding.p(ColumnDef(content, ColumnType.Text))
        baseBinding.p(ColumnDef(chatId, ColumnType.Text))
        baseBinding.p(ColumnDef(count, ColumnType.Integer))
    }

    override fun baseBinding(): Binding = baseBinding

    override fun bindingType(): Class<SearchConversationDto> = SearchConversationDto::class.java

    override fun isAutoIncrement(`object`: SearchConversationDto): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: SearchConversationDto, lastInsertRowId: Long) {
    }

    override fun <R : SearchConversationDto> extractObject(
        fields: Array<ColumnField<SearchConversationDto>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        // Column i of the result fills the property chosen by col.index. With fields taken from
        // allFields, i is always the field number minus one, so count comes from column 3 through
        // getInt.
        val newInstance = cls.newInstance()
        var i = 0
        for (col in fields){
            when(col.index){
                1 ->{
                    // Read without a Null check, unlike content below.
                    newInstance?.id = preparedStatement.getText(i)
                }
                2 -> {
                    // A Null content column is skipped, which leaves the property at whatever the
                    // constructor set.
                    if (preparedStatement.O(i) != ColumnType.Null) {
                        newInstance?.content = preparedStatement.getText(i)
                    }
                }
                3 -> {
                    newInstance?.chatId = preparedStatement.getText(i)
                }
                4 -> {
                    newInstance?.count = preparedStatement.getInt(i)
                }
            }
            i++
        }
        return newInstance!!
    }
    override fun bindField(
        `object`: SearchConversationDto,
        field: ColumnField<SearchConversationDto>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {

        when(field.index){
            1 -> {

                // id and chatId go to E as they are, with no null branch.
                preparedStatement.E(index, `object`.id)
            }
            2 -> {
                if (null != `object`.content) {
                    preparedStatement.E(index, `object`.content)
                } else {
                    preparedStatement.Y1(index)
                }
            }
            3 -> {
                preparedStatement.E(index, `object`.chatId)

            }
            4 -> {
                // r takes the value first and the parameter index second, the reverse of E.
                preparedStatement.r(`object`.count, index)
            }
        }
    }
    @JvmStatic
    fun allFields(): Array<ColumnField<SearchConversationDto>>{
        return arrayOf(
            id,
            content,
            chatId,
            count,
        )
    }
    open fun allBindingFields()= allFields()
}
