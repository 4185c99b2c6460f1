package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.FlowUtils
import com.belvivia.moss.home.conversation.TeamConversationFragment
import com.belvivia.moss.home.util.ConversationUtils
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.schema.ServerMetadata
import events.RepoEvents
import java.util.AbstractList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.team.TeamRepository
import app.viewmodel.StateViewModel

/**
 * Team 会话列表的 ViewModel，按游标分页加载。
 */
class TeamVM: StateViewModel<Triple<Int, List<Any>, Int>>() {

    var query = ""

    var lastLoadedAt: Long? = 0L

    var pageIndex = 0
    val eventChannel2 = MutableSharedFlow<Any>(replay = 0)
    val events2 = eventChannel2
    // 已加载的最新一条
    var newestItem: ConversationItemDto? = null
    // 下拉加载历史的游标
    var oldestItem: ConversationItemDto? = null
    // 最近一次传入的列表
    var sourceList: List<Any>? = null
    //服务器元数据
    var metadata: ServerMetadata? = null
    var items: ArrayList<Any>? = null

    /**
     * newestTime is read before newestItem changes, so buildDisplayList compares against the
     * newest item from earlier pages.
     */
    suspend fun onPageResult(list: AbstractList<ConversationItemDto>, page: Int, count: Int?) {
        val newestTime = newestItem?.createdAt
        // 过滤掉已删除的条目
        val visible = list.filterTo(ArrayList()) { it.deletedAt == null }
        // The last visible item is taken as this page's newest. newestItem only moves forward, and
        // a null createdAt counts as 0.
        var last = visible.lastOrNull()
        if (last != null) {
            if (newestItem != null && (last.createdAt ?: 0L) <= (newestItem?.createdAt ?: 0L)) {
                last = newestItem
            }
            newestItem = last
        }
        var first = visible.firstOrNull()
        if (first != null) {
            // oldestItem only moves backward, so a page whose first item is not older keeps the
            // existing cursor.
            if (oldestItem != null && (first.createdAt ?: 0L) >= (oldestItem?.createdAt ?: 0L)) {
                first = oldestItem
            }
            oldestItem = first
        }
        // loadPaging always passes null here, so the total becomes the count of non-deleted items.
        val total = count ?: visible.size
        val result = ConversationUtils.buildDisplayList(visible, newestTime)
        // When the display list is null, no event is emitted.
        if (result != null) {
            eventChannel.emit(UiState.Success(Triple(page, result, total)))
        }
    }

    fun observe(fragment: TeamConversationFragment) {
        RepoListenerRegistry.register(fragment, RepoEvents.TEAM_CONVERSATION, TeamChangeObserver(this))
        viewModelScope.launch {
            metadata = TeamRepository.serverMetadata()
        }
    }

    fun syncConversation(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            TeamRepository.syncConversation(id)
        }
    }

    suspend fun loadPaging(keyword: String, isLoad: Boolean, page: Int, limit: Int, list: List<Any>) {
        sourceList = list
        query = keyword
        pageIndex = page
        //下拉加载历史时以最早一条为游标
        val cursor = if (isLoad) null else oldestItem?.id
        val order = if (isLoad) null else "DESC"
        FlowUtils.handleError(TeamRepository.teamMessages(limit, keyword, cursor, order)) { }
            .collect { result -> onPageResult(result, page, null) }
    }


    /**
     * Runs on vm's scope rather than this instance's. After delayMillis it reloads using the last
     * stored query, page and source list.
     */
    fun loadDirect(vm: TeamVM, isLoad: Boolean, limit: Int, delayMillis: Long) {
        vm.viewModelScope.launch {
            delay(delayMillis)
            vm.loadPaging(vm.query, isLoad, vm.pageIndex, limit, vm.sourceList.orEmpty())
        }
    }

    class Placeholder
}
