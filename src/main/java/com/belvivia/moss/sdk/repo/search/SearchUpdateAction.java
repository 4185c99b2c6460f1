/*
 * Runs one of three actions, fixed by the constructor used. Mode 0 updates a contact's type in the
 * search tables, mode 1 updates a chat room's visibility, and mode 2 calls into ProxyIntentAct. A
 * missing contact, or a chat that is no longer active, also queues a SearchIndexCleanupTask on
 * SearchExecutorHolder.executor.
 */
package com.belvivia.moss.sdk.repo.search;

import androidx.core.telecom.SearchIndexCleanupTask;
import androidx.databinding.UiHelpers;

import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.schema.Contact;
import com.belvivia.moss.sdk.model.schema.ConversationRoom;
import com.belvivia.moss.sdk.model.schema.DBConversationRoom;
import com.belvivia.moss.sdk.model.schema.DBSearchContact;
import com.belvivia.moss.sdk.model.schema.SearchContact;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.util.L;
import com.xiaojinzi.component.support.ProxyIntentAct;

import app.repo.ContactRepo;
import app.repo.ConversationRoomRepo2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.orm.ColumnField;

public final /* synthetic */ class SearchUpdateAction implements Function0 {
    public final /* synthetic */ int mode;
    /**
     * Holds the id String in modes 0 and 1 and the ProxyIntentAct in mode 2.
     */
    public final /* synthetic */ Object payload;
    public final /* synthetic */ boolean flag;

    public /* synthetic */ SearchUpdateAction(String str, boolean z) {
        this.mode = 0;
        this.payload = str;
        this.flag = z;
    }

    public /* synthetic */ SearchUpdateAction(boolean z, ProxyIntentAct proxyIntentAct) {
        this.mode = 2;
        this.flag = z;
        this.payload = proxyIntentAct;
    }

    public /* synthetic */ SearchUpdateAction(boolean z, String str, ConversationRoomRepo2 conversationRoomRepo2) {
        this.mode = 1;
        this.flag = z;
        this.payload = str;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        SearchContactRepo searchContactRepo = SearchContactRepo.INSTANCE;
        boolean z = this.flag;
        Object obj = this.payload;
        switch (i) {
            case 0:
                String str = (String) obj;
                SearchContact searchContact = new SearchContact();
                ContactRepo contactRepo = ContactRepo.INSTANCE;
                Contact contactQueryContact = null;
                try {
                    contactQueryContact = contactRepo.queryContact(str);
                } catch (Throwable th) {
                    L.e(th);
                    if (MossSdk.isDebug) {
                        UiHelpers.showError(th, new StringBuilder("DBException: "));
                    }
                }
                if (contactQueryContact != null) {
                    // A flag of true stores type 1 and false stores type 4.
                    searchContact.setType(z ? 1 : 4);
                    // The same object, with only DBSearchContact.type in the column array, is
                    // written to search_contact and search_contact_py under one condition built
                    // from the id and groupId.
                    DB.getSearchDb().g0(searchContact, new ColumnField[]{DBSearchContact.type}, "search_contact", DBSearchContact.id.E(str).q(DBSearchContact.groupId.O()));
                    DB.getSearchDb().g0(searchContact, new ColumnField[]{DBSearchContact.type}, "search_contact_py", DBSearchContact.id.E(str).q(DBSearchContact.groupId.O()));
                } else {
                    SearchIndexCleanupTask searchTask = new SearchIndexCleanupTask(str, null, searchContactRepo, 4);
                    SearchExecutorHolder.executor.execute(searchTask);
                }
                return unit;
            case 1:
                String str2 = (String) obj;
                ConversationRoom conversationRoom = new ConversationRoom();
                // true unhides the chat with hideAt 0; false hides it, stamped with
                // MossSdk.serverTimeSeconds().
                if (z) {
                    conversationRoom.setHide(Boolean.FALSE);
                    conversationRoom.setHideAt(0L);
                } else {
                    conversationRoom.setHide(Boolean.TRUE);
                    conversationRoom.setHideAt(MossSdk.serverTimeSeconds());
                }
                conversationRoom.setChatting(z);
                conversationRoom.setId(str2);
                DB.getDb().g0(conversationRoom, new ColumnField[]{DBConversationRoom.chatting, DBConversationRoom.isHide, DBConversationRoom.hideAt}, "chat", DBConversationRoom.id.E(str2));
                // Leaving a chat (flag false) also queues the cleanup task, with the chat id as
                // both of its first two arguments and 2 as its last.
                if (!conversationRoom.getChatting()) {
                    SearchIndexCleanupTask searchTask2 = new SearchIndexCleanupTask(str2, str2, searchContactRepo, 2);
                    SearchExecutorHolder.executor.execute(searchTask2);
                }
                return unit;
            default:
                // Unlike the other modes, which return Unit, this one returns whatever
                // ProxyIntentAct.u gives for the flag and payload.
                return ProxyIntentAct.u(z, (ProxyIntentAct) obj);
        }
    }
}
