/*
 * Runs one reply action on the moments details screen, picked by the integer type, and returns
 * Unit so it fits a Kotlin no-argument callback. Types 1 and 2 call MomentsUtil.confirmDeleteReply
 * with the current user, the reply, the activity and a follow-up ClickAction of type 4 or 3. Every
 * other type, including those follow-ups, passes the holder's view and the reply's post id, reply
 * id, author key and author name to the activity's setReplyTarget.
 */
package app.moments;

import android.view.View;

import com.drake.brv.d_2;
import com.belvivia.moss.moments.model.MomentsRealReplyData;
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity;
import com.belvivia.moss.moments.util.MomentsUtil;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClickAction implements Function0 {
  public final int type;
  public final d_2.a_2 holder;
  public final MomentsDetailsBinder owner;
  public final MomentsRealReplyData reply;

  /**
   * Both constructors store the same four fields and differ only in the order of holder and reply.
   */
  public ClickAction(MomentsDetailsBinder momentsDetailsBinder, d_2.a_2 holder, MomentsRealReplyData momentsRealReplyData, int type) {
    this.type = type;
    this.owner = momentsDetailsBinder;
    this.holder = holder;
    this.reply = momentsRealReplyData;
  }

  public ClickAction(MomentsDetailsBinder momentsDetailsBinder, MomentsRealReplyData momentsRealReplyData, d_2.a_2 holder, int type) {
    this.type = type;
    this.owner = momentsDetailsBinder;
    this.reply = momentsRealReplyData;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    String authorName;
    Unit unit = Unit.INSTANCE;
    // The switch reads only type; owner, holder and reply are used as given, and every branch
    // dereferences owner and reply.
    int type = this.type;
    d_2.a_2 holder = this.holder;
    MomentsRealReplyData momentsRealReplyData = this.reply;
    MomentsDetailsBinder momentsDetailsBinder = this.owner;
    switch (type) {
      case 0:
        MomentsDetailsActivity momentsDetailsActivity = momentsDetailsBinder.getActivity();
        View replyContentLayout = holder.a;
        String postId = momentsRealReplyData.getPostId();
        // A null post id becomes an empty string; reply id, author key and author name pass
        // through unchanged, whether null or not.
        if (postId == null) {
          postId = "";
        }
        String replyId = momentsRealReplyData.getReplyId();
        String authorPubkey = momentsRealReplyData.getAuthorPubkey();
        authorName = momentsRealReplyData.getAuthorName();
        momentsDetailsActivity.setReplyTarget(replyContentLayout, postId, replyId, authorPubkey, authorName);
        break;
      case 1:
        // The follow-up is type 4, which lands in the default branch.
        MomentsUtil.confirmDeleteReply(momentsDetailsBinder.getCurrentUser(), momentsRealReplyData, momentsDetailsBinder.getActivity(), new ClickAction(momentsDetailsBinder, holder, momentsRealReplyData, 4));
        break;
      case 2:
        // The follow-up is type 3, whose branch matches the default one.
        MomentsUtil.confirmDeleteReply(momentsDetailsBinder.getCurrentUser(), momentsRealReplyData, momentsDetailsBinder.getActivity(), new ClickAction(momentsDetailsBinder, holder, momentsRealReplyData, 3));
        break;
      case 3:
        MomentsDetailsActivity momentsDetailsActivity2 = momentsDetailsBinder.getActivity();
        View replyContentLayout2 = holder.a;
        String postId2 = momentsRealReplyData.getPostId();
        if (postId2 == null) {
          postId2 = "";
        }
        String replyId2 = momentsRealReplyData.getReplyId();
        String authorPubkey2 = momentsRealReplyData.getAuthorPubkey();
        authorName = momentsRealReplyData.getAuthorName();
        momentsDetailsActivity2.setReplyTarget(replyContentLayout2, postId2, replyId2, authorPubkey2, authorName);
        break;
      // Covers 4 and any value not listed, including negatives.
      default:
        MomentsDetailsActivity momentsDetailsActivity3 = momentsDetailsBinder.getActivity();
        View replyContentLayout3 = holder.a;
        String postId3 = momentsRealReplyData.getPostId();
        if (postId3 == null) {
          postId3 = "";
        }
        String replyId3 = momentsRealReplyData.getReplyId();
        String authorPubkey3 = momentsRealReplyData.getAuthorPubkey();
        String authorName2 = momentsRealReplyData.getAuthorName();
        momentsDetailsActivity3.setReplyTarget(replyContentLayout3, postId3, replyId3, authorPubkey3, authorName2);
        break;
    }
    return unit;
  }
}
