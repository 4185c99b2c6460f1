/*
 * Runs one reply action on the moments square screen, chosen by the integer type, using the
 * activity and user held by a MomentsCache, and returns Unit as a Kotlin no-argument callback.
 * Types 0 and 1 call MomentsUtil.confirmDeleteReply with a follow-up action of type 3 or 2. Type 2
 * and every unlisted type pass the holder's view and the reply's post id, reply id, author key and
 * author name to the square activity's setReplyTarget.
 */
package app.moments;

import android.view.View;

import com.drake.brv.d_2;
import com.belvivia.moss.moments.model.MomentsRealReplyData;
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity;
import com.belvivia.moss.moments.util.MomentsUtil;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MomentsSquareReplyAction implements Function0 {
  public final int type;
  public final d_2.a_2 holder;
  public final MomentsCache owner;
  public final MomentsRealReplyData reply;

  /**
   * The two constructors fill the same fields; only the order of holder and reply differs.
   */
  public MomentsSquareReplyAction(MomentsCache momentsCache, d_2.a_2 holder, MomentsRealReplyData momentsRealReplyData, int type) {
    this.type = type;
    this.owner = momentsCache;
    this.holder = holder;
    this.reply = momentsRealReplyData;
  }

  public MomentsSquareReplyAction(MomentsCache momentsCache, MomentsRealReplyData momentsRealReplyData, d_2.a_2 holder, int type) {
    this.type = type;
    this.owner = momentsCache;
    this.reply = momentsRealReplyData;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    String authorName;
    Unit unit = Unit.INSTANCE;
    int type = this.type;
    d_2.a_2 holder = this.holder;
    MomentsRealReplyData momentsRealReplyData = this.reply;
    MomentsCache momentsCache = this.owner;
    switch (type) {
      case 0:
        // Follow-up type 3 reaches the default branch.
        MomentsUtil.confirmDeleteReply(momentsCache.getUser(), momentsRealReplyData, momentsCache.getActivity(), new MomentsSquareReplyAction(momentsCache, holder, momentsRealReplyData, 3));
        break;
      case 1:
        // Follow-up type 2 reaches the case 2 branch, which matches the default.
        MomentsUtil.confirmDeleteReply(momentsCache.getUser(), momentsRealReplyData, momentsCache.getActivity(), new MomentsSquareReplyAction(momentsCache, holder, momentsRealReplyData, 2));
        break;
      case 2:
        MomentsSquareActivity momentsSquareActivity = momentsCache.getActivity();
        View replyContentLayout = holder.a;
        String postId = momentsRealReplyData.getPostId();
        // A null post id is replaced by an empty string; the other reply fields are passed as they
        // are.
        if (postId == null) {
          postId = "";
        }
        String replyId = momentsRealReplyData.getReplyId();
        String authorPubkey = momentsRealReplyData.getAuthorPubkey();
        authorName = momentsRealReplyData.getAuthorName();
        momentsSquareActivity.setReplyTarget(replyContentLayout, postId, replyId, authorPubkey, authorName);
        break;
      // Handles 3 and any other unlisted value, including negatives.
      default:
        MomentsSquareActivity momentsSquareActivity2 = momentsCache.getActivity();
        View replyContentLayout2 = holder.a;
        String postId2 = momentsRealReplyData.getPostId();
        if (postId2 == null) {
          postId2 = "";
        }
        String replyId2 = momentsRealReplyData.getReplyId();
        String authorPubkey2 = momentsRealReplyData.getAuthorPubkey();
        authorName = momentsRealReplyData.getAuthorName();
        momentsSquareActivity2.setReplyTarget(replyContentLayout2, postId2, replyId2, authorPubkey2, authorName);
        break;
    }
    return unit;
  }
}
