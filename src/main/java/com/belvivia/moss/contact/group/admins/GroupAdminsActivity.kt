/*
 * Shows a group's admins in a list under a bulleted tips paragraph, and lets admin removals be
 * requested. loadData builds the tips text, decides whether the current user counts as a manager,
 * creates the list controller and fills it. It then starts two collectors. One turns each
 * RemoveGroupManagerEvent into a removeAdmins call on the view model. The other reloads the list
 * whenever that view model reports success.
 */
package com.belvivia.moss.contact.group.admins

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.DispatchTask
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.eventbus.RemoveGroupManagerEvent
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.contact.group.vm.AdminChangeListener
import com.belvivia.moss.contact.group.vm.RemoveGroupAdminsAction
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.contact.GroupAdminsController
import j9.GroupAdminsBinding
import kotlinx.coroutines.launch
import app.contact.ui.BulletSpan
import base.BaseActivity2
import orzs.faawt.ckj_20260322175801.R
import app.repo.BaseRepo
import app.repo.GroupMemberQuery
import app.repo.GroupMemberRepo
import androidx.viewbinding.ViewBindings
import app.viewmodel.viewModelForN

@RouterAnno(path = "/admins")
class GroupAdminsActivity : BaseActivity2<RemoveGroupAdminsAction, GroupAdminsBinding>() {

    /**
     * Filled from the "groupId" extra of the launching intent and may stay null; each use below
     * either passes it on or handles null.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null
    /**
     * Stays null until loadData creates it, so refreshAdminList changes nothing on screen before
     * then.
     */
    var adminsAdapter: GroupAdminsController? = null

    companion object {
        const val NO_POSITION = 0
    }

    /**
     * Looks up the five required views in turn. id holds the ID being searched, so the exception
     * names the first view not found. For example, if tips is absent it names group_admins_tips,
     * not the divider that was found.
     */
    override fun createBinding(): GroupAdminsBinding {
        val view = layoutInflater.inflate(R.layout.activity_group_admins, null, false)
        var id = R.id.group_admins_divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.group_admins_divider)
        if (divider != null) {
            id = R.id.group_admins_tips
            val tips = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.group_admins_tips)
            if (tips != null) {
                id = R.id.group_admins_title
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.group_admins_title) != null) {
                    id = R.id.group_admins_toolbar
                    val toolbar = ViewBindings.findChildViewById<BaseToolbar>(view, R.id.group_admins_toolbar)
                    if (toolbar != null) {
                        id = R.id.rv_group_admins
                        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_group_admins)
                        if (rv != null) {
                            return GroupAdminsBinding(view as ConstraintLayout, divider, tips, toolbar, rv)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        getBinding().toolbar.setTitleAndAction("", { DispatchTask(this@GroupAdminsActivity, 8).invoke() }, false)
        // The remote-config admin limit is formatted into the tips string, which is then split at
        // newlines so that each line becomes its own bulleted paragraph.
        val fullText =
            getString(R.string.group_manage_admin_permissions_and_limit_tips,
                RemoteConfigUtils.getChatConfig().groupAdminMaxCount.toString())
        val lines = fullText.split("\n")

        val sb = SpannableStringBuilder()
        val bulletColor = ContextCompat.getColor(this, R.color.text_color_secondary)
        val radius = resources.getDimensionPixelSize(R.dimen.bullet_radius)
        val gap = resources.getDimensionPixelSize(R.dimen.bullet_gap)
        // 8dp in pixels, for example 16px at density 2.0; toInt drops any fraction.
        val lineGap = (8 * resources.displayMetrics.density).toInt()

        lines.forEachIndexed { index, line ->
            val start = sb.length
            // Every line but the last keeps its newline inside its span, so each span covers a
            // whole paragraph. For three lines the spans cover "a\n", "b\n" and "c".
            sb.append(if (index != lines.lastIndex) "$line\n" else line)
            val end = sb.length

            // 只给第一个到倒数第二个换行的段落加间距，最后一行不加
            val extraGap = if (index == lines.lastIndex) 0 else lineGap

            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
            sb.setSpan(
                BulletSpan(radius, gap, bulletColor, extraGap),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        getBinding().tips.text = sb
        // 初始化适配器
        val currentUserPubKey = UserManager.getCurrentUser()?.pubkey
        // Compares the pubkey of the member record looked up by groupId with the current user's
        // pubkey. The result is captured once and reused by every later refresh.
        val isManager = groupId?.let { GroupMemberRepo.findMemberById(it) }?.pubkey == currentUserPubKey
        adminsAdapter = GroupAdminsController(this, getBinding().rv, groupId, isManager)
        refreshAdminList(isManager)

        lifecycleScope.launch {
            // Each event becomes a removeAdmins request for its pubkey. The collector runs until
            // lifecycleScope is cancelled when the activity is destroyed.
            CoroutineEventBus.subscribe(RemoveGroupManagerEvent::class).collect {
                removeAdmin(it.pubkey)
            }
        }

        // 观察请求回执
        lifecycleScope.launch {
            // A successful request reloads the list from the repository. An error only hides the
            // loading indicator and leaves the list as it was.
            getViewModel().state.collect { state ->
                when (state) {
                    is UiState.Loading -> showLoading(true)
                    is UiState.Success -> {
                        hideLoading()
                        refreshAdminList(isManager)
                    }
                    is UiState.Error -> hideLoading()
                    UiState.Default -> Unit
                }
            }
        }

        // 注册成员仓库监听器
        RepoListenerRegistry.registerRepoListener(
            this,
            GroupMemberRepo,
            AdminChangeListener(groupId ?: "", getViewModel())
        )
    }

    /**
     * The owner lambda hands viewModelForN this activity's own viewModelStore, so the view model
     * is scoped to this activity.
     */
    override fun createViewModel(): RemoveGroupAdminsAction {
        val ownerProducer: () -> BaseActivity2<*, *> = { this }
        return viewModelForN(this, RemoveGroupAdminsAction::class) { ownerProducer().viewModelStore }.value
    }


    /**
     * Wraps the single pubkey in an array for removeAdmins, passing groupId along even when it is
     * null.
     */
    fun removeAdmin(pubkey: String) {
        getViewModel().removeAdmins(groupId, arrayOf(pubkey))
    }

    fun refreshAdminList(isManager: Boolean) {
        val list = buildList<Any> {
            // The query result is cast to a nullable list. A null result becomes an empty list,
            // and null entries are dropped.
            addAll((BaseRepo.runSafely(GroupMemberQuery(GroupMemberRepo, groupId, 1)) as List<*>?).orEmpty().filterNotNull())
            val maxCount = RemoteConfigUtils.getChatConfig().groupAdminMaxCount
            // Appends one placeholder only for a manager with room left. With a limit of 3, two
            // admins give two rows plus the placeholder; three admins give three rows and no
            // placeholder.
            if (this.size < maxCount && isManager) {
                add(EmptyItem(R.string.group_manage_disband))
            }
        }
        // Does nothing while adminsAdapter or its adapter is null.
        adminsAdapter?.adapter?.N(list)
    }
}
