/*
 * Performs one of three jobs on a stored list, chosen by kind. Kind 0 passes the list to z as
 * rumor ids for the group_msg_ext table and returns its ArrayList, or null after any Throwable.
 * Kind 1 inserts the list as search contacts into two search tables in turn. Any other kind reads
 * the list's first element as a KType and returns its classifier.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension;
import com.belvivia.moss.sdk.model.schema.DBSearchContact;
import com.belvivia.moss.sdk.model.schema.SearchContact;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.sdk.util.L;
import com.tencent.wcdb.winq.StatementInsert;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.reflect.KType;

import kotlin.jvm.functions.Function0;

import app.orm.ColumnField;

import app.repo.GroupMessageExtensionRepo;

public final class SearchContactWriter implements Function0 {
    // 0: load message extensions, 1: write search contacts, otherwise: classifier of the first type
    public final int kind;
    public final ArrayList $contacts;

    public SearchContactWriter(int i, ArrayList arrayList) {
        this.kind = i;
        this.$contacts = arrayList;
    }

    public SearchContactWriter(ArrayList arrayList, SearchContactRepo searchContactRepo) {
        this.kind = 1;
        this.$contacts = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ArrayList argRumorIds = this.$contacts;
                GroupMessageExtensionRepo.INSTANCE.getClass();
                ArrayList extensions;
                try {
                    extensions = DB.getDb()
                            .z(DBGroupMessageExtension.allFields(), "group_msg_ext",
                            DBGroupMessageExtension.rumorId.inList(argRumorIds));
                } catch (Throwable th) {
                    // A failure becomes a null result after L.e receives the throwable; when
                    // MossSdk.debug is set, the error also goes to showError with a DBException
                    // prefix.
                    L.e(th);
                    if (MossSdk.debug) {
                        androidx.databinding.UiHelpers.showError(th, new StringBuilder("DBException: "));
                    }
                    extensions = null;
                }
                return extensions;
            case 1:
                com.tencent.wcdb.core.HandleORMOperation searchDb = DB.getSearchDb();
                DBSearchContact searchContact = DBSearchContact.INSTANCE;
                ColumnField<SearchContact>[] allBindingFields = searchContact.allBindingFields();
                com.tencent.wcdb.chaincall.Insert insert = searchDb.prepareInsert();
                ((StatementInsert) insert.statement).insertInto("search_contact");
                // The same list becomes the values of both inserts, so both tables receive
                // identical rows in the same order.
                ArrayList contacts = (ArrayList) (insert.values = this.$contacts);
                insert.fields = allBindingFields;
                StatementInsert statement = (StatementInsert) insert.statement;
                // Columns and bind parameters both come from allBindingFields, one parameter per
                // column, which keeps the value count aligned with the column list.
                statement.columns(allBindingFields);
                statement.valuesWithBindParameters(allBindingFields.length);
                // If this insert throws, the second never runs and the exception leaves invoke.
                insert.execute();
                com.tencent.wcdb.core.HandleORMOperation searchDb2 = DB.getSearchDb();
                ColumnField<SearchContact>[] allBindingFields2 = searchContact.allBindingFields();
                com.tencent.wcdb.chaincall.Insert insert2 = searchDb2.prepareInsert();
                ((StatementInsert) insert2.statement).insertInto("search_contact_py");
                insert2.values = contacts;
                insert2.fields = allBindingFields2;
                StatementInsert statement2 = (StatementInsert) insert2.statement;
                statement2.columns(allBindingFields2);
                statement2.valuesWithBindParameters(allBindingFields2.length);
                insert2.execute();
                return Unit.INSTANCE;
            default:
                // An empty list throws IndexOutOfBoundsException here, and a first element that is
                // not a KType throws ClassCastException.
                return ((KType) this.$contacts.get(0)).getClassifier();
        }
    }
}
