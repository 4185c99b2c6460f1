/*
 * Makes a conversation profile avatar square at its measured width, loads the user's avatar
 * through ViewUtils at that size, and enqueues the default avatar drawable when the avatar is null
 * or an empty string. ProfileSetupLambda posts it to the avatar view so that run reads a width
 * from after layout.
 */
package app.contact2

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ConversationProfileBinding
import coil.request.ImageRequest
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.base.util.ViewUtils
import orzs.faawt.ckj_20260322175801.R

/**
 * 头像加载任务类
 * 
 * 按头像视图的实际宽度设置其宽高并加载用户头像。
 * 头像为空时，显示默认头像资源。
 */
class AvatarLoadTask(
    target: ImageView,
    private val view: ConversationProfileBinding,
    private val user: ProfileUser
) : Runnable {

    override fun run() {
        // 获取头像 ImageView 并调整其尺寸与布局参数
        val avatarImageView = view.avatar
        val layoutParams = avatarImageView.layoutParams
        // The cast throws ClassCastException unless the avatar's parent is a ConstraintLayout.
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        
        // 计算头像宽高为实际宽度
        val avatarWidth = avatarImageView.width
        // Height copies width, so a 96px-wide avatar becomes 96x96; the changed params are only
        // applied to the view at the end of run.
        constraintLayoutParams.width = avatarWidth
        constraintLayoutParams.height = avatarWidth

        // 加载头像图片
        ViewUtils.loadAvatar(
            avatarImageView,
            user.pubkey,
            user.avatar,
            coil.size.Size(constraintLayoutParams.width, constraintLayoutParams.height),
            8f
        )

        // 如果头像为空，显示默认头像
        val avatarValue = user.avatar
        // An empty string counts the same as null here, and the default request is enqueued after
        // loadAvatar has already been called for the same view.
        if (avatarValue == null || (avatarValue is String && (avatarValue as CharSequence).length == 0)) {
            val defaultAvatarResId = R.drawable.ic_avatar_default
            val imageLoader = coil.Coil.imageLoader(avatarImageView.context)
            val requestBuilder = ImageRequest.Builder(avatarImageView.context)
            requestBuilder.data(defaultAvatarResId)
            requestBuilder.target(avatarImageView)
            imageLoader.enqueue(requestBuilder.build())
        }

        // 应用更新后的布局参数
        avatarImageView.layoutParams = constraintLayoutParams
    }
}
