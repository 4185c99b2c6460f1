/*
 * Runs one database action chosen by the int a, with the string b as its key, and returns the
 * result as a Function0. Selector 13 runs full-text prefix searches over the two contact search
 * tables and collects the matching group ids. It then loads those groups from the main tables,
 * rewrites their text fields and sorts them. Selectors 12, 14 and 15 pass conditions built from b
 * to x on search tables and return Unit; 17 and the default branch each return one row; 0 to 11
 * and 16 throw UnsupportedOperationException.
 */
package androidx.navigation.internal;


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


import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;


public final class KeyedDbTask implements Function0 {

  /**
   * Picks the branch of invoke: 0 to 17 have their own cases and any other value, negatives
   * included, takes the default branch.
   */
  public final int a;

  public final String b;


  public KeyedDbTask(String str, int i) {
    this.a = i;
    this.b = str;
  }

  public KeyedDbTask(int i, String str, Object obj) {
    this.a = i;
    this.b = str;
  }

  @Override
  public final Object invoke() {
    // Stays null for selector 13 when neither search finds a group id, so that case can return
    // null rather than an empty list.
    List result = null;
    Unit unit = Unit.INSTANCE;
    switch (a) {
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
      throw new UnsupportedOperationException();
    case 12:

      // The same groupId-and-type condition built from b goes to both contact search tables, so
      // the two are handled alike for that group.
      com.tencent.wcdb.core.HandleORMOperation searchDb = DB.getSearchDb();
      ExpressionOperable groupId = DBSearchContact.groupId;
      ExpressionOperable condition = groupId.E(this.b);
      ExpressionOperable type = DBSearchContact.type;
      searchDb.x("search_contact", condition.q(type.z(3)));
      DB.getSearchDb().x("search_contact_py", groupId.E(this.b).q(type.z(3)));
      return unit;
    case 13:
      // The trailing * makes this a prefix match, so any token starting with b counts; rows need a
      // group id and type 2, ranked by bm25.
      List queryBackup = SearchQueryHelper.queryBackup("SELECT * FROM search_contact WHERE group_id IS NOT NULL AND type = 2 AND search_contact MATCH '" + escapeSqlLiteral(this.b) + "*' ORDER BY bm25(search_contact)", DBSearchContact.INSTANCE.allBindingFields());
      // The second query returns snippet text for name, alias and group_alias, wrapping matched
      // terms in font color tags and cutting long fields to 16 tokens.
      List queryBackup2 = SearchQueryHelper.queryBackup("SELECT id,snippet(search_contact_py, 1, '<font color=\"#D54941\">', '</font>', '...', 16) AS name,snippet(search_contact_py, 2, '<font color=\"#D54941\">', '</font>', '...', 16) AS alias,snippet(search_contact_py, 3, '<font color=\"#D54941\">', '</font>', '...', 16) AS group_alias,group_id,type FROM search_contact_py WHERE group_id IS NOT NULL AND type = 2 AND search_contact_py MATCH '" + escapeSqlLiteral(this.b) + "*' ORDER BY bm25(search_contact_py)", DBSearchPyContact.INSTANCE.allBindingFields());


      // Group ids are wrapped in single quotes so the joined list can go straight into the IN
      // clauses below.
      ArrayList      quotedGroupIds = new ArrayList<>(queryBackup.size());
      Iterator          groupIterator = queryBackup.iterator();
      while (groupIterator.hasNext()) {
        quotedGroupIds.add("'" + ((SearchContact) groupIterator.next()).getGroupId() + "'");
      }

      List groupIds = new ArrayList<>(quotedGroupIds);


      ArrayList      quotedPyGroupIds = new ArrayList<>(queryBackup2.size());
      Iterator          pyGroupIterator = queryBackup2.iterator();
      while (pyGroupIterator.hasNext()) {
        quotedPyGroupIds.add("'" + ((SearchPyContact) pyGroupIterator.next()).getGroupId() + "'");
      }
      groupIds.addAll(quotedPyGroupIds);

      if (!groupIds.isEmpty()) {

        // LinkedHashSet drops repeats but keeps first-seen order, e.g. 'g1','g2' from the first
        // search plus 'g2' from the second join to 'g1','g2'.
        String joinedIds = String.join(",", new java.util.LinkedHashSet<String>(groupIds));

        // The id list picks group_metadata rows with save_to_contacts set and filters user or
        // group rows; GROUP BY gmd.id folds the joins to one row per group.
        String sql  = "SELECT gm.alias AS group_alias,CASE WHEN gmd.id IS NULL THEN um.pubkey ELSE gmd.id END AS pubkey,CASE WHEN gmd.remark != '' THEN gmd.remark ELSE gmd.name END AS name,um.name AS display_name,CASE WHEN gmd.id IS NULL THEN um.picture ELSE gmd.picture END AS picture,c.type,um.alias,c.name_latin FROM user_metadata AS um LEFT JOIN contact AS c ON c.pubkey = um.pubkey LEFT JOIN group_member AS gm ON gm.pubkey = um.pubkey LEFT JOIN group_metadata AS gmd ON gmd.id IN (" + joinedIds + ") AND gmd.save_to_contacts = 1  WHERE um.pubkey IN (" + joinedIds + ")" + "OR gmd.id IN (" + joinedIds + ") GROUP BY gmd.id";

        List<GroupContactItemDto> queryMain = SearchQueryHelper.queryMain(sql, DBGroupContactItemDto.allFields());

        // Search results keyed by group id; group rows carry the group id in their pubkey column
        int capacity = queryBackup.size() * 4 / 3 + 1;
        // Sized for about three-quarter load with a floor of 16: 3 results give 3*4/3+1 = 5,
        // raised to 16, while 24 results give 33.
        Map groupIdMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object o : queryBackup) {
          groupIdMap.put(((SearchContact) o).getGroupId(), o);
        }
        Map searchContactMap = groupIdMap;
        int pyCapacity = queryBackup2.size() * 4 / 3 + 1;
        Map pyGroupIdMap = new LinkedHashMap<>(pyCapacity < 16 ? 16 : pyCapacity);
        for (Object o : queryBackup2) {
          pyGroupIdMap.put(((SearchPyContact) o).getGroupId(), o);
        }
        Map searchPyContactMap = pyGroupIdMap;

        ArrayList<String> splitCodePoints = SearchContactRepo.INSTANCE.splitCodePoints(this.b);
        Iterator<GroupContactItemDto> itemIterator = queryMain.iterator();
        while (itemIterator.hasNext()) {
          GroupContactItemDto item = itemIterator.next();

          SearchContact searchContact = (SearchContact) searchContactMap.get(item.getPubkey());
          if (searchContact != null) {
            // A first-search match gets its name highlighted against the code points of b, and its
            // other text fields are blanked.
            item.setName(SearchContactRepo.INSTANCE.highlightMatches(item.getName(), splitCodePoints));
            item.setDisplayName("");
            item.setAlias("");
            item.setGroupAlias("");
          }
          SearchContact searchPyContact = (SearchPyContact) searchPyContactMap.get(item.getPubkey());
          // Checked second, so a group found by both searches ends with the snippet name from the
          // second search.
          if (searchPyContact != null) {
            item.setName(searchPyContact.getName());
            item.setDisplayName("");
            item.setAlias("");
            item.setGroupAlias("");
          }
          // Every row is marked as a group, whether or not either map held it.
          item.setType(FriendType.GROUP.getValue());
        }

        // Sorting works on a copy with a comparator built from the second-search map, leaving
        // queryMain in query order.
        PubkeyIndexComparatorTwo pubkeyIndexComparatorTwo = new PubkeyIndexComparatorTwo(searchPyContactMap);
        List mutableList = new ArrayList<>(queryMain);
        mutableList.sort(pubkeyIndexComparatorTwo);

        result = mutableList;
      }
      return result;
    case 14:
      // Cases 14 and 15 key the search_message condition by conversation id here and by chat id
      // below.
      DB.getSearchDb().x("search_message", DBSearchConversation.id.E(this.b));
      return unit;
    case 15:
      DB.getSearchDb().x("search_message", DBSearchConversation.chatId.E(this.b));
      return unit;
    case 16:
      throw new UnsupportedOperationException();
    case 17:
      // Returns the contact row for pubkey b, with contact columns left-joined when present.
      return (ContactItemDto) BaseRepo.queryObject("SELECT um.pubkey,um.name,um.display_name,um.picture,c.type,um.alias,c.name_latin FROM user_metadata AS um LEFT JOIN contact AS c ON c.pubkey = um.pubkey WHERE um.pubkey = '" + escapeSqlLiteral(this.b) + "' ", DBContactItemDto.allFields());
    default:
      // Asks for the group_member row whose id is b and whose role is owner.
      return (GroupMember) DB.getDb().L(DBGroupMember.INSTANCE.allBindingFields(), "group_member", DBGroupMember.id.E(this.b).q(DBGroupMember.role.z(GroupMemberRole.OWNER.getValue())));
    }
  }

  // Doubles single quotes so the value cannot end the SQL string literal it is placed in
  private static String escapeSqlLiteral(String value) {
    // A null value stays null, and string concatenation then writes it as the text null inside the
    // query.
    return value == null ? null : value.replace("'", "''");
  }
}
