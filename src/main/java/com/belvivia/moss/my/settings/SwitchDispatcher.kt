/*
 * Implements four unrelated callback interfaces: fragment result listener, WCDB exception tracer,
 * corner-size operator and text length counter. The methods share no state, so one instance can
 * serve any of these roles at once.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.sdk.repo.MossDatabase
import com.belvivia.moss.sdk.util.CrashUtils
import com.belvivia.moss.sdk.util.L
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.tencent.wcdb.base.WCDBException
import com.tencent.wcdb.core.Database

/**
 * One implementation shared by several small callbacks; [type] selects the behaviour.
 */
class SwitchDispatcher(@JvmField val type: Int) :
    FragmentResultListener,
    Database.ExceptionTracer,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The result is not used.
    }

    /**
     * Absolute sizes are rewrapped as ClampedCornerSize with the same value, which caps them at
     * half the shorter side of the bounds. For example, 40 px on 60 by 50 bounds becomes 25.
     * Relative and other sizes pass through unchanged.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize is AbsoluteCornerSize) {
            return ClampedCornerSize(cornerSize.cornerSize)
        }
        return cornerSize
    }

    override fun countLength(text: Editable?): Int {
        // Counts UTF-16 chars, so a null Editable counts 0 and a surrogate-pair emoji counts 2.
        return text?.length ?: 0
    }

    // Reports each exception code once, skipping warnings and missing-table errors.
    override fun onTrace(exception: WCDBException) {
        val code: WCDBException.b_2? = exception.a
        // An Error is reported unless the text under the Message key contains "no such table". An
        // Error with no message is still reported.
        if (code != WCDBException.b_2.Warning && code != WCDBException.b_2.OK &&
            (code != WCDBException.b_2.Error ||
                (exception.b["Message"] as String?).let {
                    it == null || !it.contains("no such table")
                })
        ) {
            val reportedCodes = MossDatabase.reportedExceptionCodes
            // Deduplication is per code and not per message, so two different Error traces produce
            // only one handled-exception report.
            if (reportedCodes[code] == null) {
                reportedCodes[code] = true
                CrashUtils.recordHandledException(exception)
            }
        }
        // Logging runs on every trace, whether or not it was reported. Warning logs at warn level,
        // OK logs nothing, and every other code, including filtered missing-table errors, logs at
        // error level.
        when (code) {
            WCDBException.b_2.Warning -> L.w("MossDB trace warning %s", exception)
            WCDBException.b_2.OK -> Unit
            else -> L.e("MossDB trace warning %s", exception)
        }
    }
}
