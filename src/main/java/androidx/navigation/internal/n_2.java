package androidx.navigation.internal;

import androidx.compose.runtime.g0_2;
import androidx.navigation.z0_2;

import com.belvivia.moss.base.manager.MessageHandlerKt;
import com.belvivia.moss.sdk.model.dto.ContactItemDto;
import com.belvivia.moss.sdk.model.dto.DBContactItemDto;
import com.belvivia.moss.sdk.model.dto.DBGroupContactItemDto;
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto;
import com.belvivia.moss.sdk.model.schema.Contact;
import com.belvivia.moss.sdk.model.schema.ContactRelationship;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.DBSearchContact;
import com.belvivia.moss.sdk.model.schema.DBSearchConversation;
import com.belvivia.moss.sdk.model.schema.DBSearchPyContact;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.model.schema.SearchContact;
import com.belvivia.moss.sdk.model.schema.SearchPyContact;
import com.belvivia.moss.sdk.nostr.model.FriendType;
import com.belvivia.moss.sdk.nostr.model.GroupMemberRole;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.PubkeyIndexComparatorTwo;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper;
import com.tencent.wcdb.winq.ExpressionOperable;

import app.repo.BaseRepo;
import app.repo.ContactRelationshipRepository;
import app.repo.ContactRepo;
import data.GroupMemberRepo;

import f6.SkewHeaderHelper;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.collections.i2_2;

import unnamed.SqlBuilder;

/**
 * Each instance runs one action, picked by case id a; b is the only string input for every case.
 */
public final class n_2 implements Function0 {

  public final int a;

  public final String b;


  public n_2(String str, int i) {
    this.a = i;
    this.b = str;
  }

  /**
   * The third argument is ignored; only the case id and the string are kept.
   */
  public n_2(int i, String str, Object obj) {
    this.a = i;
    this.b = str;
  }

  @Override
  public final Object invoke() {
    List result = null;
    Unit unit = Unit.INSTANCE;
    switch (a) {
    case 0:
      // Only field a of the builder is set; b and c keep the builder's initial values.
      z0_2.a_2 navRequestBuilder = new z0_2.a_2();
      navRequestBuilder.a = this.b;
      return new z0_2(navRequestBuilder.a, navRequestBuilder.b, navRequestBuilder.c);
    case 1:
      // Cases 1 to 10 and case 16 only build message text, and b is appended without escaping.
      return SqlBuilder.concatPair("failed to write refreshed token back to disk at ", this.b);
    case 2:
      return SqlBuilder.concatPair("failed to write refreshed token back to disk at ", this.b);
    case 3:
      return SqlBuilder.concatPair("Chunk trailer string to sign:\n", this.b);
    case 4:
      return SqlBuilder.concatPair("Calculated chunk signature: ", this.b);
    case 5:
      return SqlBuilder.concatPair("String to sign:\n", this.b);
    case 6:
      return SqlBuilder.concatPair("Calculated signature: ", this.b);
    case 7:
      return SqlBuilder.concatPair("Chunk string to sign:\n", this.b);
    case 8:
      return SqlBuilder.concatPair("Calculated chunk signature: ", this.b);
    case 9:
      return SqlBuilder.concatPair("HttpRequest:\n", this.b);
    case 10:
      return SqlBuilder.concatPair("HttpResponse:\n", this.b);
    case 11:
      kotlinx.coroutines.internal.g_2 scope = MessageHandlerKt.scope;
      ContactRelationshipRepository contactRelationshipRepositorys = ContactRelationshipRepository.INSTANCE;
      // If the list is null, the loop is skipped and the case still returns Unit.
      Iterable contactRelationships = (List) BaseRepo.runSafely(new g0_2(24, contactRelationshipRepositorys, this.b));
      if (contactRelationships != null) {
        Iterator relationshipIterator = contactRelationships.iterator();
        while (relationshipIterator.hasNext()) {
          ContactRelationship relationship = (ContactRelationship) relationshipIterator.next();
          ContactItemDto        queryContactItem = ContactRepo.INSTANCE.queryContactItem(relationship.getSourceKey());
          String                      pubkey;
          if (queryContactItem != null) {
            pubkey = queryContactItem.getPubkey();
          } else {
            pubkey = null;
          }
          // A new MOSS contact is saved only when the source key has no contact item, or its item
          // has a null pubkey.
          if (pubkey == null) {
            Contact contact = new Contact();
            contact.setPubkey(relationship.getSourceKey());
            contact.setType(FriendType.MOSS.getValue());
            ContactRepo.INSTANCE.saveContact(contact);
          }
        }
      }
      return unit;
    case 12:

      com.tencent.wcdb.core.a_2 searchDb = DB.getSearchDb();
      ExpressionOperable groupId = DBSearchContact.groupId;
      ExpressionOperable condition = groupId.E(this.b);
      ExpressionOperable type = DBSearchContact.type;
      // Type 3 rows for the group are deleted from search_contact and search_contact_py together,
      // so the two tables stay aligned.
      searchDb.x("search_contact", condition.q(type.z(3)));
      DB.getSearchDb().x("search_contact_py", groupId.E(this.b).q(type.z(3)));
      return unit;
    case 13:
      // The query is escaped before it goes into the MATCH literal, and the trailing * makes it a
      // prefix search; rows are ordered by bm25 rank.
      List queryBackup = SearchQueryHelper.queryBackup(SqlBuilder.concatTriple("SELECT * FROM search_contact WHERE group_id IS NOT NULL AND type = 2 AND search_contact MATCH '", escapeSqlLiteral(this.b), "*' ORDER BY bm25(search_contact)"), DBSearchContact.INSTANCE.allBindingFields());
      List queryBackup2 = SearchQueryHelper.queryBackup(SqlBuilder.concatTriple("SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE group_id IS NOT NULL AND type = 2 AND search_contact_py MATCH '", escapeSqlLiteral(this.b), "*' ORDER BY bm25(search_contact_py)"), DBSearchPyContact.INSTANCE.allBindingFields());


      // Each group id is wrapped in single quotes so it can be spliced into the IN lists below.
      ArrayList      quotedGroupIds = new ArrayList<>(kotlin.collections.z0_2.t(queryBackup, 10));
      Iterator          groupIterator = queryBackup.iterator();
      while (groupIterator.hasNext()) {
        quotedGroupIds.add("'" + ((SearchContact) groupIterator.next()).getGroupId() + "'");
      }

      List groupIds = kotlin.collections.z0_2.C0(quotedGroupIds);


      ArrayList      quotedPyGroupIds = new ArrayList<>(kotlin.collections.z0_2.t(queryBackup2, 10));
      Iterator          pyGroupIterator = queryBackup2.iterator();
      while (pyGroupIterator.hasNext()) {
        quotedPyGroupIds.add("'" + ((SearchPyContact) pyGroupIterator.next()).getGroupId() + "'");
      }
      // Ids from both tables are merged here, so an id found in both can appear twice at this
      // point.
      groupIds.addAll(kotlin.collections.z0_2.C0(quotedPyGroupIds));

      // When neither table matches, the method returns null rather than an empty list.
      if (!groupIds.isEmpty()) {

        // For example, ids g1 and g2 give 'g1','g2', and this string is reused in all three IN
        // clauses below.
        String joinedIds = kotlin.collections.z0_2.L(kotlin.collections.z0_2.E0(groupIds), ",", null, null, null, 62);

        // The name column prefers the group's remark and falls back to its name when the remark is
        // empty.
        String sql  = "SELECT gm.alias AS group_alias,CASE WHEN gmd.id IS NULL THEN um.pubkey ELSE gmd.id END AS pubkey,CASE WHEN gmd.remark != '' THEN gmd.remark ELSE gmd.name END AS name,um.name AS display_name,CASE WHEN gmd.id IS NULL THEN um.picture ELSE gmd.picture END AS picture,c.type,um.alias,c.name_latin FROM user_metadata AS um LEFT JOIN contact AS c ON c.pubkey = um.pubkey LEFT JOIN group_member AS gm ON gm.pubkey = um.pubkey LEFT JOIN group_metadata AS gmd ON gmd.id IN (" + joinedIds + ") AND gmd.save_to_contacts = 1  WHERE um.pubkey IN (" + joinedIds + ")" + SqlBuilder.concatTriple("OR gmd.id IN (", joinedIds, ") GROUP BY gmd.id");

        List<GroupContactItemDto> queryMain = SearchQueryHelper.queryMain(sql, DBGroupContactItemDto.allFields());

        // Search results keyed by group id; group rows carry the group id in their pubkey column
        int capacity = i2_2.g(kotlin.collections.z0_2.t(queryBackup, 10));
        // If group ids repeat, the last search row wins because put overwrites.
        Map groupIdMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object o : queryBackup) {
          groupIdMap.put(((SearchContact) o).getGroupId(), o);
        }
        Map searchContactMap = i2_2.q(groupIdMap);
        int pyCapacity = i2_2.g(kotlin.collections.z0_2.t(queryBackup2, 10));
        Map pyGroupIdMap = new LinkedHashMap<>(pyCapacity < 16 ? 16 : pyCapacity);
        for (Object o : queryBackup2) {
          pyGroupIdMap.put(((SearchPyContact) o).getGroupId(), o);
        }
        Map searchPyContactMap = i2_2.q(pyGroupIdMap);

        List splitCodePoints = SearchContactRepo.splitCodePoints(this.b);
        Iterator<GroupContactItemDto> itemIterator = queryMain.iterator();
        while (itemIterator.hasNext()) {
          GroupContactItemDto item = itemIterator.next();

          // A plain-table hit highlights the name in place and blanks the other name fields, so
          // only the name is shown.
          SearchContact searchContact = (SearchContact) searchContactMap.get(item.getPubkey());
          if (searchContact != null) {
            item.setName(SearchContactRepo.highlightMatches(item.getName(), splitCodePoints));
            item.setDisplayName("");
            item.setAlias("");
            item.setGroupAlias("");
          }
          // This runs after the plain match, so when both tables hit, the py snippet name, already
          // holding font tags, replaces the highlighted one.
          SearchContact searchPyContact = (SearchPyContact) searchPyContactMap.get(item.getPubkey());
          if (searchPyContact != null) {
            item.setName(searchPyContact.getName());
            item.setDisplayName("");
            item.setAlias("");
            item.setGroupAlias("");
          }
          // Every returned row is typed GROUP, whichever join supplied it.
          item.setType(FriendType.GROUP.getValue());
        }

        // The final order comes from a comparator over the py results map, not from the bm25 order
        // of the plain table.
        PubkeyIndexComparatorTwo pubkeyIndexComparatorTwo = new PubkeyIndexComparatorTwo<>(searchPyContactMap);
        List mutableList = kotlin.collections.z0_2.r0(queryMain, pubkeyIndexComparatorTwo);

        result = mutableList;
      }
      return result;
    case 14:
      // This deletes by message row id, while case 15 deletes every row of a chat.
      DB.getSearchDb().x("search_message", DBSearchConversation.id.E(this.b));
      return unit;
    case 15:
      DB.getSearchDb().x("search_message", DBSearchConversation.chatId.E(this.b));
      return unit;
    case 16:
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SkewHeaderHelper.fieldUpdater;
      return SqlBuilder.concatTriple("Service returned malformed \"Date\" header value \"", this.b, "\", skipping skew calculation");
    case 17:
      ContactRepo contactRepo = ContactRepo.INSTANCE;
      // The pubkey is escaped before it is quoted into the WHERE clause, and at most one contact
      // item is returned.
      return (ContactItemDto) BaseRepo.queryObject(SqlBuilder.concatTriple("SELECT um.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM user_metadata AS um LEFT JOIN contact AS c ON c.pubkey = um.pubkey WHERE um.pubkey = '", escapeSqlLiteral(this.b), "' "), DBContactItemDto.allFields());
    default:
      GroupMemberRepo groupMemberRepo = GroupMemberRepo.INSTANCE;
      // This selects the group_member row whose id equals b and whose role is OWNER.
      return (GroupMember) DB.getDb().L(DBGroupMember.INSTANCE.allBindingFields(), "group_member", DBGroupMember.id.E(this.b).q(DBGroupMember.role.z(GroupMemberRole.OWNER.getValue())));
    }
  }

  // Doubles single quotes so the value cannot end the SQL string literal it is placed in
  private static String escapeSqlLiteral(String value) {
    // For example, it's becomes it''s, and null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }
}
