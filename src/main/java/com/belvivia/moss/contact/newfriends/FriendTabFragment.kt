package com.belvivia.moss.contact.newfriends

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentNewFriendsBinding
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UnreadApplyManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.contact.newfriends.vm.ContactRelationshipObserver
import com.belvivia.moss.contact.newfriends.vm.FriendTabVM
import com.belvivia.moss.contact.newfriends.vm.UserMetadataObserver
import com.belvivia.moss.sdk.model.UiState
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.contact.ContactListSetup
import app.repo.ContactRelationshipRepository
import app.repo.UserMetadataRepo
import base.BaseConversationFragment
import kotlinx.coroutines.launch
import app.viewmodel.viewModelForI

class FriendTabFragment : BaseConversationFragment<FriendTabVM, FragmentNewFriendsBinding>() {
    @AttrValueAutowiredAnno
    var isMoss: Boolean? = null

    companion object {
    }

    override fun createBinding(): FragmentNewFriendsBinding {
        return FragmentNewFriendsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): FriendTabVM {
        return viewModelForI(FriendTabVM::class).value
    }

    override fun setupViews() {
        // 进入tab即判为已读
        UnreadApplyManager.clearUnread()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { container, insets ->
            val statusBarHeight =
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            container.setPadding(0, statusBarHeight, 0, 0)
            return@setOnApplyWindowInsetsListener insets
        }

        var adapter: BindingAdapter? = null
        activity?.takeIf { UserManager.getCurrentUser() != null }
            ?.let { ContactListSetup(it, binding.recyclerView) }
            ?.let { adapter = it.adapter }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { state ->
                    when (state) {
                        is UiState.Loading -> {
                        }

                        is UiState.Success -> {
                            adapter?.N(state.data)
                        }

                        else -> {}
                    }
                }
            }
        }

        // 只有moss版本才注册监听器
        if (isMoss == true) {
            RepoListenerRegistry.registerRepoListener(
                this,
                UserMetadataRepo,
                UserMetadataObserver(viewModel)
            )
            RepoListenerRegistry.registerRepoListener(
                this,
                ContactRelationshipRepository,
                ContactRelationshipObserver(viewModel)
            )
            viewModel.updateMossNewFriend()
        } else {
            viewModel.loadNostrNewFriends()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 离开时也清一次
        UnreadApplyManager.clearUnread()
    }
}
