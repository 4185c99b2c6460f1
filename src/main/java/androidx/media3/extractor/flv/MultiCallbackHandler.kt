package androidx.media3.extractor.flv

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.l0_2
import androidx.core.view.l2_2
import androidx.fragment.app.t0_2
import androidx.media3.extractor.mp4.i_2
import androidx.media3.extractor.mp4.o_2
import androidx.media3.extractor.p_2
import androidx.media3.extractor.t_2
import androidx.webkit.p0_2
import androidx.webkit.v0_2
import androidx.work.impl.model.e0_2
import aws.smithy.kotlin.runtime.net.url.x_2
import com.flyjingfish.openimagelib.utils.k_2
import com.belvivia.moss.base.manager.SubscribeHelper
import com.belvivia.moss.base.model.eventbus.SubscribeStatus
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.media_preview.PermissionResultAction
import com.belvivia.moss.sdk.util.L
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.base.w_2
import com.google.common.collect.w4_2
import com.luck.picture.lib.basic.y_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import hf.n_2
import orzs.faawt.ckj_20260322175801.R
import app.dialog.permission.PermissionReasonDialog

/**
 * One object serves many callback interfaces; type picks the behaviour inside each method, and
 * types a method does not branch on take its else path.
 */
class MultiCallbackHandler(val type:Int) :
    t_2,
    androidx.media3.extractor.metadata.id3.g_2.a_2,
    w_2<Any?, Any?>,
    l.a_2,
    aws.smithy.kotlin.runtime.http.engine.w_2,
    k_2.a_2, zf.b_2, p0_2.i_2, t0_2, l0_2, n_2<Any, Any>, OnFailureListener {

    /**
     * Failures are only logged, never rethrown.
     */
    override fun onFailure(e: Exception) {
        L.d(e)
    }

    override fun a(
        majorVersion: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ): Boolean {
        // Type 1 rejects every id. Other types accept two fixed id sequences; when majorVersion is
        // 2 the fourth id is not compared.
        return when(type){
            1->{
                false
            }
            else->{
                (id0 == 67 && id1 == 79 && id2 == 77 && ( id3 == 77||majorVersion==2)) ||  (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84||majorVersion==2))
            }
        }
    }

    override fun b(y: y_2) {
        // Type 26 passes 1 and action 0; every other type passes 2 and 1. Nothing is shown when y
        // has no activity.
        when(type){
            26->{
                val activity = y.activity
                activity?.let { act->
                    PermissionReasonDialog(act).showPermissionReasonDialog(
                        1,
                        PermissionResultAction(act,0))
                }
            }
            else->{
                val activity = y.activity
                activity?.let { act->
                    PermissionReasonDialog(act).showPermissionReasonDialog(
                        2,
                        PermissionResultAction(act,1))
                }
            }
        }

    }

    override fun c(url: x_2): aws.smithy.kotlin.runtime.http.engine.v_2 {
        // Returns the same fixed value whatever the url.
        return aws.smithy.kotlin.runtime.http.engine.v_2.a_2.a;
    }

    override fun onApplyWindowInsets(v: View, windowInsets: l2_2): l2_2 {
        // 8 is the IME inset type, 519 the system bars
        when(type){
            22->{
                val imeTop = windowInsets.e(8).d
                val statusTop = windowInsets.e(519).d;
                // With a positive IME value, bottom padding is that value minus the system-bar
                // value, e.g. 900 and 60 give 840; the other sides are cleared.
                if (imeTop > 0) {
                    v.setPadding(
                        0, 0, 0, imeTop - statusTop
                    );
                } else {
                    // Without the IME, only the system-bar value is used.
                    v.setPadding(
                        0, 0, 0, statusTop
                    );
                }
            }
            // Type 24 returns l2_2.b rather than the incoming insets.
            24->{return l2_2.b;}
            else -> {
                val typeMask = 519
                val insets = windowInsets.e(typeMask)

                // Bottom padding is forced to 0; left, top and right come from the system-bar
                // insets.
                v.setPadding(insets.a, insets.b, insets.c, 0);
            }
        }


        // Every type except 24 hands back the insets it received.
        return windowInsets;
    }

    override fun d(
        context: Context,
        layout: SmartRefreshLayout
    ): com.scwang.smart.refresh.footer.a_2 {
        // Defaults are set first so each styled attribute read below can fall back to them.
        val footer: com.scwang.smart.refresh.footer.a_2 = com.scwang.smart.refresh.footer.a_2(context, null, 0)
        footer.m = 500
        footer.n = 20
        footer.o = 20

        footer.p = 0
        footer.b = xf.c_2.d

        footer.x = false

        View.inflate(context, R.layout.srl_classics_footer, footer)
        val arrowView = footer.findViewById<ImageView>(R.id.srl_classics_arrow)
        footer.e = arrowView
        val progressView = footer.findViewById<ImageView>(R.id.srl_classics_progress)
        footer.f = progressView
        footer.d = footer.findViewById<TextView>(R.id.srl_classics_title)
        // With a null attribute set, only theme values can apply; each read keeps the current
        // value when its index is absent.
        val array = context.obtainStyledAttributes(null, uf.b_2.o_2.a)
        val arrowParams = arrowView.layoutParams as RelativeLayout.LayoutParams
        val progressParams = progressView.layoutParams as RelativeLayout.LayoutParams
        progressParams.rightMargin = array.getDimensionPixelSize(4, bg.c_2.c(20.0f))
        // The arrow always shares the progress view's right margin.
        arrowParams.rightMargin = progressParams.rightMargin
        arrowParams.width = array.getLayoutDimension(3, arrowParams.width)
        arrowParams.height = array.getLayoutDimension(3, arrowParams.height)
        progressParams.width = array.getLayoutDimension(6, progressParams.width)
        progressParams.height = array.getLayoutDimension(6, progressParams.height)
        // Index 7 is read after 3 and 6, so when present it sets both sizes of both views.
        arrowParams.width = array.getLayoutDimension(7, arrowParams.width)
        arrowParams.height = array.getLayoutDimension(7, arrowParams.height)
        progressParams.width = array.getLayoutDimension(7, progressParams.width)
        progressParams.height = array.getLayoutDimension(7, progressParams.height)
        footer.m = array.getInt(8, footer.m)
        val styleIndex = array.getInt(1, footer.b.a)
        footer.b = xf.c_2.h[styleIndex]
        if (array.hasValue(2)) {
            footer.e.setImageDrawable(array.getDrawable(2))
        } else if (footer.e.drawable == null) {
            val arrowDrawable = tf.a_2()
            footer.h = arrowDrawable
            arrowDrawable.a.color = -10066330
            footer.e.setImageDrawable(footer.h)
        }
        if (array.hasValue(5)) {
            footer.f.setImageDrawable(array.getDrawable(5))
        } else if (footer.f.drawable == null) {
            val progressDrawable = rf.b_2()
            progressDrawable.b = 0
            progressDrawable.c = 0
            progressDrawable.d = 0
            progressDrawable.f = Path()
            // Cycles through 30 to 3600 every 10 s with no interpolator, repeating forever (-1)
            // and restarting (1) each time.
            val animator = ValueAnimator.ofInt(30, 3600)
            progressDrawable.e = animator
            animator.setDuration(10000L)
            animator.setInterpolator(null)
            animator.setRepeatCount(-1)
            animator.setRepeatMode(1)
            footer.i = progressDrawable
            progressDrawable.a.color = -10066330
            footer.f.setImageDrawable(footer.i)
        }
        if (array.hasValue(17)) {
            footer.d.setTextSize(0, array.getDimensionPixelSize(17, bg.c_2.c(16.0f)).toFloat())
        }
        if (array.hasValue(9)) {
            val color = array.getColor(9, 0)
            // Records that a color was set explicitly before notifying g, when g is present.
            footer.k = true
            footer.l = color
            footer.g?.b(footer, color)
        }
        if (array.hasValue(0)) {
            footer.c(array.getColor(0, 0))
        }
        if (array.hasValue(14)) {
            // Each label uses the styled string when present, otherwise the default resource.
            footer.q = array.getString(14)
        } else {
            footer.q = context.getString(R.string.srl_footer_pulling)
        }
        if (array.hasValue(16)) {
            footer.r = array.getString(16)
        } else {
            footer.r = context.getString(R.string.srl_footer_release)
        }
        if (array.hasValue(12)) {
            footer.s = array.getString(12)
        } else {
            footer.s = context.getString(R.string.srl_footer_loading)
        }
        if (array.hasValue(15)) {
            footer.t = array.getString(15)
        } else {
            footer.t = context.getString(R.string.srl_footer_refreshing)
        }
        if (array.hasValue(11)) {
            footer.u = array.getString(11)
        } else {
            footer.u = context.getString(R.string.srl_footer_finish)
        }
        if (array.hasValue(10)) {
            footer.v = array.getString(10)
        } else {
            footer.v = context.getString(R.string.srl_footer_failed)
        }
        if (array.hasValue(13)) {
            footer.w = array.getString(13)
        } else {
            footer.w = context.getString(R.string.srl_footer_nothing)
        }
        // Recycled only after the last read from array.
        array.recycle()
        progressView.animate().setInterpolator(null)
        // Edit-mode previews show the loading text and hide the arrow; otherwise the pulling text
        // shows and the progress view is hidden.
        footer.d.text = if (footer.isInEditMode) footer.s else footer.q
        if (footer.isInEditMode) {
            // 8 is View.GONE.
            arrowView.visibility = 8
            return footer
        }
        progressView.visibility = 8

        return footer
    }

    fun logWebProcessTotalTime(info: v0_2) {
        val oldTotalTimeInUiThreadMillis = info.totalTimeInUiThreadMillis
        L.d("web process totalTimeInUiThreadMillis $oldTotalTimeInUiThreadMillis")
    }

    override fun i(): Array<p_2> {
        val parserFactory = androidx.media3.extractor.text.p_2.a_2.a
        // Each type yields exactly one extractor; any type without its own branch gets the wav
        // one.
        return when(type){
            0->{
                return arrayOf(c_2())
            }
            4->{
                return arrayOf(i_2(parserFactory, 16))
            }
            5->{
                return arrayOf(androidx.media3.extractor.ogg.c_2())
            }
            7->{
                return arrayOf(androidx.media3.extractor.ts.a_2())
            }
            8->{
                return arrayOf(androidx.media3.extractor.ts.c_2())
            }
            9->{
                return arrayOf(androidx.media3.extractor.ts.e_2())
            }
            10->{
                return arrayOf(androidx.media3.extractor.ts.y_2())
            }
            11->{
                return arrayOf(androidx.media3.extractor.ts.e0_2(1, parserFactory, androidx.media3.common.util.l0_2(0L),
                    androidx.media3.extractor.ts.g_2(w4_2.s())))
            }
            else->{
                return arrayOf(androidx.media3.extractor.wav.a_2())
            }
        }
    }
        override fun apply(input: Any?): Any? {
        return when(type){
            3->{
                // A wrong input type throws ClassCastException; a matching one is returned as is.
                val parsedTypes = input as o_2
                parsedTypes
            }
            6->{
                val durationMs = input as androidx.media3.extractor.text.c_2
                // -9223372036854775807 (Long.MIN_VALUE + 1) maps to 0; any other b passes through.
                if (durationMs.b == -9223372036854775807L) 0L else durationMs.b
            }

            else->{
                // A null list gives null; otherwise each element is mapped through a().
                val oldList = input as List<e0_2.c_2>?

                return oldList?.map {
                    it.a()
                }
            }
        }

    }

    override fun k(result: Bundle, requestKey: String) {
        // Type 18 does nothing; types 19 to 21 only clear the dialog flag.
        when(type){
            18 ->{
                return
            }
            19 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            20 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            21 ->{
                FlowUtils.isDialogShowing = false
                return
            }
            23 ->{
                // A missing key reads as false, so only an explicit positive answer changes the
                // state.
                val isPositive = result.getBoolean("alert_dialog_is_positive_key")
                if (isPositive) {
                    SubscribeHelper.updateState(SubscribeStatus.SUCCESS)
                }
                return
            }
            else -> {

                when (requestKey) {
                    "selectPhotoBottomSheetFragment" -> {
                        val choicePicPath = result.getStringArrayList("filePaths")

                    }
                }
                return
            }
        }

    }
}
