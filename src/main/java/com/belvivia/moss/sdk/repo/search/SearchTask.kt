/*
 * A callable task whose invoke branches on kind; its type fits the block taken by
 * SerialTaskRunner.execute and runSafely. Kind 0 matches type 2 rows carrying a group id in both
 * contact indexes, then loads the matched groups that pubkey belongs to. Kind 1 treats keyword as
 * a group id and pubkey as the search text, returning matching members with highlighted names.
 * Kind 2 hands keyword to the search database as conversation content. Any other kind reads one
 * group_member row, so the roles of keyword and pubkey change with kind.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.dto.DBGroupContactItemDto
import com.belvivia.moss.sdk.model.dto.DBGroupMemberDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.DBSearchConversation
import com.belvivia.moss.sdk.model.schema.DBSearchPyContact
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.model.schema.SearchConversation
import com.belvivia.moss.sdk.model.schema.SearchPyContact
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.repo.DB

class SearchTask(val keyword: String, val pubkey: String, val kind: Int) : () -> Any? {

  /**
   * The extra argument is ignored; this constructor only forwards the other three.
   */
  constructor(keyword: String, any: Any?, pubkey: String, kind: Int) : this(keyword, pubkey, kind)

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        // Both indexes rank hits by bm25, and the trailing * turns the keyword into a prefix
        // match.
        val originList =
            SearchQueryHelper.queryBackup(
                "SELECT * FROM search_contact WHERE group_id IS NOT NULL AND type = 2 AND search_contact MATCH '${keyword.replace("'", "''")}*' ORDER BY bm25(search_contact)",
                DBSearchContact.allBindingFields()
            ) as ArrayList<SearchContact>
        // The pinyin index returns snippets of name, alias and group alias of up to 16 tokens,
        // with matches already wrapped in font tags and ... marking cuts.
        val latinOriginList =
            SearchQueryHelper.queryBackup(
                "SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE group_id IS NOT NULL AND type = 2 AND search_contact_py MATCH '${keyword.replace("'", "''")}*' ORDER BY bm25(search_contact_py)",
                DBSearchPyContact.allBindingFields()
            ) as ArrayList<SearchPyContact>
        // Keyed by group id. When two rows share a group id, the later row wins.
        val originMap = originList.associateBy { it.groupId }
        val usersMap = originMap.toMutableMap()
        val ids = mutableSetOf<String>()
        // Ids are quoted with single quotes doubled for the IN lists below. The set merges ids
        // found by both indexes without duplicates.
        ids.addAll(originList.map { "'${it.groupId?.replace("'", "''")}'" })
        val latinOriginMap = latinOriginList.associateBy { it.groupId }
        val latinUsersMap = latinOriginMap.toMutableMap()
        ids.addAll(latinOriginList.map { "'${it.groupId?.replace("'", "''")}'" })
        // With no hit in either index, the result is null and the main database is not queried.
        if (ids.isEmpty()) {
          return null
        }
        // The LEFT JOIN together with gmr.pubkey IS NOT NULL keeps only groups that pubkey is a
        // member of. Each group must also be saved to contacts and not disbanded. count is the
        // group's total member rows, and remark is selected into several columns.
        val users =
            SearchQueryHelper.queryMain(
                "SELECT (SELECT COUNT(*) FROM group_member WHERE id = gmd.id) AS count,gmd.id,gmd.name,gmd.remark,gmd.picture,'${FriendType.GROUP.value}',gmd.remark,gmd.remark,gmd.remark " +
                    "FROM group_metadata AS gmd " +
                    "LEFT JOIN group_member AS gmr ON gmr.id IN (${ids.joinToString(",")}) AND gmr.id = gmd.id AND gmr.pubkey = '${pubkey.replace("'", "''")}' " +
                    "WHERE gmd.id IN (${ids.joinToString(",")}) AND gmd.save_to_contacts = 1 AND gmd.disbanded = 0 AND gmr.pubkey IS NOT NULL " +
                    "ORDER BY gmd.created_at DESC",
                DBGroupContactItemDto.allFields()) as ArrayList<GroupContactItemDto>
        val points = SearchContactRepo.splitCodePoints(keyword)
        for (user in users) {
          // usersMap is keyed by group id, so this lookup relies on user.pubkey carrying gmd.id.
          if (usersMap[user.pubkey] != null) {
            // A plain-index hit gets its name highlighted in code with the keyword's code points,
            // and its alias fields are cleared.
            user.name = SearchContactRepo.highlightMatches(user.name, points)
            user.displayName = ""
            user.alias = ""
            user.groupAlias = ""
          }
          // A pinyin hit then replaces the name with its tagged snippet, so it wins over the
          // highlighting above.
          val contact = latinUsersMap[user.pubkey]
          if (contact != null) {
            user.name = contact.name
            user.displayName = ""
            user.alias = ""
            user.groupAlias = ""
          }
          user.type = FriendType.GROUP.value
        }
        return users.sortedWith(MapOrderComparator(latinUsersMap as Map<String, Any>))
      }
      // Here keyword is the group id and pubkey is the search text, both applied to type 3 rows.
      1 -> {
        val originList =
            SearchQueryHelper.queryBackup(
                "SELECT * FROM search_contact WHERE type = 3 AND group_id = '${keyword.replace("'", "''")}' AND search_contact MATCH '${pubkey.replace("'", "''")}*' ORDER BY bm25(search_contact)",
                DBSearchContact.allBindingFields()
            ) as ArrayList<SearchContact>
        val latinOriginList =
            SearchQueryHelper.queryBackup(
                "SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE type = 3 AND group_id = '${keyword.replace("'", "''")}' AND search_contact_py MATCH '${pubkey.replace("'", "''")}*' ORDER BY bm25(search_contact_py)",
                DBSearchPyContact.allBindingFields()
            ) as ArrayList<SearchPyContact>
        // Members are loaded only when at least one index matched; otherwise the result is null.
        if (originList.isNotEmpty() || latinOriginList.isNotEmpty()) {
          // name takes the first non-empty value among user alias, member alias and display name,
          // then falls back to name. Members are ordered by role, highest first.
          val users =
              SearchQueryHelper.queryMain(
                  "SELECT gmr.pubkey,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS name,um.picture,gmr.role,gmr.name_latin FROM group_member AS gmr LEFT JOIN user_metadata AS um ON um.pubkey = gmr.pubkey WHERE gmr.id = '${keyword.replace("'", "''")}' ORDER BY gmr.role DESC",
                  DBGroupMemberDto.allBindingFields()) as ArrayList<GroupMemberDto>
          val points = SearchContactRepo.splitCodePoints(pubkey)
          val newTeamMembers = arrayListOf<GroupMemberDto>()
          for (user in originList) {
            // An index hit with no member row in this group is skipped.
            val contact = users.firstOrNull { it.pubkey == user.id }
            if (contact != null) {
              contact.name = SearchContactRepo.highlightMatches(user.name, points)
              // 别名优先，其次群别名，都为空时用空串
              val rawAlias = user.alias?.takeIf { it.isNotEmpty() }
                  ?: user.groupAlias?.takeIf { it.isNotEmpty() }
                  ?: ""
              // An alias that already contains tags is kept as is, so it is not wrapped a second
              // time.
              contact.nameLatin = if (SearchContactRepo.hasHtmlTags(rawAlias)) {
                rawAlias
              } else {
                SearchContactRepo.highlightMatches(rawAlias, points)
              }
              newTeamMembers.add(contact)
            }
          }
          // This loop reuses the same member objects, so a member hit by both indexes ends up with
          // the pinyin name and alias.
          for (user in latinOriginList) {
            val contact = users.firstOrNull { it.pubkey == user.id }
            if (contact != null) {
              contact.name = user.name
              val rawAlias = user.alias?.takeIf { it.isNotEmpty() }
                  ?: user.groupAlias?.takeIf { it.isNotEmpty() }
                  ?: ""
              contact.nameLatin = if (SearchContactRepo.hasHtmlTags(rawAlias)) {
                rawAlias
              } else {
                SearchContactRepo.highlightMatches(rawAlias, points)
              }
              newTeamMembers.add(contact)
            }
          }
          // distinctBy keeps the first entry for each pubkey. A member found by both indexes stays
          // at its plain-index position but shows the values set in the second loop.
          return newTeamMembers.distinctBy { it.pubkey }
        } else {
          return null
        }
      }
      // Builds a SearchConversation holding keyword as content. It passes that to DB.searchDb.c0
      // together with the content column, the search_message table and a condition made from id
      // and pubkey.
      2 -> {
        val search = SearchConversation()
        search.content = keyword
        DB.searchDb.c0(
            search,
            DBSearchConversation.content,
            "search_message",
            DBSearchConversation.id.E(pubkey),
        )
        return Unit
      }
      else -> {
        // Reads from group_member with conditions on pubkey, taken from keyword, and on id, taken
        // from pubkey. The cast allows a null result.
        val member =
            DB.db.L(
                DBGroupMember.allBindingFields(),
                "group_member",
                DBGroupMember.pubkey.E(keyword).q(DBGroupMember.id.E(pubkey))
            ) as GroupMember?
        return member
      }
    }
  }

}
