/*
 * Contact list fragment reused for several screens, chosen by type and selectAction. newInstance
 * stores the arguments in a Bundle under keys matching the annotated fields. setupViews sets the
 * toolbar for the mode, builds the adapter through ContactListAdapterFactory and collects two
 * view-model flows. One flow refills a shared model list; the other tracks the current selection.
 * loadList reloads headers and also runs whenever the picker activity returns.
 */
package com.belvivia.moss.contact

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contact.ContactShareListConfig as ContactListAdapterFactory
import com.belvivia.moss.contact.model.IndexHover
import binding.FragmentContactListBinding
import com.drake.brv.BindingAdapter
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.contact.vm.ContactListVM
import com.belvivia.moss.contact.select.ShareTargetOpener
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.fragment.BaseBindingFragment
import kotlinx.coroutines.launch

class ContactListFragment :
  BaseBindingFragment<ContactListVM, FragmentContactListBinding>() {

  @AttrValueAutowiredAnno
  var shareUris: ArrayList<Uri>? = null

  @AttrValueAutowiredAnno
  var shareText: String? = null

  @AttrValueAutowiredAnno
  var sourcePubkey: String? = null

  @AttrValueAutowiredAnno
  var shareOfficeAccount: OfficeAccountShareInfo? = null

  @AttrValueAutowiredAnno
  var shareOfficeArticle: OfficeAccountArticleShareInfo? = null

  @AttrValueAutowiredAnno
  var selectAction: String? = null

  @AttrValueAutowiredAnno
  var fromSearch: Boolean = false

  @AttrValueAutowiredAnno
  var groupId: String? = null

  @AttrValueAutowiredAnno
  var type: Int = 0

  @AttrValueAutowiredAnno
  var isHome: Boolean = false

  @AttrValueAutowiredAnno
  var insets: IntArray? = null

  /**
   * Registered when the fragment is constructed; any result, whatever its code, reloads the list.
   */
  val pickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
    loadList()
  }
  var contactAdapter: ContactSelectionCallback? = null
  var adapter: BindingAdapter? = null
  var selectionHelper: ShareTargetOpener? = null
  var selectedItems: ArrayList<SelectConversationRoomItem>? = null
  /**
   * Ids of the latest selection snapshot; items with a null id are left out, and a null snapshot
   * gives an empty array.
   */
  var selectedIds: Array<String> = emptyArray()

  override fun createViewModel(): ContactListVM = viewModels<ContactListVM>().value

  override fun createBinding(): FragmentContactListBinding {
    return FragmentContactListBinding.inflate(layoutInflater).apply {
      // insets is read straight from the arguments here; its element 1 becomes the top padding, so
      // a given array needs at least two elements, e.g. [0, 96, 0, 0] gives top padding 96.
      insets = arguments?.getIntArray("insets")
    }.apply {
      insets?.let {
        this.root.setPadding(0, it[1], 0, 0)
      }
    }
  }

  override fun setupViews() {
    binding.contactToolbar.apply {
      when (type) {
        TYPE_NORMAL -> {
          setTitleToggleBack(
            getStr(R.string.contacts_title),
            true,
          )
          hideDivider()
          setMenuIcon(
            R.drawable.ic_contact_add,
            {},
          )
        }

        TYPE_BLOCK_LIST -> {
          setTitleResAndAction(R.string.settings_blocked_list, true) { activity?.finish() }
        }

        TYPE_ADD, TYPE_REMOVE -> {
          when (selectAction) {
            "group_member_mention" ->
              setTitleToggleBack(getStr(R.string.group_member_list_title), true)

            "group_minus_member" ->
              setTitleToggleBack(getStr(R.string.group_select_member_list_title_remove), true)

            "change_group_admin" ->
              setTitleAndAction(
                getStr(R.string.group_manage_admin_select_members_list_title),
                { activity?.finish() },
                true,
              )

            "in_app_forward",
            "share_room" -> {
              setTitleResAndAction(R.string.se_select_chats_title, true) { activity?.finish() }
            }

            "group_member_add_call",
            "group_member_create_call" ->
              setTitleResAndAction(R.string.group_call_select_member, true) { activity?.finish() }

            "group_transfer" ->
              setTitleAndAction("TODO 选择新群主", { activity?.finish() }, true)

            "wallet_group_transfer" ->
              setTitleResAndAction(R.string.crypto_wallet_gt_select_payee_list_title, true) { activity?.finish() }

            "wallet_account" ->
              setTitleResAndAction(R.string.contacts_title, true) { activity?.finish() }

            else -> setTitleToggleBack(getStr(R.string.group_select_member_list_title_add), true)
          }
          hideDivider()
          setMenuImage(R.drawable.ic_back_close, { activity?.finish() })
        }

        else -> {}
      }
    }
    binding.contactSlider.apply {
      indexHint = binding.contactHint
      // Scrolls to the first model that is an IndexHover with the touched letter; no match, or no
      // adapter, gives -1 and no scroll.
      onTouchingLetterChangedListener = { letter ->
        val index = this@ContactListFragment.adapter?.models?.indexOfFirst { model ->
          model is IndexHover && model.index == letter
        } ?: -1
        if (index != -1) {
          binding.contactRecycler.layoutManager?.scrollToPosition(index)
        }
      }
    }
    // The adapter is built only while attached to an activity; if it stays null, later data
    // emissions change nothing on screen.
    activity?.let {
      val factory = ContactListAdapterFactory(
        type,
        selectAction,
        it,
        binding.contactRecycler,
        sourcePubkey,
        contactAdapter,
        selectionHelper,
        fromSearch,
        pickerLauncher,
      )
      factory.shareScene = groupId
      adapter = factory.adapter
    }
    // One list instance is cleared and refilled on each emission and is also handed to
    // ContactListScrollListener, so that listener always reads the current data.
    val list = mutableListOf<Any>()
    val actionBarHeight = activity?.let { ActivityUtils.getFragmentActionBarHeight(it) } ?: 0
    // Skips a re-emission of the very same list instance; a new list with equal contents still
    // rebuilds.
    var lastData: List<Any>? = null
    lifecycleScope.launch {
      viewModel.onDataChangeLiveEvent.collect { data ->
        if (lastData === data) return@collect
        lastData = data
        list.clear()
        list.addAll(data)
        adapter?.models = list
        // Bottom padding equals the fragment action bar height, or 0 with no activity.
        binding.contactRecycler.setPadding(0, 0, 0, actionBarHeight)
      }
    }
    lifecycleScope.launch {
      viewModel.onContactSelectionSnapshot.collect {
        // selectedItems holds the snapshot list itself, so toggleItemSelection() changes that list
        // in place.
        selectedItems = it
        selectedIds = it?.mapNotNull { item -> item.id }?.toTypedArray() ?: emptyArray()
      }
    }
    viewModel.bindUiState(this)
    binding.contactRecycler.addOnScrollListener(ContactListScrollListener(this, list))
  }

  fun loadList() {
    viewModel.loadHeaders(selectAction)
  }

  fun toggleItemSelection(item: SelectConversationRoomItem) {
    // The copy holds the same model objects, so isSelect is set on the shared models; then the
    // copy is assigned back.
    val dataList = adapter?.models?.toMutableList()
    dataList?.forEach {
      if (it is SelectConversationRoomItem && (it.id == item.id)) {
        it.isSelect = item.isSelect
      }
    }
    if (item.isSelect) {
      selectedItems?.add(item)
    } else {
      // Removes every entry with a matching id, not only the first.
      selectedItems?.removeIf {
        it.id == item.id
      }
    }
    adapter?.models = dataList
  }

  /**
   * Values stored under "type" that pick the toolbar set-up and are passed to the adapter factory.
   */
  companion object Factory {
    const val TYPE_NORMAL = 0
    const val TYPE_ADD = 1
    const val TYPE_BLOCK_LIST = 2
    const val TYPE_REMOVE = 3

    fun newInstance(
      type: Int = TYPE_NORMAL,
      sourcePubkey: String? = null,
      groupId: String? = null,
      selectAction: String? = null,
      insets: IntArray? = null,
      shareText: String? = null,
      shareUris: ArrayList<Uri>? = null,
      shareOfficeArticle: OfficeAccountArticleShareInfo? = null,
      shareOfficeAccount: OfficeAccountShareInfo? = null,
      fromSearch: Boolean = false,
    ): ContactListFragment {
      val fragment = ContactListFragment()
      // isHome is not written here, so it keeps its default of false.
      val args = Bundle().apply {
        putInt("type", type)
        putString("sourcePubkey", sourcePubkey)
        putString("groupId", groupId)
        putString("selectAction", selectAction)
        putIntArray("insets", insets)
        putString("shareText", shareText)
        putParcelableArrayList("shareUris", shareUris)
        putBoolean("fromSearch", fromSearch)
        putParcelable("shareOfficeArticle", shareOfficeArticle)
        putParcelable("shareOfficeAccount", shareOfficeAccount)
      }
      fragment.arguments = args
      return fragment
    }
  }
}
