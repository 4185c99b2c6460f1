/*
 * Search screen over contacts and conversation rooms, shown on top of the select-contact screen.
 * setupViews reloads contacts, builds the list adapter and wires the input, so contactDelegate
 * must be set before it runs. ShareTargetOpener fills the public fields before it adds the
 * fragment. Other screens push selection changes in through updateRoomSelection and
 * updateContactSelection, which mark matching rows and keep selectedRooms and selectedContacts in
 * step. The soft keyboard is shown during setup and hidden on destroy.
 */
package com.belvivia.moss.contact.select

import app.contact.ContactShareListConfig
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.belvivia.moss.contact.ContactSelectionCallback
import com.belvivia.moss.contact.select.vm.SelectContactSearchVM
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import databinding.SearchContactBinding
import kotlinx.coroutines.launch
import base.BaseConversationFragment
import androidx.core.view.WindowCompat
import app.viewmodel.viewModelForI

class SearchContactFragment :
    BaseConversationFragment<SelectContactSearchVM, SearchContactBinding>() {

    /**
     * This is set to the activity's group id when the fragment is opened.
     */
    @JvmField
    var searchKeyword: String? = null

    /**
     * SelectContactActivity 中已选中联系人的 pubkey 列表
     */
    var excludedPubkeys: Array<String> = emptyArray()

    /**
     * This may be the very list object the activity holds, so adds and removes here change that
     * list too. When it is null, the update methods skip this bookkeeping.
     */
    @JvmField
    var selectedRooms: ArrayList<SelectConversationRoomItem>? = null

    @JvmField
    var selectedContacts: ArrayList<SelectContactItem>? = null

    @JvmField
    var contactDelegate: ContactSelectionCallback? = null

    @JvmField
    var sourceTag: String? = null

    /**
     * This stays null until setupViews runs with an attached activity; until then, the update
     * methods change no rows.
     */
    var listAdapter: BindingAdapter? = null

    override fun createBinding(): SearchContactBinding =
        SearchContactBinding.inflate(layoutInflater, null, false)

    override fun setupViews() {
        val context = activity
        if (context != null) {
            // Contacts are reloaded before the adapter is built, and the list config receives the
            // recycler and the delegate set from outside.
            viewModel.reloadContacts()
            listAdapter = ContactShareListConfig(
                3,
                null,
                context,
                binding.contactRecycler,
                "",
                contactDelegate,
                null
            ).adapter
        }
        // 点击事件
        binding.searchCancel.setOnClickListener {
            // Cancel goes through the activity's back dispatcher, so the same back handling as the
            // system back key applies.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // 监听文本输入
        binding.searchInput.addTextChangedListener(ContactSearchTextWatcher(this))
        // The field takes focus first, and then the window's insets controller is asked to show
        // the keyboard for it.
        binding.searchInput.requestFocus()
        WindowCompat.getInsetsController(requireActivity().window, binding.searchInput).show(WindowInsetsCompat.Type.ime())

        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        this@SearchContactFragment.lifecycleScope.launch {
            loadDataLifecycle()
        }
    }

    override fun createViewModel(): SelectContactSearchVM {
        val ownerProducer = { this }
        // The store producer returns this fragment's viewModelStore, so the view model is kept per
        // fragment.
        return viewModelForI(SelectContactSearchVM::class) {
            ownerProducer().viewModelStore
        }.value
    }

    /**
     * 更新会话房间选择状态
     *
     * @param item 会话房间项
     */
    fun updateRoomSelection(item: SelectConversationRoomItem) {
        // This works on a copy and assigns it back so the adapter receives a new list.
        val models = listAdapter?.models?.toMutableList()

        // Rows that are not rooms fail the cast, which is caught so they are skipped; every row
        // with the same id takes the incoming isSelect.
        models?.filter {
            try {
                val realItem = it as SelectConversationRoomItem
                realItem.id == item.id
            } catch (e: Exception) {
                false
            }
        }?.forEach {
            (it as SelectConversationRoomItem).isSelect = item.isSelect
        }
        // Adding does not check for an existing entry, so a room already present is added again;
        // removal drops every entry with that id.
        if (item.isSelect) {
            selectedRooms?.add(item)
        } else {
            selectedRooms?.removeIf { it.id == item.id }
        }
        listAdapter?.models = models
    }

    /**
     * 更新联系人选择状态
     *
     * @param item 联系人项
     */
    fun updateContactSelection(item: SelectContactItem) {
        val models = listAdapter?.models?.toMutableList()

        // Rows that are not contacts fail the cast and are skipped; every row with the same pubkey
        // takes the incoming isSelect.
        models?.filter {
            try {
                val realItem = it as SelectContactItem
                realItem.pubkey == item.pubkey
            } catch (e: Exception) {
                false
            }
        }?.forEach {
            (it as SelectContactItem).isSelect = item.isSelect
        }
        // Adding does not check for an existing entry; removal drops every entry with that pubkey.
        if (item.isSelect) {
            selectedContacts?.add(item)
        } else {
            selectedContacts?.removeIf { it.pubkey == item.pubkey }
        }
        listAdapter?.models = models
    }

    override fun onDestroy() {
        // The keyboard is hidden through the input view before super.onDestroy runs, so binding
        // must still be available at this point.
        ViewCompat.getWindowInsetsController(binding.searchInput)?.hide(WindowInsetsCompat.Type.ime())
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        if (window != null) {
            // The listener returns the insets unchanged and replaces any listener already on the
            // content view; nothing is consumed or padded here.
            ViewCompat.setOnApplyWindowInsetsListener(
                window.findViewById(android.R.id.content)
            ) { v: View, insets: WindowInsetsCompat -> insets }
        }
    }
}
