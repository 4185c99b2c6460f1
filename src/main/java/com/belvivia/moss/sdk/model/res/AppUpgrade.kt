/*
 * Upgrade offer that Moshi reads from JSON under snake_case names and that is passed between
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order:
 * version, apk URL, forced flag, title, content lines, max times. The nullable Boolean and Int go
 * through writeValue and readValue, so null survives the round trip.
 */
package com.belvivia.moss.sdk.model.res

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** Latest app version offered by the server and how to present it. */
data class AppUpgrade(
    @Json(name = "version") val version: String? = null,
    @Json(name = "apk_url") val apkUrl: String? = null,
    @Json(name = "forced_update") val forcedUpdate: Boolean? = null,
    @Json(name = "notice_title") val noticeTitle: String? = null,
    @Json(name = "notice_content") val noticeContent: List<String>? = null,
    @Json(name = "notice_max_times") val noticeMaxTimes: Int? = null
) : Parcelable {

    /**
     * Any change to the order of these writes must be mirrored in createFromParcel, or fields will
     * be read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(apkUrl)
        // writeValue records null distinctly, which the Boolean? field needs; a primitive write
        // could not store null.
        dest.writeValue(forcedUpdate)
        dest.writeString(noticeTitle)
        // A null list is written as a marker that createStringArrayList reads back as null, not as
        // an empty list.
        dest.writeStringList(noticeContent)
        dest.writeValue(noticeMaxTimes)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR produces the static CREATOR field that the Parcelable mechanism
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<AppUpgrade> {
        override fun createFromParcel(source: Parcel): AppUpgrade = AppUpgrade(
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.createStringArrayList(),
            source.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * Array elements start as null.
         */
        override fun newArray(size: Int): Array<AppUpgrade?> = arrayOfNulls(size)
    }
}
