package com.belvivia.moss.moments.util

import android.icu.util.TimeUnit
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.model.res.BurnConfig
import com.belvivia.moss.sdk.model.res.BurnCustomTime
import com.belvivia.moss.sdk.model.res.BurnDefaultTime
import com.belvivia.moss.sdk.model.schema.DBMomentsInteraction
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.net.http.UserAgent
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.repo.search.SearchRepository
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.log.LogDispatcher
import com.dortevo.swipsdk.SwipSdk
import com.tencent.wcdb.core.Database
import com.tencent.wcdb.core.Handle
import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.winq.Order
import com.xiaojinzi.component.impl.InterceptorChain
import java.io.File
import app.kv.PreferenceStore

/**
 * Supplies the value of one of several blocks, selected by [caseIndex].
 */
class SwitchValueSupplier(@JvmField val caseIndex: Int) : () -> Any? {

    /**
     * The repository argument is ignored; only the case index is kept.
     */
    constructor(searchRepository: SearchRepository, caseIndex: Int) : this(caseIndex)

    /** The query whose first column case 22 reads as text. */
    @JvmField
    var statementSql: String? = null

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Defaults to 0 when no read time is stored, so every stored interaction counts as
                // unread.
                val lastReadTime = PreferenceStore.getNormalKv().store
                    .getLong("moments_interactive_read_time", 0L)
                var result: List<MomentsInteraction>? = null
                try {
                    // Newest first, so the first element is the most recent interaction after the
                    // last read time.
                    result = DB.getDb()
                        .E(
                            DBMomentsInteraction.allFields(),
                            "moments_interaction",
                            DBMomentsInteraction.insertedAt
                                .r(13, lastReadTime),
                            DBMomentsInteraction.insertedAt.W(Order.Desc)
                        )
                } catch (e: Throwable) {
                    // Any database failure is logged and yields null rather than propagating to
                    // the caller.
                    L.e(e)
                    if (MossSdk.devMode) {
                        androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
                    }
                }
                // Null means the query failed; an empty list means it ran and found nothing.
                result
            }

            1 -> {
                // Each pair holds the lower and upper bound of a custom duration in its unit, for
                // example 5 to 59 minutes or 1 to 23 hours.
                val arr1 = arrayOf(30L, 59L)
                val arr2 = arrayOf(5L, 59L)
                val arr3 = arrayOf(1L, 23L)
                val arr4 = arrayOf(1L, 6L)
                val arr5 = arrayOf(1L, 4L)
                // Default durations are in seconds: 2419200 is 28 days, 604800 is 7 days, 86400 is
                // one day, 28800 is 8 hours, 3600 is one hour, 300 is five minutes.
                BurnConfig(
                    arrayListOf(
                        BurnDefaultTime(2419200),
                        BurnDefaultTime(604800),
                        BurnDefaultTime(86400),
                        BurnDefaultTime(28800),
                        BurnDefaultTime(3600),
                        BurnDefaultTime(300)
                    ),
                    arrayListOf<BurnCustomTime>().apply {
                        // The seconds unit is only offered in test builds, so release builds start
                        // custom times at minutes.
                        if (MossSdk.isTestBuild()) {
                            val times = arrayListOf(*arr1)
                            add(
                                BurnCustomTime(
                                    times,
                                    TimeUnit.SECOND.subtype.lowercase(),
                                    R.string.chat_disappear_msg_time_unit_second_generic
                                )
                            )
                        }
                        // Units are added smallest first, so the list order follows duration size.
                        val times2 = arrayListOf(*arr2)
                        add(
                            BurnCustomTime(
                                times2,
                                TimeUnit.MINUTE.subtype.lowercase(),
                                R.string.chat_disappear_msg_time_unit_minute_generic
                            )
                        )
                        val times3 = arrayListOf(*arr3)
                        add(
                            BurnCustomTime(
                                times3,
                                TimeUnit.HOUR.subtype.lowercase(),
                                R.string.chat_disappear_msg_time_unit_hour_generic
                            )
                        )
                        val times4 = arrayListOf(*arr4)
                        add(
                            BurnCustomTime(
                                times4,
                                TimeUnit.DAY.subtype.lowercase(),
                                R.string.chat_disappear_msg_time_unit_day_generic
                            )
                        )
                        val times5 = arrayListOf(*arr5)
                        add(
                            BurnCustomTime(
                                times5,
                                TimeUnit.WEEK.subtype.lowercase(),
                                R.string.chat_disappear_msg_time_unit_week_generic
                            )
                        )
                    }
                )
            }

            2 -> {
                // The leading slash is still resolved as a child of the cache directory.
                File(MossSdk.getApp().cacheDir, "/file_cache")
            }

            3 -> {
                arrayListOf(HttpCacheType.MOMENTS_SQUARE_FIRST_PAGE, HttpCacheType.NORMAL)
            }

            4 -> {
                UserAgent.defaultAppName()
            }

            5 -> {
                UserAgent.defaultBuildConfig()
            }

            6 -> {
                val filesDir = MossSdk.getApp().filesDir.absolutePath
                val spamDBFile = File(filesDir, "spam.db")
                val spamDBName = spamDBFile.absolutePath
                // A new database object is built on every call; callers should keep the result
                // rather than call this case repeatedly.
                val database = Database(spamDBName)
                L.i("DB init spamDBName:${database.hashCode()}")
                database
            }

            7 -> {
                // The same type filter is applied to both the contact table and its pinyin table
                // so they stay in step.
                DB.searchDb
                    .x(
                        "search_contact",
                        DBSearchContact.type.z(5)
                    )
                // Keeps the pinyin table consistent with the row removal above.
                DB.searchDb
                    .x(
                        "search_contact_py",
                        DBSearchContact.type.z(5)
                    )
                Unit
            }

            8 -> {
                // Same as the case above but for type 4.
                DB.searchDb
                    .x(
                        "search_contact",
                        DBSearchContact.type.z(4)
                    )
                DB.searchDb
                    .x(
                        "search_contact_py",
                        DBSearchContact.type.z(4)
                    )
                Unit
            }

            9 -> { // Keep only the newest row for each id
                // ROW_NUMBER sorted by ROWID descending gives rank 1 to the newest row per id;
                // every rank above 1 is deleted.
                DB.searchDb
                    .q(
                        "DELETE FROM search_message WHERE ROWID IN (SELECT ROWID FROM (SELECT id, ROWID, ROW_NUMBER() OVER (PARTITION BY id ORDER BY ROWID DESC) AS rn FROM search_message) WHERE rn > 1)"
                    )
                Unit
            }

            10 -> {
                Language.current()
            }

            11 -> {
                NetworkUtils.getSharedConnectivityManager()
            }

            12 -> {
                // Shows the toast as a side effect and returns Unit.
                ToastUtils.showDoneToast(R.string.toast_copy_success)
                Unit
            }

            13 -> {
                InterceptorChain.a()
            }
            14 -> {
                "Error while parsing \"Date\" header from service response"
            }
            15 -> {
                "service did not return \"Date\" header, skipping skew calculation"
            }
            16 -> {
                LogDispatcher.create()
            }
            17 -> {
                // Invoking this case always throws.
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            18 -> {
                CharCategory.entries.associateBy { it.value }
            }
            19 -> {
                SwipSdk.getInstance()
            }
            20 -> {
                SwipSdk.getInstance()
            }
            21 -> {
                val properties = mutableMapOf(
                    "javaVersion" to System.getProperty("java.version"),
                    "jvmName" to System.getProperty("java.vm.name"),
                    "jvmVersion" to System.getProperty("java.vm.version"),
                )
                // On Android, the platform version is read from Build.VERSION by reflection
                if (runCatching { Class.forName("android.os.Build") }.isSuccess) {
                    // Reflection avoids a compile-time dependency on the Android Build class.
                    val versionClass = Class.forName("android.os.Build\$VERSION")
                    val sdkIntField = versionClass.getDeclaredField("SDK_INT")
                    val releaseField = versionClass.getDeclaredField("RELEASE")
                    // Static fields are read with a null receiver.
                    properties["androidApiVersion"] = sdkIntField.getInt(null).toString()
                    properties["androidRelease"] = releaseField.get(null) as String
                }
                properties
            }
            22 -> {
                val allSpamValue = arrayListOf<String>()
                val db = DB.getDb()
                val handle = Handle(db, false)

                // Reads all rows of the handle's main statement, then releases statement and handle
                var statement: PreparedStatement? = null
                // The rows are fully read before the statement and handle are released, so later
                // iteration does not touch the database.
                val rows = try {
                    val prepared = handle.preparedWithMainStatement(statementSql!!)
                    statement = prepared
                    prepared.getMultiRows()
                } catch (e: Throwable) {
                    // On failure both resources are released before the error is rethrown.
                    statement?.J()
                    handle.invalidate()
                    throw e
                }
                statement?.J()
                handle.invalidate()

                rows.forEach { r ->
                    val value = r[0] as String?
                    // Null or empty values are skipped, so the result holds only non-empty
                    // strings.
                    if (!value.isNullOrEmpty()) { //空数据不加入
                        allSpamValue.add(value)
                    }
                }

                allSpamValue
            }

            23 -> {
                Unit
            }

            else -> {
                Unit
            }
        }
    }
}
