/*
 * Runs one of four jobs picked by kind, reusing three untyped fields whose meaning changes per
 * kind. $ret and $key are cast at invoke time to whatever that job needs, and $timestamp holds a
 * time, a version or an encoded duration. The general constructor takes any kind, while the other
 * two fix kind 3 and kind 1 and order their arguments differently. A value of the wrong type for
 * the chosen kind fails with a ClassCastException only when invoked.
 */
package com.belvivia.moss.base.manager;

import aws.smithy.kotlin.runtime.time.Instant;

import com.belvivia.moss.sdk.model.dto.DBSearchConversionResultDto;
import com.belvivia.moss.sdk.model.dto.SearchConversationDto;
import com.belvivia.moss.sdk.model.dto.SearchConversionResultDto;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils;
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.ConversationComparator;
import com.belvivia.moss.sdk.repo.search.ConversationSearch;
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper;
import com.belvivia.moss.sdk.util.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import app.orm.ColumnField;

import app.kv.NormalKv;
import app.kv.PreferenceStore;

import app.repo.GroupMemberRepo;

public final class MultiTaskAction implements Function0 {
    // 0: commit update time, 1: conversation message search, 2: clock skew message, 3: member version update
    public final int kind;
    public final Comparable $key;
    public final Object $ret;
    public final long $timestamp;

    public MultiTaskAction(Object obj, long j, Comparable obj2, int i) {
        this.kind = i;
        this.$ret = obj;
        this.$timestamp = j;
        this.$key = obj2;
    }

    public MultiTaskAction(String key, long timestamp, GroupMemberRepo repo) {
        this.kind = 3;
        this.$key = key;
        this.$timestamp = timestamp;
        this.$ret = repo;
    }

    /**
     * For searches, the key is the search text and ret is the chat id to search within.
     */
    public MultiTaskAction(String key, String ret, long timestamp) {
        this.kind = 1;
        this.$key = key;
        this.$ret = ret;
        this.$timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RelayTiming2ManagerRef committer = (RelayTiming2ManagerRef) this.$ret;
                // The label appears only in the message; the preference key comes from the
                // committer.
                String label = (String) this.$key;
                NormalKv editor = PreferenceStore.getNormalKv();
                String prefKey = committer.getKey();
                editor.getStore().putLong(prefKey, this.$timestamp);
                L.i("commitUpdateTime write " + label + " " + this.$timestamp);
                return Unit.INSTANCE;
            case 1:
                // The search returns a pair: the matching message ids, and a map from id to the
                // matched conversation entry, which later drives highlighting and ordering.
                Pair pair = ConversationSearch.INSTANCE.searchConversations((String) this.$key, new Pair((String) this.$ret, Long.valueOf(this.$timestamp)));
                Set set = (Set) pair.getFirst();
                Map searchDtoMap = (Map) pair.getSecond();
                List result;
                if (!set.isEmpty()) {
                    // Reloads those messages for the chat, newest first, with a constant count of
                    // 1. room_type is the private-group value when the chat id has group metadata,
                    // otherwise the private value, and a group member alias wins over the user
                    // metadata alias. joinToString with limit -1 never truncates, so the "..."
                    // marker never appears, and single quotes in the chat id are doubled so it
                    // stays one SQL literal.
                    ArrayList<SearchConversionResultDto> searchResult = SearchQueryHelper.queryMain("SELECT m.id,1 AS count,m.plaintext,m.type AS msg_type,m.chat_id,m.created_at,CASE WHEN gm.id IS NOT NULL THEN " + ConversationRoomType.PRIVATE_GROUP.getValue() + " ELSE " + ConversationRoomType.PRIVATE.getValue() + " END AS room_type,c.pubkey,um.name,um.display_name,um.picture,c.type,CASE WHEN gmr.alias IS NOT NULL THEN gmr.alias ELSE um.alias END AS alias,c.name_latin FROM message AS m LEFT JOIN user_metadata AS um ON m.pubkey=um.pubkey LEFT JOIN contact AS c ON um.pubkey = c.pubkey LEFT JOIN group_metadata AS gm ON gm.id = m.chat_id LEFT JOIN group_member AS gmr ON gmr.id = m.chat_id AND gmr.pubkey = um.pubkey WHERE m.id IN (" + CollectionsKt.joinToString(set, ",", "", "", -1, "...", null) + ") AND m.chat_id = '" + String.valueOf((String) this.$ret).replace("'", "''") + "' ORDER BY m.created_at DESC ", DBSearchConversionResultDto.allFields());
                    ArrayList<String> codePoints = ConversationSearch.INSTANCE.splitCodePoints((String) this.$key);
                    for (SearchConversionResultDto searchConversionResultDto : searchResult) {
                        SearchConversationDto searchConversationDto = (SearchConversationDto) searchDtoMap.get(searchConversionResultDto.getId());
                        // With the query's constant count, highlighting depends only on whether
                        // the map has an entry for the id.
                        if (searchConversationDto != null && searchConversionResultDto.getCount() == 1) {
                            searchConversionResultDto.setPlaintext(ConversationSearch.INSTANCE.highlightMatch(searchConversationDto.getContent(), codePoints));
                        }
                        String name = searchConversionResultDto.getName();
                        if (name == null || name.length() == 0) {
                            String displayName = searchConversionResultDto.getDisplayName();
                            if (displayName == null || displayName.length() == 0) {
                                String alias = searchConversionResultDto.getAlias();
                                if (alias == null || alias.length() == 0) {
                                    // Only when name, display name and alias are all null or empty
                                    // does the name fall back to a short form of the chat id, not
                                    // of the sender's pubkey.
                                    searchConversionResultDto.setName(EncodingUtils.INSTANCE.pubkeyShortKey(searchConversionResultDto.getChatId()));
                                }
                            }
                        }
                    }
                    result = CollectionsKt.sortedWith(searchResult, new ConversationComparator(searchDtoMap));
                } else {
                    // An empty match set yields null rather than an empty list, so callers must
                    // check for null.
                    result = null;
                }
                return result;
            case 2:
                Instant clientTime = (Instant) this.$ret;
                Instant serverTime = (Instant) this.$key;
                // The low bit of $timestamp selects the unit: even values are shifted right once
                // and divided by 1000000, while odd values are only shifted. For example, 6000000
                // gives 3000000 / 1000000 = 3 and 7 gives 3, both shown as 3ms.
                return "client clock (" + clientTime + ") is skewed " + ((this.$timestamp & 1) == 0 ? (this.$timestamp >> 1) / 1000000 : this.$timestamp >> 1) + "ms" + " from the server (" + serverTime
                        + "), applying correction";
            default:
                GroupMemberRepo groupMemberRepo = GroupMemberRepo.INSTANCE;
                GroupMember groupMember = new GroupMember();
                groupMember.setId((String) this.$key);
                long memberVer = this.$timestamp;
                groupMember.setMemberVer(memberVer);
                com.tencent.wcdb.core.HandleORMOperation database = DB.getDb();
                ColumnField[] columnFieldArr = {DBGroupMember.memberVer};
                GroupMemberRepo groupMemberRepo2 = (GroupMemberRepo) this.$ret;
                groupMemberRepo2.getClass();
                // g0 receives the partial member, only the memberVer column, the table name and a
                // condition matching that id.
                database.g0(groupMember, columnFieldArr, "group_member", DBGroupMember.id.eq(groupMember.getId()));
                return Unit.INSTANCE;
        }
    }
}
