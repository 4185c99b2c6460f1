/*
 * Searches conversations whose matching message ids sit in the temp table temp_ids4 and hands the
 * callback one result per chat. It prepares the temp table, runs a step with the contacts map, and
 * queries message, user_metadata, contact and group_metadata through SearchQueryHelper.queryMain.
 * It then post-processes each row.
 */
package com.belvivia.moss.sdk.repo.search;

import androidx.camera.core.impl.SwitchingCallback;

import com.belvivia.moss.sdk.model.dto.DBSearchConversionResultDto;
import com.belvivia.moss.sdk.model.dto.SearchConversationDto;
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto;
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils;
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SearchConversationsAction implements Function0 {
    public final /* synthetic */ Long limit;
    public final /* synthetic */ String chatId;
    public final /* synthetic */ String keyword;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ Map contentsByChatId;

    public /* synthetic */ SearchConversationsAction(Long l, String str, String str2, Function1 function1, Map map) {
        this.limit = l;
        this.chatId = str;
        this.keyword = str2;
        this.callback = function1;
        this.contentsByChatId = map;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Long l = this.limit;
        String str = this.chatId;
        String key = this.keyword;
        Function1 callback = this.callback;
        Map contacts = this.contentsByChatId;
        DB.getDb().q("CREATE TEMP TABLE IF NOT EXISTS temp_ids4 (id TEXT,chat_id TEXT,count INTEGER)");
        // The table is emptied on every call so rows left over from an earlier search cannot join
        // into this one.
        DB.getDb().q("DELETE FROM  temp_ids4");
        DB.getDb().u(new SwitchingCallback(contacts, 14));
        // A limit of 20 becomes "LIMIT 20"; a null limit adds nothing, so every grouped chat comes
        // back.
        String strB = l != null ? "LIMIT " + l.longValue() : "";
        // Single quotes are doubled so the id stays inside the SQL string literal.
        String str2 = (str == null || str.length() == 0) ? "" : "AND (gm.id = '" + str.replace("'", "''") + "' OR c.pubkey = '" + str.replace("'", "''") + "') ";
        // Rows are grouped per chat id, newest first. room_type is PRIVATE_GROUP when a group
        // matched and PRIVATE otherwise. name prefers a non-empty group remark, then the group
        // name, then the user's name. A chat id of "ab" adds AND (gm.id = 'ab' OR c.pubkey = 'ab')
        // before GROUP BY.
        ArrayList arrayListQueryMain = SearchQueryHelper.queryMain("SELECT m.id,ti.count,m.plaintext,m.type AS msg_type,m.chat_id,m.created_at,CASE WHEN gm.id IS NOT NULL THEN " + ConversationRoomType.PRIVATE_GROUP.getValue() + " ELSE " + ConversationRoomType.PRIVATE.getValue() + " END AS room_type,c.pubkey,CASE WHEN gm.name IS NOT NULL THEN CASE WHEN gm.remark != '' THEN gm.remark ELSE gm.name END ELSE um.name END AS name,um.display_name,CASE WHEN um.picture IS NOT NULL THEN um.picture ELSE gm.picture END AS picture,c.type,um.alias,c.name_latin" + " FROM temp_ids4 AS ti LEFT JOIN message AS m ON ti.id = m.id LEFT JOIN user_metadata AS um ON um.pubkey = m.chat_id LEFT JOIN contact AS c ON c.pubkey = um.pubkey LEFT JOIN group_metadata AS gm ON gm.id = m.chat_id" + " WHERE um.pubkey = m.chat_id OR gm.id = m.chat_id " + str2 + "GROUP BY ti.chat_id ORDER BY m.created_at DESC " + strB, DBSearchConversionResultDto.allFields());
        // The keyword is split into code points once, outside the loop, and reused for every row.
        ArrayList listSplitCodePoints = ConversationSearch.INSTANCE.splitCodePoints(key);
        Iterator it = arrayListQueryMain.iterator();
        while (it.hasNext()) {
            SearchConversionResultDto searchConversionResultDto = (SearchConversionResultDto) it.next();
            SearchConversationDto searchConversationDto = (SearchConversationDto) contacts.get(searchConversionResultDto.getChatId());
            // Highlighting happens only when the map has an entry for the row's chat id and the
            // count is exactly 1; otherwise plaintext keeps the text from the query.
            if (searchConversationDto != null && searchConversionResultDto.getCount() == 1) {
                searchConversionResultDto.setPlaintext(ConversationSearch.INSTANCE.highlightMatch(searchConversationDto.getContent(), listSplitCodePoints));
            }
            String name = searchConversionResultDto.getName();
            // The short key from the chat id becomes the name only when name, display name and
            // alias are all null or empty.
            if ((name == null || name.length() == 0) && ((name = searchConversionResultDto.getDisplayName()) == null || name.length() == 0)) {
                name = searchConversionResultDto.getAlias();
                if (name == null || name.length() == 0) {
                    searchConversionResultDto.setName(EncodingUtils.INSTANCE.pubkeyShortKey(searchConversionResultDto.getChatId()));
                }
            }
        }
        callback.invoke(arrayListQueryMain);
        return Unit.INSTANCE;
    }
}
