package com.belvivia.moss.crash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of the crash screen ("user_list"): the crashed thread, or the error with its stack trace. */
@Parcelize
class CrashEntry(val text: String) : Parcelable {
    override fun toString() = text
}
