/*
 * Runnable that multiplexes four unrelated jobs through five untyped fields whose meaning depends
 * on kind. Kind 0 forwards a settings update and meeting token to CallClient.a, and kind 1
 * forwards to EchoWebSocketListener$onOpen$2.a. Kind 2 builds reply text with clickable spans for
 * a MomentsReplyTextView. Any other kind captures a view hierarchy and hands it back through an
 * AtomicReference and a CountDownLatch. Callers must put objects of the types each branch casts to
 * into the matching fields.
 */
package app.call;

import android.text.SpannableString;
import android.view.View;

import androidx.compose.runtime.PairDispatchTask;

import orzs.faawt.ckj_20260322175801.R;

import co.torvavel.CallClient;
import co.torvavel.model.MeetingToken;
import co.torvavel.model.RequestListenerWithData;
import co.torvavel.settings.ClientSettingsUpdate;

import com.crowdin.platform.realtimeupdate.EchoWebSocketListener$onOpen$2;
import com.belvivia.moss.base.util.MomentsLinkSpan;
import com.belvivia.moss.base.util.SecondaryLinkSpan;
import com.belvivia.moss.base.util.TapOnlyLinkMovementMethod;
import com.belvivia.moss.base.util.TextTruncateUtils;
import com.belvivia.moss.base.util.ViewUtils;
import com.belvivia.moss.moments.widget.MomentsReplyTextView;
import com.belvivia.moss.sdk.model.ErrorKt;

import io.sentry.protocol.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.c1_2;

import app.moments.ClickAction;

import okhttp3.z0_2;

public final class MultiTask implements Runnable {
    // Selects what run() does; the meaning of the other fields depends on it.
    public final int kind;
    public final Object target;
    public final Object source;
    public final Object handler;
    public final Object payload;
    public final Object extra;

    public MultiTask(Object target, Object source, Object handler, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.handler = handler;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes kind at 2 and maps reply name to payload, text to target, view to source, the
     * name-click handler to handler and the click action to extra, which is the layout the kind 2
     * branch reads back.
     */
    public MultiTask(String replyName, String text, MomentsReplyTextView view, PairDispatchTask nameClick, ClickAction clickAction) {
        this.kind = 2;
        this.payload = replyName;
        this.target = text;
        this.source = view;
        this.handler = nameClick;
        this.extra = clickAction;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object handler = this.handler;
        Object source = this.source;
        Object target = this.target;
        switch (kind) {
            case 0:
                CallClient.a((CallClient) target, (ClientSettingsUpdate) source, (RequestListenerWithData) handler, (String) payload, (MeetingToken) extra);
                return;
            case 1:
                EchoWebSocketListener$onOpen$2.a((EchoWebSocketListener) target, (c1_2) source, (z0_2) handler, (DistributionInfoResponse.DistributionData.ProjectData) payload, (DistributionInfoResponse.DistributionData.UserData) extra);
                return;
            case 2: {
                String replyName = (String) payload;
                String text = (String) target;
                MomentsReplyTextView view = (MomentsReplyTextView) source;
                PairDispatchTask nameClick = (PairDispatchTask) handler;
                ClickAction clickAction = (ClickAction) extra;
                float cornerRadius = ViewUtils.cornerRadius;
                Integer replyVerb = R.string.moments_feed_post_comment_reply_verb;
                int nameStart = 0;
                int nameEnd = 0;
                // When a reply name is present it is truncated first, and both offsets are
                // measured afterwards, so the spans line up with the shortened name. Example: a
                // verb string of length 5 and a truncated name "Ann" give nameStart 5 and nameEnd
                // 8. The text then becomes verb, name, a separator character and the original
                // text.
                if (replyName != null && replyName.length() != 0) {
                    replyName = TextTruncateUtils.truncateText(replyName);
                    nameStart = ErrorKt.getStr(replyVerb).length();
                    nameEnd = (ErrorKt.getStr(replyVerb) + replyName).length();
                    text = ErrorKt.getStr(replyVerb) + replyName + "\uff1a" + text;
                }
                SpannableString spannableString = new SpannableString(text);
                // Null or empty replyName leaves nameEnd at 0, so no name span is added and the
                // secondary span covers the whole text.
                if (replyName != null && replyName.length() != 0) {
                    spannableString.setSpan(new MomentsLinkSpan(nameClick, view), nameStart, nameEnd, 33);
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. This span runs from nameEnd to the
                // end, so with a name it also covers the separator character.
                spannableString.setSpan(new SecondaryLinkSpan(clickAction, view), nameEnd, text.length(), 33);
                view.setMovementMethod(new TapOnlyLinkMovementMethod());
                // A highlight color of 0 is fully transparent, so tapped spans get no visible
                // highlight.
                view.setHighlightColor(0);
                view.setText(spannableString);
                return;
            }
            default: {
                AtomicReference reference = (AtomicReference) target;
                View view = (View) source;
                List list = (List) handler;
                CountDownLatch latch = (CountDownLatch) payload;
                io.sentry.z0_2 logger = (io.sentry.z0_2) extra;
                // Wraps the root view's node in a window list under the type
                // "android_view_system". ViewHierarchyEventProcessor.b then receives the view,
                // that node and the list, and only after that is the result published and the
                // latch released.
                try {
                    ArrayList windows = new ArrayList<>(1);
                    f0_2 hierarchy = new f0_2("android_view_system", windows);
                    io.sentry.protocol.g0_2 node = ViewHierarchyEventProcessor.c(view);
                    windows.add(node);
                    ViewHierarchyEventProcessor.b(view, node, list);
                    reference.set(hierarchy);
                    latch.countDown();
                } catch (Throwable throwable) {
                    logger.b(e6_2.ERROR, "Failed to process view hierarchy.", throwable);
                }
                return;
            }
        }
    }
}
