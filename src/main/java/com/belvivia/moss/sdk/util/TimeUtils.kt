package com.belvivia.moss.sdk.util

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.BurnCustomTime
import com.belvivia.moss.sdk.model.res.Timestamp
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.Response

/**
 * Time helpers. Nostr and chat times (createdAt, TTLs) are in seconds; the "ByMs" formats, wallet and
 * moments times are in milliseconds.
 */
object TimeUtils {

    /** Difference server time minus device time in milliseconds, known after the first /v1/timestamp call. */
    object TimestampHolder {
        @Volatile
        var interval: Long? = null
    }

    /** Reads the server clock from a /v1/timestamp reply and keeps its offset from the device clock. */
    fun saveServerTime(response: Response) {
        try {
            val body = response.peekBody(Long.MAX_VALUE).string()
            val type = Types.newParameterizedType(ApiResponse::class.java, Timestamp::class.java)
            val timestamp = MoshiUtil.moshiBuild.adapter<ApiResponse<Timestamp>>(type).fromJson(body)
                ?.data?.timestamp ?: return
            val serverMillis = if (timestamp < 100_000_000_000L) timestamp * 1000 else timestamp
            val interval = serverMillis - System.currentTimeMillis()
            TimestampHolder.interval = interval
            MossSdk.setServerTimeOffset(interval / 1000)
        } catch (e: Exception) {
            L.e(e)
        }
    }

    private fun format(pattern: String, millis: Long?): String =
        if (millis == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun getTime(seconds: Long?): String = format("yyyy-MM-dd HH:mm:ss", seconds?.times(1000))

    fun getYYYYMMDDHHmmByMs(millis: Long?): String = format("yyyy-MM-dd HH:mm", millis)

    fun getYYYYMMDDHHmmssByMs(millis: Long?): String = format("yyyy-MM-dd HH:mm:ss", millis)

    fun getYYYYMMDDHHmm(seconds: Long?): String = format("yyyy-MM-dd HH:mm", seconds?.times(1000))

    fun getYYYYMM(millis: Long?): String = format("yyyy-MM", millis)

    fun getYYYY(millis: Long?): String = format("yyyy", millis)

    fun millisToSeconds(millis: Long): Long = millis / 1000

    fun secondsToHours(seconds: Long): Long = seconds / 3600

    /** Three days before server time, in seconds. */
    fun get3DayAgo(): Long = MossSdk.getServerTime() - 3 * TimeConstants.DAY_IN_SECONDS

    /** A call duration as mm:ss, or h:mm:ss from one hour. */
    fun formatMilliseconds(millis: Long): String {
        val total = millis / 1000
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** Whether a recalled message (recalled at [target] ms) may still be re-edited at [now] ms. */
    fun isWithinValidPeriod(target: Long, now: Long): Boolean =
        now - target in 0..RemoteConfigUtils.chatConfig.delayReeditDuration * 1000L

    /** Whole days in a time given in seconds. */
    fun parseTimeInDay(seconds: Long): Long = seconds / TimeConstants.DAY_IN_SECONDS

    /**
     * Splits a TTL in seconds into (amount, unit name, display text), using the largest unit that
     * divides it: e.g. 300 gives (5, "minute", "5 minutes").
     */
    fun parseTTL(ttl: Long?): Triple<Long, String, String> {
        val value = ttl ?: 0L
        val (ratio, unit, measureUnit) = when {
            value > 0 && value % TimeConstants.WEEK_IN_SECONDS == 0L -> Triple(TimeConstants.WEEK_IN_SECONDS, "week", MeasureUnit.WEEK)
            value > 0 && value % TimeConstants.DAY_IN_SECONDS == 0L -> Triple(TimeConstants.DAY_IN_SECONDS, "day", MeasureUnit.DAY)
            value > 0 && value % TimeConstants.HOUR_IN_SECONDS == 0L -> Triple(TimeConstants.HOUR_IN_SECONDS, "hour", MeasureUnit.HOUR)
            value > 0 && value % TimeConstants.MINUTE_IN_SECONDS == 0L -> Triple(TimeConstants.MINUTE_IN_SECONDS, "minute", MeasureUnit.MINUTE)
            else -> Triple(1L, "second", MeasureUnit.SECOND)
        }
        val amount = value / ratio
        return Triple(amount, unit, formatMeasure(amount, measureUnit))
    }

    private fun formatMeasure(amount: Long, unit: MeasureUnit): String =
        MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE).format(Measure(amount, unit))

    /** Label (string resource) of a custom TTL unit row; 0 for anything else. */
    fun getTTLUnitText(item: Any?): Int = (item as? BurnCustomTime)?.title ?: 0

    /** Time of day of a message (seconds). */
    fun messageTime(seconds: Long?): String = format("HH:mm", seconds?.times(1000))

    /** Date header of a message (seconds): "Today", "Yesterday", or the date. */
    fun messageDate(seconds: Long?): String {
        if (seconds == null || seconds <= 0) return ""
        val millis = seconds * 1000
        return when {
            DateUtils.isToday(millis) || DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS) ->
                DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
            isThisYear(millis) -> format("MM-dd", millis)
            else -> format("yyyy-MM-dd", millis)
        }
    }

    /** Whether two times (seconds) fall on the same day. */
    fun oneDayAround(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first * 1000 }
        val b = Calendar.getInstance().apply { timeInMillis = second * 1000 }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Time shown in the chat list (seconds): time today, "Yesterday", date this year, else full date. */
    fun conversationRoomTime(seconds: Long?): String {
        if (seconds == null || seconds <= 0) return ""
        val millis = seconds * 1000
        return when {
            DateUtils.isToday(millis) -> format("HH:mm", millis)
            DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS) ->
                DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
            isThisYear(millis) -> format("MM-dd", millis)
            else -> format("yyyy-MM-dd", millis)
        }
    }

    /** Post time of a moment (ms): relative within a day ("5 minutes ago"), else the date. */
    fun getMomentsPostTime(millis: Long?): String {
        if (millis == null || millis <= 0) return ""
        val now = System.currentTimeMillis()
        return if (now - millis < DateUtils.DAY_IN_MILLIS) {
            DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString()
        } else if (isThisYear(millis)) {
            format("MM-dd HH:mm", millis)
        } else {
            format("yyyy-MM-dd HH:mm", millis)
        }
    }

    /** Time (ms) as HH:mm today, else as a date. */
    fun formatTimeOrDate(millis: Long?): String {
        if (millis == null) return ""
        return if (DateUtils.isToday(millis)) format("HH:mm", millis) else format("yyyy-MM-dd", millis)
    }

    /** How long a red packet took to be fully claimed (ms times), in its largest whole unit. */
    fun redPacketDetailTime(createTs: Long, finishTs: Long): String {
        val seconds = ((finishTs - createTs) / 1000).coerceAtLeast(0)
        return when {
            seconds >= TimeConstants.DAY_IN_SECONDS -> formatMeasure(seconds / TimeConstants.DAY_IN_SECONDS, MeasureUnit.DAY)
            seconds >= TimeConstants.HOUR_IN_SECONDS -> formatMeasure(seconds / TimeConstants.HOUR_IN_SECONDS, MeasureUnit.HOUR)
            seconds >= TimeConstants.MINUTE_IN_SECONDS -> formatMeasure(seconds / TimeConstants.MINUTE_IN_SECONDS, MeasureUnit.MINUTE)
            else -> formatMeasure(seconds, MeasureUnit.SECOND)
        }
    }

    /** The last millisecond of the month holding [monthTimestamp] (ms). */
    fun getLastTimestampByMonth(monthTimestamp: Long): Long =
        Calendar.getInstance().apply {
            timeInMillis = monthTimestamp
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            endOfDay()
        }.timeInMillis

    /** The last millisecond of the year holding [yearTimestamp] (ms). */
    fun getLastTimestampByYear(yearTimestamp: Long): Long =
        Calendar.getInstance().apply {
            timeInMillis = yearTimestamp
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
            endOfDay()
        }.timeInMillis

    private fun Calendar.endOfDay() {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    private fun isThisYear(millis: Long): Boolean =
        Calendar.getInstance().get(Calendar.YEAR) == Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
}
