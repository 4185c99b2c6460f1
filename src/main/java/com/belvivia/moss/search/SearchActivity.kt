/*
 * Hosts a search screen whose behaviour is chosen by Intent extras. setupViews reads those extras,
 * builds the result adapter and input listeners, and collects view-model flows that either render
 * viewModel.loadData or close the screen. search() sends the current query to a handler picked by
 * type; each handler runs in viewModelScope and publishes its results back through the view model.
 * Every instance adds itself to ActiveSearchRegistry during setup and removes itself on destroy.
 * Screens that share a traceId form a chain, and the back-button visibility and
 * SearchClickListener both rely on it. Navigator2 builds the launch intents and decides whether a
 * new screen joins the caller's chain or starts a new one.
 */
package com.belvivia.moss.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseActivity2
import app.binding.SearchBinding
import app.registry.ActiveSearchRegistry
import app.search.result.SearchResultAdapter
import app.viewmodel.viewModelForN
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.search.model.SendContentItem
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class SearchActivity : BaseActivity2<SearchVM, SearchBinding>() {
    var type: String? = null
    var roomId: String? = null
    var content: String? = null
    /**
     * When true, setupViews skips loading the room even if a roomId is given.
     */
    var inConversation = false
    var block: Boolean = false
    var sourceKey: String? = null
    var selectContact: Boolean = false
    var traceId: String? = null
    /**
     * An empty query makes search() clear the list and return without running any handler.
     */
    var query:String = ""
    /**
     * Starts at 1 and is raised by the load-more listener before each follow-up search() for
     * conversation types.
     */
    var page:Long = 1
    var adapter: SearchResultAdapter? = null
    var selectAction: String? = null
    override fun createBinding(): SearchBinding {
        return SearchBinding.inflate(layoutInflater)
    }

    override fun applyWindowInsets(systemBars: Insets): Insets {
        binding.searchRefresh.setPadding(
            0,
            0,
            0,
            systemBars.bottom
        )
        // 向下继续传递的边距，其 bottom 置 0：
        // 不让 Activity 的 Root 吃底边距，交由底部的 SmartRefresh 处理
        return Insets.of(systemBars.left, systemBars.top, systemBars.right, 0)
    }

    override fun setupViews() {
        type = intent.getStringExtra("type")
        roomId = intent.getStringExtra("roomId")
        content = intent.getStringExtra("content")
        traceId = intent.getStringExtra("traceId")
        inConversation = intent.getBooleanExtra("inConversation", false)
        selectContact = intent.getBooleanExtra("selectContact", false)
        block = intent.getBooleanExtra("block", false)
        sourceKey = intent.getStringExtra("sourceKey")
        selectAction = intent.getStringExtra("selectAction")

        // Registration happens before the size check below, so a size of 1 means this is the only
        // live search screen.
        ActiveSearchRegistry.activities.add(this@SearchActivity)

        adapter = SearchResultAdapter(this@SearchActivity, binding.searchRecycler, type.orEmpty(), selectAction.orEmpty(), roomId.orEmpty())
        // Only the first registered screen loads the initial data; search screens stacked on top
        // of it skip this load.
        if (ActiveSearchRegistry.activities.size==1){
            // The field is copied into a local, so the background coroutine uses the value held at
            // launch.
            val block = block
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadSearchData(block)
            }
        }
        val roomId = roomId
        // The room loads only outside a conversation and only when a roomId extra was supplied.
        if (!inConversation && roomId!=null){
            viewModel.viewModelScope.launch {
                loadRoom(viewModel, roomId)
            }
        }

        // 【监听】滑到底部时触发“加载更多”
        if (type == "conversation" || type == "search_conversation") {
            binding.searchRefresh.setOnLoadMoreListener {
                page++
                search()
            }
        }
        binding.searchRefresh.B()
        binding.searchRefresh.A(false)

        lifecycleScope.launch {
            // Any emission on selectContact closes the screen, whatever value it carries.
            viewModel.selectContact.collectLatest {
                finish()
            }
        }
        // A payee picked for a group transfer opens the transfer to them.
        lifecycleScope.launch { loadSelectContacts(this@SearchActivity) }
        lifecycleScope.launch {
            viewModel.selectContactData.collectLatest {
                setResult(RESULT_OK, Intent().apply { putExtra("data", it) }) // 返回被选对象
                finish() // 关闭当前页面
            }
        }
        lifecycleScope.launch {
            viewModel.loadData.collectLatest { data ->
                withContext(Dispatchers.Main){
                    // Before display, each SendContentItem receives this screen's sourceKey, which
                    // may be null.
                    data.forEach { item ->
                        if (item is SendContentItem){
                            item.sourceKey=sourceKey
                        }
                    }
                    // An empty result only hides the refresh container; the adapter keeps its
                    // previous models.
                    if (data.isEmpty()){
                        // 无结果时隐藏列表
                        binding.searchRefresh.visibility = View.GONE
                    } else {
                        // 有新数据加入，正常渲染
                        binding.searchRefresh.visibility = View.VISIBLE
                        adapter?.adapter?.models = data
                    }
                }

            }
        }
        // 无初始内容时延迟弹出键盘
        if (content == null || content!!.isEmpty()) {
            binding.searchInput.postDelayed({
                binding.searchInput.requestFocus()
                WindowCompat.getInsetsController(window, binding.searchInput).show(WindowInsetsCompat.Type.ime())
            }, 200)
        }
        binding.searchInput.setClearListener(ClearSearchListener(this))
        // The back button shows only when this traceId is not unique in the registry. Because this
        // screen already registered itself, that means it appears on the second and later screens
        // of a chain and stays hidden on the first.
        ViewUtils.setVisible(binding.searchBack, ActiveSearchRegistry.activities.count { it.traceId == traceId } != 1)
        // Index 0 matches defaultMode and performs a single back press; index 1 closes the whole
        // chain.
        binding.searchBack.setOnClickListener(SearchClickListener(this, 0))
        binding.searchCancel.setOnClickListener(SearchClickListener(this, 1))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        val content = content
        // The text is set after the watcher is attached, so the watcher also sees this initial
        // content; the cursor is then moved to the end.
        if (content != null) {
            binding.searchInput.setText(content)
            binding.searchInput.setSelection(content.length)
        }
    }

    override fun createViewModel(): SearchVM {
        // The view model is taken from this activity's own ViewModelStore, so it is scoped to this
        // screen.
        val ownerProducer = { this }
        return viewModelForN(this, SearchVM::class) { ownerProducer().viewModelStore }.value
    }

    fun search(){
        // All three branches clear the list in the same way before returning.
        if (query.isEmpty()){
            if (inConversation){
                adapter?.adapter?.models = null
            } else if (!roomId.isNullOrEmpty()&&(selectAction=="group_member_share"||selectAction=="group_member_mention")){
                adapter?.adapter?.models = null
            } else {
                adapter?.adapter?.models = null
            }
            return
        }
        when (type) {
            "contactAdd" -> {
                // Each branch copies fields into locals so its coroutine uses the values from the
                // moment of dispatch, even if the fields change later.
                val query = query
                viewModel.viewModelScope.launch {
                    addContact(query, viewModel)
                }
            }
            "search_conversation" -> {
                val query = query
                val page = page
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SearchConversationTask(viewModel, query, page).run()
                }
            }
            "group_member" -> {
                viewModel.search(query, roomId)
            }
            "saved_groups" -> {
                val query = query
                // Any earlier searchJob is cancelled before the saved-groups load starts; the new
                // launch is not stored in searchJob here.
                viewModel.searchJob?.cancel()
                val savedGroups = arrayListOf<Any>()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadSavedGroups(this, savedGroups, query)
                }
            }
            null -> {
                val query = query
                val block = block
                // Evaluates to 3, the per-section limit passed to the combined search.
                val sectionLimit = 3L.toInt()
                val primaryItems = arrayListOf<Any>()
                val secondaryItems = arrayListOf<Any>()
                val tertiaryItems = arrayListOf<Any>()
                val baseItems = arrayListOf<Any>()
                if (query.isEmpty()) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        InitialResultsEmitter(viewModel, baseItems).run()
                    }
                    return
                }
                // Contacts, groups and chat history are searched together; the merged list is
                // emitted once all three finish.
                viewModel.viewModelScope.launch {
                    searchCoroutine(viewModel, primaryItems, baseItems, secondaryItems, tertiaryItems, query, block, sectionLimit)
                }
            }
            else -> {
                // In every non-null type, a mention selection falls back to the same member search
                // as "group_member".
                if (selectAction=="group_member_mention") {
                    viewModel.search(query, roomId)
                    return
                }
                val type = type
                val query = query
                val roomId = roomId
                val page = page
                val block = block
                val selectAction = selectAction
                // Cancels the previous search job so an older query cannot overwrite the results
                // of a newer one.
                viewModel.searchJob?.cancel()
                val results = arrayListOf<Any>()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    runSearch(selectAction, block, query, this, type.orEmpty(), viewModel, results, page, roomId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached results and unregisters the screen, so the registry counts used by
        // later screens stay accurate.
        viewModel.resultCache.clear()
        ActiveSearchRegistry.activities.remove(this@SearchActivity)
    }

    object Navigator2 {

        /**
         * Copies the calling screen's traceId, so the new screen joins that chain and shows its
         * back button.
         */
        fun createSearchIntent(activity: SearchActivity, type:String?, content: String): Intent {
            val intent = ActivityIntents.Builder().apply { setTargetClass(activity, SearchActivity::class.java) }.intent.apply {
                putExtra("type", type)
                putExtra("content", content)
                putExtra("traceId", activity.traceId)
            }
            return intent
        }

        /**
         * Generates a fresh traceId, so the contact picker starts its own chain; selectContact is
         * set to true.
         */
        fun createContactIntent(activity: Activity, sourceKey: String?, roomId: String?, selectAction: String?): Intent {
            val intent = ActivityIntents.Builder().apply { setTargetClass(activity, SearchActivity::class.java) }.intent
            val traceId = UUID.randomUUID().toString()
            return intent.apply {
                putExtra("traceId", traceId)
                putExtra("type", "contact")
                putExtra("sourceKey", sourceKey)
                putExtra("roomId", roomId)
                putExtra("selectContact", true)
                putExtra("selectAction", selectAction)
            }
        }

        fun createConversationIntent(activity: Activity, inConversation: Boolean, content: String, roomId: String? = null): Intent {
            // Joins the caller's chain when launched from a SearchActivity; otherwise it starts a
            // new chain with a random id.
            val traceId: String? = if (activity is SearchActivity) activity.traceId else UUID.randomUUID().toString()
            val intent = ActivityIntents.Builder().apply { setTargetClass(activity, SearchActivity::class.java) }.intent.apply {
                putExtra("roomId", roomId)
                putExtra("type", "conversation")
                putExtra("content", content)
                putExtra("inConversation", inConversation)
                putExtra("traceId", traceId)
            }
            return intent
        }

        fun createGroupMemberIntent(activity: Activity, roomId:String?, selectAction:String?): Intent {
            val intent = ActivityIntents.Builder().apply { setTargetClass(activity, SearchActivity::class.java) }.intent
            val traceId = UUID.randomUUID().toString()
            intent.putExtra("traceId", traceId)
            intent.putExtra("type", "group_member")
            // Setting inConversation to true makes setupViews skip the room load for member
            // searches.
            intent.putExtra("inConversation", true)
            intent.putExtra("roomId", roomId)
            intent.putExtra("selectAction", selectAction)
            return intent
        }

        fun createIntent(context: Context): Intent {
            // No type extra is set, so search() on this screen takes the combined null branch.
            return ActivityIntents.Builder().apply { setTargetClass(context, SearchActivity::class.java) }.intent.apply {
                val tag = UUID.randomUUID().toString()
                putExtra("traceId", tag)
            }
        }
    }

    companion object{
        /**
         * Value 0 is the index that SearchClickListener treats as a plain back press.
         */
        const val defaultMode:Int = 0
    }

}
