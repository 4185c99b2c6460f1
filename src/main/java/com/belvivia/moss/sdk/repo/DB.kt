/*
 * Opens, configures and tears down the per-account WCDB databases: a main database and a separate
 * full-text search database, both named from the public key under filesDir and, outside debug
 * mode, encrypted with the same secret. Until initDb publishes each instance, the db and searchDb
 * getters hand out a shared fallback database. initDb restarts the single-thread executors that
 * releaseDB shuts down, creates every listed table, and loads the pinyin dictionary before
 * registering the search tokenizers. removeDb and deleteDbFiles erase an account's key-value store
 * and database files.
 */
package com.belvivia.moss.sdk.repo

import android.content.Context
import com.belvivia.moss.my.settings.SwitchDispatcher
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.DBContact
import com.belvivia.moss.sdk.model.schema.DBContactRelationship
import com.belvivia.moss.sdk.model.schema.DBContactTag
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.model.schema.DBConversationRoom
import com.belvivia.moss.sdk.model.schema.DBConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DBDeletedEvent
import com.belvivia.moss.sdk.model.schema.DBGroupApplyInfo
import com.belvivia.moss.sdk.model.schema.DBGroupKey
import com.belvivia.moss.sdk.model.schema.DBGroupMember
import com.belvivia.moss.sdk.model.schema.DBGroupMessageExtension
import com.belvivia.moss.sdk.model.schema.DBGroupMetadata
import com.belvivia.moss.sdk.model.schema.DBMomentsInteraction
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.DBSearchConversation
import com.belvivia.moss.sdk.model.schema.DBSearchPyContact
import com.belvivia.moss.sdk.model.schema.DBServerMetadata
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.DBUserMetadata
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.tencent.mmkv.MMKV
import com.tencent.wcdb.core.Database
import com.tencent.wcdb.core.Handle
import app.repo.DatabaseExecutor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

/**
 * Table name and ORM pairs for the main database, created in this order by initDb; a failure on
 * one stops the rest.
 */
private val tables = listOf(
    "contact" to DBContact,
    "contact_relation_ship" to DBContactRelationship,
    "contact_tag" to DBContactTag,
    "user_metadata" to DBUserMetadata,
    "message" to DBConversation,
    "chat" to DBConversationRoom,
    "deleted_event" to DBDeletedEvent,
    "group_metadata" to DBGroupMetadata,
    "group_member" to DBGroupMember,
    "group_key" to DBGroupKey,
    "group_msg_ext" to DBGroupMessageExtension,
    "server_metadata" to DBServerMetadata,
    "chat_metadata" to DBConversationRoomMetadata,
    "tasks" to DBTasks,
    "moments_interaction" to DBMomentsInteraction,
    "group_apply_info" to DBGroupApplyInfo,
)

private val searchTables = listOf(
    "search_message" to DBSearchConversation,
    "search_contact" to DBSearchContact,
    "search_contact_py" to DBSearchPyContact,
)

private val tableMap = mutableMapOf<String, Any>()

@Suppress("ObjectPropertyName")
object DB {
    // Lazily built fallback that both getters return while no account database is set, and that
    // resetToDefaultDb installs.
    private val defaultDb by lazy { Database("empty.db") }

    // 主数据库实例
    private var _db: Database? = null

    // 访问主数据库实例
    val db: Database
        // The JVM name getMainDb keeps this getter from clashing with the getDb() function below,
        // which would otherwise have the same JVM signature.
        @JvmName("getMainDb") get() {
            return _db ?: run {
                L.w("DB accessed before initialization, using defaultDb")
                defaultDb
            }
        }

    // 搜索数据库实例
    private var _dbSearch: Database? = null
    @JvmStatic
    val searchDb: Database
        get() {
            return _dbSearch ?: run {
                L.w("DBSearch accessed before initialization, using defaultDb")
                defaultDb
            }
        }

    @JvmStatic
    fun getDb(): Database = db

    // After this, both getters return the fallback without the uninitialized warning.
    fun resetToDefaultDb() {
        _db = defaultDb
        _dbSearch = defaultDb
    }

    // pubKey names both files, <pubKey>.db and search2_<pubKey>.db, and the UTF-8 bytes of secret
    // key both ciphers. With debug set, neither file is encrypted and full SQL tracing is enabled
    // instead. A table creation failure propagates out of initDb.
    fun initDb(
        debug: Boolean,
        context: Context,
        pubKey: String,
        secret: String,
    ) {
        L.i("DB init start pubKey:${pubKey}")
        // The executors an earlier releaseDB stopped are replaced, so this account's queued work runs.
        if (DatabaseExecutor.executor.executor.isShutdown) {
            DatabaseExecutor.executor.executor = Executors.newSingleThreadExecutor()
        }
        if (SearchExecutorHolder.executor.isShutdown) {
            SearchExecutorHolder.runner.executor = Executors.newSingleThreadExecutor()
            SearchExecutorHolder.executor = SearchExecutorHolder.runner.executor
        }
        // 创建主数据库实例
        val dbPath = File(context.filesDir.absolutePath, "$pubKey.db").absolutePath
        val database = Database(dbPath)
        // Published before its tables exist, so other threads reading db during initialization
        // already see this instance.
        _db = database
        L.i("DB init path:${database.path} hashcode:${database.hashCode()}")
        if (!debug) {
            database.setCipherKey(secret.toByteArray(StandardCharsets.UTF_8))
        }
        if (debug) {
            database.setFullSQLTraceEnable(true)
            // Both tracers share these holders: the performance callback stores the SQL and its
            // cost, and the SQL callback reads them back.
            val sqlHolder = Ref.ObjectRef<String>()
            sqlHolder.element = ""
            val timeHolder = Ref.LongRef()
            database.tracePerformance(SlowSqlTracer(sqlHolder, timeHolder))
            database.traceSQL(SlowSqlTracer(sqlHolder, timeHolder))
        }

        Database.globalTraceException(SwitchDispatcher(1))

        L.i("DB init createTable start dbPath:${database.path}")
        tables.forEach { (table, orm) ->
            val handle = Handle(database, true)
            try {
                if (!orm.baseBinding().x(table, handle)) {
                    throw handle.h0()
                }
            } finally {
                handle.invalidate()
            }
        }
        L.i("DB init createTable finish dbPath:${database.path} dbstatus:${database.canOpen()}")


        // 创建搜索数据库实例
        val searchDbPath = File(context.filesDir.absolutePath, "search2_$pubKey.db").absolutePath
        val searchDb = Database(searchDbPath).apply {
            if (!debug) {
                setCipherKey(secret.toByteArray(StandardCharsets.UTF_8))
            }
        }
        // 加载拼音字典
        val dicMap = mutableMapOf<String, List<String>>()
        var jsonString = ""
        try {
            val inputStream = context.assets.open("py_dic.json")
            // Lines are concatenated without breaks, which JSON parsing tolerates; a read failure
            // is only printed.
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                val stringBuilder = StringBuilder()

                while (true) {
                    val line = reader.readLine() ?: break
                    stringBuilder.append(line)
                }
                jsonString = stringBuilder.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The expected shape is a list of single-entry maps; a parse failure becomes null and
        // leaves dicMap empty.
        val fromJson = try {
            val type = StringMapListType().type
            val adapter = MoshiUtil.moshiBuild.adapter<List<Map<String, String>>>(type)
            adapter.fromJson(jsonString)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        // Each entry's first key is paired with every code point of its first value, including
        // supplementary characters. Example: {"k": "XY"} yields X -> [k] and Y -> [k]. A character
        // listed under several keys keeps only the last one.
        fromJson?.forEach {
            val key = it.keys.first()

            val value = it.values.first()
            val chars: MutableList<String> = ArrayList()
            value.codePoints().toArray().forEach {
                chars.add(String(Character.toChars(it)))
            }
            chars.forEach { c->
                dicMap[c] = listOf(key)

            }

        }

        // This is set globally before the pinyin tokenizer is registered and the search tables are
        // created.
        Database.configPinyinDict(dicMap)

        // 注册分词器
        searchDb.apply {
            addTokenizer("wcdb_verbatim")
            addTokenizer("wcdb_pinyin")
        }

        // 创建搜索相关表

        searchTables.forEach { (table, orm) ->
            val handle = Handle(searchDb, true)
            // Uses the same handle pattern as the main tables; a false result aborts initDb before
            // _dbSearch is assigned.
            try {
                if (!orm.baseBinding().z(table, handle)) {
                    throw handle.h0()
                }
            } finally {
                handle.invalidate()
            }
        }
        // Published only after the search tables exist; until then searchDb returns the fallback.
        _dbSearch = searchDb
        L.i("DB init finish pubKey:${pubKey} db:${db.hashCode()} search db:${searchDb.hashCode()}")
    }

    // shutdownNow interrupts running tasks and drops queued ones. Closing then happens on an IO
    // coroutine, so releaseDB returns before either handle is invalidated. The next initDb
    // replaces the stopped executors.
    fun releaseDB(finish: ()->Unit) {
        L.i("DB releaseDB start")
        DatabaseExecutor.executor.executor.shutdownNow()
        SearchExecutorHolder.executor.shutdownNow()
        // 顺序关闭数据库实例
        CoroutineScope(Dispatchers.IO).launch {
            L.i("DB handle close start ")
            db.getHandle().invalidate()
            searchDb.getHandle().invalidate()

            // finish is passed to close on the main database and is not called directly.
            db.close {
                finish()
            }
        }
    }


    // Clears the MMKV store with id pubkey, opened with secret as its crypt key. It then deletes
    // every file whose name contains "pubkey.", which matches both <pubkey>.db and
    // search2_<pubkey>.db.
    fun removeDb(
        pubkey: String,
        secret: String,
        throwableFunc: (Exception)->Unit,
        successFunc: ()->Unit
    ) {
        try {
            L.i("DB init removeDB start key:${pubkey}")
            MMKV.mmkvWithID(pubkey, MMKV.SINGLE_PROCESS_MODE, secret).clearAll()
            deleteDbFiles(pubkey + ".", throwableFunc, successFunc)
            L.i("DB init removeDB finish key:${pubkey}")
        } catch (
            e: Exception
        ) {
            L.e(e)
            throwableFunc(e)
        }
    }

    // Scans only the top level of filesDir using a substring match. doneFun runs once after the
    // scan, and only when filesDir exists and is a directory; otherwise neither callback is
    // invoked.
    fun deleteDbFiles(
        keyword: String,
        exceptionFun: (Exception)->Unit,
        doneFun:()->Unit
    ) {
        try {
            val folderPath = MossSdk.getContext().filesDir.absolutePath
            val folder = File(folderPath)
            if (folder.exists() && folder.isDirectory) {
                val files = folder.listFiles()
                files?.forEach { file ->
                    if (file.isFile) {
                        if (file.name.contains(keyword)) {
                            file.delete()
                        }
                    }
                }
                doneFun()
            }
        } catch (e: Exception) {
            exceptionFun(e)
        }
    }

}
