/*
 * Binds an article layout rooted in a FrameLayout, turning a divider, an avatar image, a Lottie
 * picture and three text views into typed fields. bind checks seven ids in a fixed order,
 * including an intro LinearLayoutCompat that must be present though the binding stores no
 * reference to it. It throws naming the first id missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareArticleBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Typed as plain View, so any view class under article_divider is accepted.
     */
    public final View articleDivider;

    public final AppCompatImageView ivArticleAvatar;

    /**
     * Typed as LottieAnimationView, which extends ImageView, so ordinary image setters also apply
     * to it.
     */
    public final LottieAnimationView ivArticlePicture;

    public final AppCompatTextView tvArticleName;

    public final AppCompatTextView tvShareArticleDesc;

    public final AppCompatTextView tvShareArticleTitle;

    public ShareArticleBinding(FrameLayout rootView, View articleDivider,
                               AppCompatImageView ivArticleAvatar,
                               LottieAnimationView ivArticlePicture,
                               AppCompatTextView tvArticleName,
                               AppCompatTextView tvShareArticleDesc,
                               AppCompatTextView tvShareArticleTitle) {
        this.rootView = rootView;
        this.articleDivider = articleDivider;
        this.ivArticleAvatar = ivArticleAvatar;
        this.ivArticlePicture = ivArticlePicture;
        this.tvArticleName = tvArticleName;
        this.tvShareArticleDesc = tvShareArticleDesc;
        this.tvShareArticleTitle = tvShareArticleTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ShareArticleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.article_divider;
            View articleDivider = ViewBindings.findChildViewById(rootView, id);
            if (articleDivider == null) {
                break missingId;
            }

            id = R.id.iv_article_avatar;
            AppCompatImageView ivArticleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleAvatar == null) {
                break missingId;
            }

            id = R.id.iv_article_picture;
            LottieAnimationView ivArticlePicture = ViewBindings.findChildViewById(rootView, id);
            if (ivArticlePicture == null) {
                break missingId;
            }

            // This lookup only gates success: if ll_article_intro is absent, bind throws even
            // though the view is never passed to the constructor.
            id = R.id.ll_article_intro;
            LinearLayoutCompat llArticleIntro = ViewBindings.findChildViewById(rootView, id);
            if (llArticleIntro == null) {
                break missingId;
            }

            // For example, with divider, avatar, picture and intro present but the name view
            // absent, id is tv_article_name when the break happens, and the last two lookups never
            // run.
            id = R.id.tv_article_name;
            AppCompatTextView tvArticleName = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleName == null) {
                break missingId;
            }

            id = R.id.tv_share_article_desc;
            AppCompatTextView tvShareArticleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShareArticleDesc == null) {
                break missingId;
            }

            id = R.id.tv_share_article_title;
            AppCompatTextView tvShareArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareArticleTitle == null) {
                break missingId;
            }

            // The root cast is the final check; a root that is not a FrameLayout fails here with
            // ClassCastException after all seven lookups passed.
            return new ShareArticleBinding((FrameLayout) rootView, articleDivider, ivArticleAvatar,
                    ivArticlePicture, tvArticleName, tvShareArticleDesc, tvShareArticleTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
