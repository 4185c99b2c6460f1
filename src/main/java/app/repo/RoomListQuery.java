package app.repo;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.dto.DBConversationRoomItemDto;
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType;
import com.belvivia.moss.sdk.nostr.model.MessageType;
import com.belvivia.moss.sdk.nostr.model.TransferStatus;
import com.belvivia.moss.sdk.util.Language;

import kotlin.jvm.functions.Function0;

/**
 * Builds the chat-list query for the user with this pubkey; kind 0 also covers service rooms and
 * pending transfers, other kinds only contacts and joined groups.
 */
public final class RoomListQuery implements Function0 {
    public final
    int kind;
    public final
    ConversationRoomRepo2 repository;
    public final
    String pubkey;

    public RoomListQuery(ConversationRoomRepo2 repository, String pubkey, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.pubkey = pubkey;
    }

    @Override
    public final Object invoke() {
        // escape quotes for the SQL string literals
        String quotedPubkey = String.valueOf(pubkey).replace("'", "''");
        switch (this.kind) {
            case 0:
                ConversationRoomRepo2 repo = ConversationRoomRepo2.INSTANCE;
                App app = MossSdk.app;
                // Pending transfers are looked at only from the last 86400 seconds, one day behind
                // server time.
                long since = MossSdk.getServerTime() - 86400;

                // lasted_message ranks each chat's live messages newest first, with inserted_at
                // breaking created_at ties, so rn = 1 is the latest one; message_count counts
                // unread messages from other senders per chat and sender, skipping greeting hints,
                // recalls and group calls.
                StringBuilder builder = SqlBuilders.startQuery("WITH lasted_message AS ( SELECT m.*,ROW_NUMBER() OVER (PARTITION BY m.chat_id ORDER BY m.created_at DESC,m.inserted_at DESC) AS rn FROM message AS m WHERE m.deleted_at IS NULL ), message_count AS (SELECT m.chat_id,m.pubkey,COUNT(*) AS msg_count FROM message AS m JOIN chat c ON m.chat_id = c.id WHERE m.created_at > c.last_readed_at AND m.deleted_at IS NULL AND m.pubkey != '",
                        quotedPubkey, "' AND m.type != ");
                builder.append(MessageType.GREETING_HINT.getValue())
                        .append(" AND m.type != ").append(MessageType.RECALL.getValue())
                        .append(" AND m.type != ").append(MessageType.GROUP_CALL.getValue()).append(" GROUP BY m.chat_id, m.pubkey)");
                // SELECT TRANS
                builder.append(", trans AS (")
                        .append("SELECT id,chat_id FROM message")
                        .append(" WHERE created_at > ").append(since)
                        .append(" AND type = ").append(MessageType.TRANSFER.getValue())
                        .append(" AND pubkey != '").append(quotedPubkey).append("'")
                        .append(" AND json_valid(extra) = 1")
                        .append(" AND json_extract(extra, '$.status') = '").append(TransferStatus.PENDING.getValue()).append("'")
                        .append(" AND json_valid(plaintext) = 1")
                        .append(" AND json_extract(plaintext, '$.to') = '").append(quotedPubkey).append("'")
                        .append(")");
                // count sums unread messages over senders and falls back to 1 for a room with none
                // counted but marked unread; created_at picks the later of the last message and
                // the latest group apply; plaintext is blanked when the message predates
                // deleted_msg_at.
                builder.append(" SELECT cr.is_mute,cr.is_hide,cr.is_sticky,")
                        .append("CASE WHEN mc.msg_count IS NULL THEN CASE WHEN cr.is_read = 0 THEN 1 ELSE 0 END ELSE SUM(mc.msg_count) END AS count,")
                        .append("cr.type AS chat_type,").append("(gai.latest_apply_at > cr.last_readed_at AND gai.pending_count > 0) AS is_request,")
                        .append("gm.mention_time > cr.last_readed_at AS is_mention,").append("gm.notice_time > cr.last_readed_at AS is_notice,")
                        .append("CASE ")
                        .append("WHEN um.alias IS NULL OR um.alias = '' THEN ")
                        .append("CASE ")
                        .append("WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ")
                        .append("ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END ")
                        .append("END ")
                        .append("ELSE um.alias ")
                        .append("END AS sender_name,").append("trans.id IS NOT NULL AS is_trans,")
                        .append("cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" AND gm.version IS NULL AS is_upgrade,")
                        .append("cr.id,")
                        .append("CASE WHEN lm.created_at IS NULL ")
                        .append("THEN CASE WHEN gai.latest_apply_at > gm.created_at THEN gai.latest_apply_at ELSE gm.created_at END ")
                        .append("ELSE  CASE WHEN gai.latest_apply_at IS NULL THEN lm.created_at WHEN gai.latest_apply_at > lm.created_at THEN gai.latest_apply_at ELSE lm.created_at END ")
                        .append("END AS created_at,")
                        .append("lm.deleted_at,")
                        .append("CASE WHEN lm.created_at < cr.deleted_msg_at THEN '' ELSE lm.plaintext END AS plaintext,")
                        .append("lm.parent_id,")
                        .append("lm.type,")
                        .append("lm.state,")
                        .append("lm.temp_id,")
                        .append("lm.extra,")
                        .append("CASE WHEN cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" THEN gm.picture ")
                        .append("WHEN (cr.type = ").append(ConversationRoomType.TEAM.getValue())
                        .append(" OR cr.type = ").append(ConversationRoomType.OFFICE_ACCOUNT.getValue()).append(") THEN sm.avatar_url ")
                        .append("ELSE um.picture ")
                        .append("END AS user_avatar,")
                        .append("CASE  ")
                        .append("WHEN cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" AND gm.remark != '' THEN gm.remark ")
                        .append("WHEN (cr.type = ").append(ConversationRoomType.TEAM.getValue())
                        .append(" OR cr.type = ").append(ConversationRoomType.OFFICE_ACCOUNT.getValue()).append(") THEN ")
                        .append("CASE ")
                        .append("WHEN sm.name_color IS NOT NULL AND sm.name_color != '' THEN '<font color=\"' || sm.name_color || '\">' || sm.name || '</font>' ")
                        .append("ELSE sm.name ")
                        .append("END ")
                        .append("WHEN cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" THEN gm.name ")
                        .append("ELSE ")
                        .append("CASE WHEN um.alias IS NULL OR um.alias = '' ")
                        .append("THEN CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END ")
                        .append("ELSE um.alias ").append("END  ")
                        .append("END AS user_name,").append("lm.pubkey,")
                        .append("lm.inserted_at,").append("lm.is_disappearing,").append("lm.burn_at,").append("lm.incompatible,")
                        .append("lm.chat_id FROM chat AS cr ")
                        .append("LEFT JOIN lasted_message AS lm ON lm.chat_id = cr.id AND lm.rn = 1 AND (cr.deleted_msg_at IS NULL OR lm.created_at > cr.deleted_msg_at) ")
                        .append("LEFT JOIN user_metadata AS um ON um.pubkey = cr.id OR (um.pubkey = lm.pubkey AND lm.pubkey != '").append(quotedPubkey).append("') ")
                        .append("LEFT JOIN contact AS c ON um.pubkey = c.pubkey ")
                        .append("LEFT JOIN contact_relation_ship AS crs ON crs.target_key = cr.id AND crs.blocked = false AND crs.deleted = false AND crs.source_key = '")
                        .append(quotedPubkey).append("' ")
                        .append("LEFT JOIN message_count AS mc ON lm.chat_id = mc.chat_id ")
                        .append("LEFT JOIN group_metadata AS gm ON gm.id = cr.id ")
                        .append("LEFT JOIN group_apply_info AS gai ON gai.id = cr.id ")
                        .append("LEFT JOIN group_member AS gmr ON gmr.id = cr.id AND gmr.pubkey = um.pubkey ")
                        // SERVER METADATA
                        .append("LEFT JOIN server_metadata AS sm ON sm.id = cr.id AND sm.lang = '").append(Language.Companion.getExportLanguage()).append("' ")
                        // IS_TRANS
                        .append("LEFT JOIN trans ON lm.chat_id = trans.chat_id ")
                        .append("WHERE cr.is_hide = false AND (c.pubkey IS NOT NULL OR gm.id IS NOT NULL OR sm.id IS NOT NULL)")
                        // ROOM CHATTING
                        .append(" AND cr.chatting = true GROUP BY cr.id ORDER BY cr.is_sticky DESC,created_at DESC");
                // GROUP BY cr.id folds the rows that several message_count senders or
                // user_metadata matches add into one row per room.
                return BaseRepo.queryList(
                        builder.toString(), DBConversationRoomItemDto.allFields());
            default:

                // Same two CTEs as kind 0, but without the trans CTE, so is_trans and is_upgrade
                // come back as fixed false.
                StringBuilder builder2 = SqlBuilders.startQuery("WITH lasted_message AS ( SELECT m.*,ROW_NUMBER() OVER (PARTITION BY m.chat_id ORDER BY m.created_at DESC,m.inserted_at DESC) AS rn FROM message AS m WHERE m.deleted_at IS NULL ), message_count AS (SELECT m.chat_id,m.pubkey,COUNT(*) AS msg_count FROM message AS m JOIN chat c ON m.chat_id = c.id WHERE m.created_at > c.last_readed_at AND m.deleted_at IS NULL AND m.pubkey != '",
                        quotedPubkey, "' AND m.type != ");
                // This variant keeps only private-group and user rooms: avatar and name have no
                // service-room case, and burn_at comes from chat_metadata instead of the message.
                builder2.append(MessageType.GREETING_HINT.getValue())
                        .append(" AND m.type != ").append(MessageType.RECALL.getValue())
                        .append(" AND m.type != ").append(MessageType.GROUP_CALL.getValue()).append(" GROUP BY m.chat_id, m.pubkey)")
                        .append(" SELECT cr.is_mute,cr.is_hide,cr.is_sticky,")
                        .append("CASE WHEN mc.msg_count IS NULL THEN CASE WHEN cr.is_read = 0 THEN 1 ELSE 0 END ELSE SUM(mc.msg_count) END AS count,")
                        .append("cr.type AS chat_type,").append("(gai.latest_apply_at > cr.last_readed_at AND gai.pending_count > 0) AS is_request,")
                        .append("gm.mention_time > cr.last_readed_at AS is_mention,").append("gm.notice_time > cr.last_readed_at AS is_notice,")
                        .append("CASE ")
                        .append("WHEN um.alias IS NULL OR um.alias = '' THEN ")
                        .append("CASE ")
                        .append("WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ")
                        .append("ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END ")
                        .append("END ")
                        .append("ELSE um.alias ")
                        .append("END AS sender_name,").append("false,false,")
                        .append("cr.id,")
                        .append("CASE WHEN lm.created_at IS NULL ")
                        .append("THEN CASE WHEN gai.latest_apply_at > gm.created_at THEN gai.latest_apply_at ELSE gm.created_at END ")
                        .append("ELSE  CASE WHEN gai.latest_apply_at IS NULL THEN lm.created_at WHEN gai.latest_apply_at > lm.created_at THEN gai.latest_apply_at ELSE lm.created_at END ")
                        .append("END AS created_at,")
                        .append("lm.deleted_at,")
                        .append("CASE WHEN lm.created_at < cr.deleted_msg_at THEN '' ELSE lm.plaintext END AS plaintext,")
                        .append("lm.parent_id,")
                        .append("lm.type,")
                        .append("lm.state,")
                        .append("lm.temp_id,")
                        .append("lm.extra,")
                        .append("CASE WHEN cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" THEN gm.picture ")
                        .append("ELSE um.picture ")
                        .append("END AS user_avatar,")
                        .append("CASE ")
                        .append("WHEN cr.type = ").append(ConversationRoomType.PRIVATE_GROUP.getValue()).append(" THEN CASE WHEN gm.remark != '' THEN gm.remark ELSE gm.name END ")
                        .append("ELSE ")
                        .append("CASE WHEN um.alias IS NULL OR um.alias = '' ")
                        .append("THEN CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END ")
                        .append("ELSE um.alias ").append("END  ")
                        .append("END AS user_name,").append("lm.pubkey,")
                        .append("lm.inserted_at,").append("lm.is_disappearing,").append("crm.bar_ttl AS burn_at,").append("lm.incompatible,")
                        .append("lm.chat_id FROM chat AS cr ")
                        .append("LEFT JOIN lasted_message AS lm ON lm.chat_id = cr.id AND lm.rn = 1 AND lm.created_at > cr.deleted_msg_at ")
                        .append("LEFT JOIN user_metadata AS um ON um.pubkey = cr.id ")
                        .append("LEFT JOIN chat_metadata AS crm ON crm.id = cr.id ")
                        .append("LEFT JOIN contact AS c ON um.pubkey = c.pubkey ")
                        .append("LEFT JOIN contact_relation_ship AS crs ON crs.target_key = cr.id AND crs.blocked = false AND crs.deleted = false AND crs.source_key = '")
                        .append(quotedPubkey);

                // A group only counts while it is not disbanded and the user is still a member,
                // matched through gmr.pubkey; a user room counts only with a contact row.
                return BaseRepo.queryList(SqlBuilders.appendAll(builder2,
                                "' LEFT JOIN message_count AS mc ON lm.chat_id = mc.chat_id LEFT JOIN group_metadata AS gm ON gm.id = cr.id AND gm.disbanded = 0 LEFT JOIN group_apply_info AS gai ON gai.id = cr.id LEFT JOIN group_member AS gmr ON gmr.id = cr.id AND gmr.pubkey = '",
                                quotedPubkey,
                                "' WHERE cr.is_hide = false AND cr.chatting = true AND ((gm.id IS NOT NULL AND gmr.pubkey IS NOT NULL) OR c.pubkey IS NOT NULL) GROUP BY cr.id ORDER BY cr.is_sticky DESC,created_at DESC"),
                        DBConversationRoomItemDto.allFields());
        }
    }
}
