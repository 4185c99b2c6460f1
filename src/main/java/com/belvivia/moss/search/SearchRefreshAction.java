/*
 * Callback that takes a list of search results, appends it to a shared item list through a
 * SearchVM helper, and then launches an emission of that same list. The host, timestamp, list and
 * query are captured at construction and reused on every invocation.
 */
package com.belvivia.moss.search;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchRefreshAction implements Function1 {
    public final SearchVM host;

    public final long timestamp;

    public final ArrayList items;

    public final String query;

    @Override
    public final Object invoke(Object p0) {
        String query = this.query;
        List results = (List) p0;
        SearchVM host = this.host;
        long timestamp = this.timestamp;
        ArrayList items = this.items;
        // Runs before the launch below, so the emission gets the list after these results are
        // appended to it.
        SearchVM.appendSearchResults(host, results, timestamp, items, query);
        new EmitConversationSuccessAlt(host, items).launch();
        return Unit.INSTANCE;
    }

    public SearchRefreshAction(SearchVM host, long timestamp, ArrayList items, String query) {
        this.host = host;
        this.timestamp = timestamp;
        this.items = items;
        this.query = query;
    }
}
