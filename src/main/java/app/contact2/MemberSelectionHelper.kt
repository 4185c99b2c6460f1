package app.contact2

import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import app.ui.layout.LayoutType
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.belvivia.moss.base.model.ProfileUser
import com.belvivia.moss.base.util.DisplayUnits

/**
 * 成员选择助手类
 * 
 * 管理群成员列表的显示，并提供所选成员的公钥。
 */
class MemberSelectionHelper(
    context: BaseActivity2<*, *>,
    groupId: String,
    recyclerView: RecyclerView
) {

    /**
     * Read on ADD clicks to pick between adding to a group and creating one.
     */
    var isGroupMode: Boolean = false
    var selectedUsers: List<ProfileUser>? = null
    val adapter: BindingAdapter

    /**
     * Spacing and the column count of 5 must be set before the adapter is attached.
     */
    init {
        // 配置 RecyclerView 的间距（16dp，网格方向）
        recyclerView.dividerSpace(
            DisplayUnits.dpToPx(16),
            LayoutType.GRID
        )
        
        recyclerView.grid(5)
        
        // 配置适配器
        adapter = recyclerView.setup(
            ProfileSetupLambda(context, groupId, this, 0)
        )
    }

    /**
     * 获取当前选中的成员公钥列表
     * 
     * @return 成员的公钥数组，无可用数据时返回 null
     */
    fun getSelectedPubkeys(): Array<String>? {
        // 优先从 selectedUsers 获取公钥
        val users = selectedUsers
        // Explicit selection wins; an empty list falls back to the adapter data, like null does.
        if (!users.isNullOrEmpty()) {
            // Users without a pubkey are dropped, so the array can be shorter than the list.
            return selectedUsers?.mapNotNull { it.pubkey }?.toTypedArray()
        } else {
            // 从适配器的数据源中获取公钥
            val data = adapter.u
            if (data != null) {
                return data.filterIsInstance<ProfileUser>().mapNotNull { it.pubkey }.toTypedArray()
            }
            // Null only when no selection and no adapter data exist; an empty array is returned
            // for empty data.
            return null
        }
    }

    /**
     * 提交用户列表到适配器
     * 
     * @param users 要提交的用户列表
     */
    fun submitUsers(users: List<ProfileUser>) {
        // Same content skips the reset; for example, two lists with equal users in the same order
        // do not rebind.
        val data = adapter.u
        if (!data.isNullOrEmpty()) {
            // 内容与现有数据相同时不重新设置
            val filtered = data.filterIsInstance<ProfileUser>()
            // Compared by list equality, so a reordered list still triggers a reset.
            if (filtered != users) {
                adapter.N(users)
            }
        } else {
            // 数据为空时直接设置
            adapter.N(users)
        }
    }

    /**
     * Renames the member with [pubkey] in the shown grid (after the user edited their alias in the
     * group) and refreshes that row; nothing happens when no shown member has that key.
     */
    fun setUserName(pubkey: String?, name: String) {
        val data = adapter.u ?: return
        if (data.none { it is ProfileUser && it.pubkey == pubkey }) return
        adapter.N(data.map { item -> if (item is ProfileUser && item.pubkey == pubkey) item.copy(name = name) else item })
        selectedUsers = selectedUsers?.map { if (it.pubkey == pubkey) it.copy(name = name) else it }
    }
}
