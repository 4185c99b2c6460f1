package com.belvivia.moss.my.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.FragmentResultListener
import com.belvivia.moss.sdk.repo.MossDatabase
import com.belvivia.moss.sdk.util.CrashUtils
import com.belvivia.moss.sdk.util.L
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Function
import com.google.common.collect.m5_2
import com.google.common.net.g_2
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.tencent.wcdb.base.WCDBException
import com.tencent.wcdb.core.Database

/**
 * One implementation shared by several small callbacks; [type] selects the behaviour.
 */
class SwitchDispatcher(@JvmField val type: Int) :
    FragmentResultListener,
    Database.ExceptionTracer,
    Transformer<Any, Any>,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    Function<Any, Any>,
    LibraryVersionComponent.VersionExtractor<Context>,
    Continuation<Any, Any?> {
    override fun extract(context: Context): String {
        // Types 24 to 26 pick a specific extractor; every other type falls back to the default
        // one.
        when (type) {
            24 -> return FirebaseCommonRegistrar.c(context)
            25 -> return FirebaseCommonRegistrar.b(context)
            26 -> return FirebaseCommonRegistrar.d(context)
        }
        return FirebaseCommonRegistrar.a(context)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The result is not used.
    }

    /**
     * Only absolute sizes are wrapped in a clamped size; relative and other sizes are returned
     * unchanged.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        if (cornerSize is AbsoluteCornerSize) {
            return ClampedCornerSize(cornerSize.cornerSize)
        }
        return cornerSize
    }

    /**
     * A null text counts as zero length.
     */
    override fun countLength(text: Editable?): Int {
        return text?.length ?: 0
    }

    override fun apply(input: Any?): Any? {
        when (type) {
            22 -> {
                // Type 22 expects a String input; any other type throws ClassCastException.
                var value = input as String
                // Values that are not plain tokens are quoted and escaped.
                if (!g_2.g.n(value) || value.isEmpty()) {
                    // Sixteen extra chars leave room for the quotes and a few escapes before the
                    // builder grows.
                    val builder = StringBuilder(value.length + 16)
                    builder.append('"')
                    var index = 0
                    while (index < value.length) {
                        val current = value[index]
                        // Only carriage return, backslash and double quote get a backslash; other
                        // characters are copied as they are.
                        if (current == '\r' || current == '\\' || current == '"'
                        ) {
                            builder.append('\\')
                        }
                        builder.append(current)
                        index++
                    }
                    builder.append('"')
                    value = builder.toString()
                }
                return value
            }
            else -> return m5_2.j(input as Collection<*>)
        }
    }

    // Reports each exception code once, skipping warnings and missing-table errors.
    override fun onTrace(exception: WCDBException) {
        val code: WCDBException.b_2? = exception.a
        // Warning and OK are never reported; an Error is skipped only when its message mentions
        // "no such table", and an Error with no message is still reported.
        if (code != WCDBException.b_2.Warning && code != WCDBException.b_2.OK &&
            (code != WCDBException.b_2.Error ||
                (exception.b["Message"] as String?).let {
                    it == null || !it.contains("no such table")
                })
        ) {
            // The map is keyed by code, so only the first exception of each code reaches the crash
            // reporter for as long as the map keeps its entries.
            val reportedCodes = MossDatabase.reportedExceptionCodes
            if (reportedCodes[code] == null) {
                reportedCodes[code] = true
                CrashUtils.recordHandledException(exception)
            }
        }
        // Logging runs for every trace, reported or not; every code other than Warning and OK is
        // logged as an error.
        when (code) {
            WCDBException.b_2.Warning -> L.w("MossDB trace warning %s", exception)
            WCDBException.b_2.OK -> Unit
            else -> L.e("MossDB trace warning %s", exception)
        }
    }

    override fun then(task: Task<Any>): Any? {
        when (type) {
            28 -> return FcmBroadcastProcessor.d(task)
        }
        return FcmBroadcastProcessor.c(task)
    }
}
