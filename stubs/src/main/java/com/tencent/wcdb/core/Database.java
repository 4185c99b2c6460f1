// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.tencent.wcdb.base.WCDBException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A database file on Android's SQLite. It opens on first use and opens again after close().
 * A path that is not absolute gets a database in memory. Android's SQLite has no cipher, so the
 * cipher key is kept but the file is not encrypted.
 */
public class Database extends HandleORMOperation {

    /** Called once the database is closed. */
    public interface CloseCallBack {
        void onClose();
    }

    /** Gets the time each SQL statement took. */
    public interface PerformanceTracer {
        void onTrace(String path, String sql, PerformanceInfo info);
    }

    /** Gets each SQL statement run. */
    public interface SQLTracer {
        void onTrace(String path, long handleId, String sql, String info);
    }

    /** Gets every error of every database. */
    public interface ExceptionTracer {
        void onTrace(WCDBException exception);
    }

    /** Cost of one statement. */
    public static class PerformanceInfo {
        /** Time taken, in nanoseconds. */
        public long costInNanoseconds;

        @Override
        public String toString() {
            return "cost:" + costInNanoseconds + "ns";
        }
    }

    private static volatile ExceptionTracer exceptionTracer;
    private static volatile Map<String, List<String>> pinyinDict = Collections.emptyMap();

    private final String path;
    private SQLiteDatabase sqlite;
    private byte[] cipherKey;
    private boolean fullSqlTrace;
    private volatile PerformanceTracer performanceTracer;
    private volatile SQLTracer sqlTracer;
    private final Set<String> tokenizers = new LinkedHashSet<>();
    private static final Pattern BM25 = Pattern.compile("bm25\\(\\s*(\\w+)\\s*\\)");
    private static final Pattern SNIPPET = Pattern.compile(
            "snippet\\(\\s*(\\w+)\\s*,\\s*(\\d+)\\s*,\\s*('(?:[^']|'')*'\\s*,\\s*'(?:[^']|'')*'\\s*,\\s*'(?:[^']|'')*')\\s*,\\s*(\\d+)\\s*\\)");
    /** Set when this database's full-text tables were made with FTS4 (SQLite here lacks FTS5). */
    public volatile boolean fts4;

    public Database(String path) {
        this.path = path;
    }

    /** FTS5's bm25() and snippet() written in FTS4's form when the full-text tables are FTS4. */
    String forFts4(String sql) {
        if (!fts4) {
            return sql;
        }
        sql = BM25.matcher(sql).replaceAll("(-length(offsets($1)))");
        return SNIPPET.matcher(sql).replaceAll("snippet($1, $3, $2, $4)");
    }

    public String getPath() {
        return path;
    }

    synchronized SQLiteDatabase sqlite() {
        if (sqlite == null || !sqlite.isOpen()) {
            try {
                if (new File(path).isAbsolute()) {
                    File parent = new File(path).getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    sqlite = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
                } else {
                    sqlite = SQLiteDatabase.create(null);
                }
            } catch (SQLiteException e) {
                throw fail(e, null);
            }
        }
        return sqlite;
    }

    @Override
    Handle acquireHandle() {
        return new Handle(this, false);
    }

    @Override
    void releaseHandle(Handle handle) {
        handle.invalidate();
    }

    /** Whether the database file can be opened. */
    public boolean canOpen() {
        try {
            sqlite();
            return true;
        } catch (WCDBException e) {
            return false;
        }
    }

    public synchronized boolean isOpened() {
        return sqlite != null && sqlite.isOpen();
    }

    /** Sets the cipher key (kept only: Android's SQLite does not encrypt). */
    public void setCipherKey(byte[] key) {
        this.cipherKey = key == null ? null : key.clone();
    }

    /** Traces every SQL statement, not only the slow ones. */
    public void setFullSQLTraceEnable(boolean enable) {
        fullSqlTrace = enable;
    }

    public void tracePerformance(PerformanceTracer tracer) {
        this.performanceTracer = tracer;
    }

    public void traceSQL(SQLTracer tracer) {
        this.sqlTracer = tracer;
    }

    public static void globalTraceException(ExceptionTracer tracer) {
        exceptionTracer = tracer;
    }

    /** Sets the pinyin dictionary used by the pinyin tokenizer. */
    public static void configPinyinDict(Map<String, List<String>> dict) {
        pinyinDict = dict == null ? Collections.emptyMap() : new HashMap<>(dict);
    }

    public static Map<String, List<String>> getPinyinDict() {
        return pinyinDict;
    }

    /** Names a tokenizer for full-text tables of this database. */
    public void addTokenizer(String tokenizer) {
        synchronized (tokenizers) {
            tokenizers.add(tokenizer);
        }
    }

    public Set<String> getTokenizers() {
        synchronized (tokenizers) {
            return new LinkedHashSet<>(tokenizers);
        }
    }

    /** Closes the database, then calls the callback. The next use opens it again. */
    public void close(CloseCallBack callBack) {
        close();
        if (callBack != null) {
            callBack.onClose();
        }
    }

    public synchronized void close() {
        if (sqlite != null) {
            sqlite.close();
            sqlite = null;
        }
    }

    WCDBException fail(SQLiteException e, String sql) {
        WCDBException exception = new WCDBException(WCDBException.b_2.Error, e.getMessage(), sql, path, e);
        ExceptionTracer tracer = exceptionTracer;
        if (tracer != null) {
            tracer.onTrace(exception);
        }
        return exception;
    }

    void traced(long handleId, String sql, long costNanos) {
        PerformanceTracer performance = performanceTracer;
        SQLTracer sqlTrace = sqlTracer;
        if (performance != null) {
            PerformanceInfo info = new PerformanceInfo();
            info.costInNanoseconds = costNanos;
            performance.onTrace(path, sql, info);
        }
        if (sqlTrace != null) {
            sqlTrace.onTrace(path, handleId, sql, "");
        }
    }
}
