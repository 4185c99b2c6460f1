/*
 * Builds the profile tab. createBinding reads the insets array from the arguments and pads the
 * profile header below the top inset; loadData then wires up data and clicks. User data arrives as
 * UiState on the view model's userState, seeded with UserManager's current user, and a
 * UserMetadataCallback is registered on UserMetadataRepo with the same view model. The collector
 * either shows a loader or fills in the avatar, name, bio and npub. Profile, QR code, settings and
 * feedback clicks go to MyFragmentClickListener with codes 0 to 3, while the service entry routes
 * to wallet/.
 */
package com.belvivia.moss.my

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.observer.RepoListenerRegistry
import com.belvivia.moss.base.util.DisplayUnits.dpToPx
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.onClick
import com.belvivia.moss.base.widget.CopyView
import com.belvivia.moss.sdk.model.UiState
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router
import app.fragment.BaseBindingFragment
import kotlinx.coroutines.launch
import mybinding.MyFragmentBinding
import app.repo.UserMetadataRepo
import app.viewmodel.viewModelForE

class MyFragment : BaseBindingFragment<MyVM, MyFragmentBinding>() {

    /**
     * Filled by MyFragment_Inject from the "insets" argument; createBinding also reads that key
     * itself.
     */
    @AttrValueAutowiredAnno
    var insets: IntArray? = null

    override fun createViewModel(): MyVM {
        return viewModelForE(this, MyVM::class).value
    }

    override fun createBinding(): MyFragmentBinding {
        val binding = MyFragmentBinding.inflate(layoutInflater)
        // Index 1 is the top value in the left, top, right, bottom order written by
        // MyPageServiceImpl.getFragment. Example: insets {0, 24, 0, 0} give a top padding of 24
        // plus 44dp in pixels. A missing array or index counts as 0.
        insets = arguments?.getIntArray("insets")
        val topInsets = insets?.getOrNull(1) ?: 0
        binding.myProfile.setPadding(0, topInsets + dpToPx(44), 0, dpToPx(8))
        return binding
    }

    override fun loadData() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and restarts if it returns
            // to that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.userState.collect { state ->
                    when (state) {
                        is UiState.Loading -> showLoading()
                        is UiState.Success -> {
                            hideLoading()
                            // A Success with null data skips only this emission; the collector
                            // keeps running for later states.
                            val user = state.data ?: return@collect
                            binding.myAvatar.loadAvatar(user.pubkey, user.picture)
                            binding.myUsername.text = user.showName
                            binding.myBio.text = user.about
                            binding.myPubkeyText.text = user.npub
                            binding.myPubkeyCopy.setCopyText(user.npub)
                        }
                        else -> {}
                    }
                }
            }
        }

        // Runs in the view model's scope and emits nothing when UserManager has no current user.
        viewModel.viewModelScope.launch {
            UserManager.getCurrentUser()?.let { user ->
                viewModel.mutableUserState.emit(UiState.Success(user))
            }
        }

        // Registered with this fragment as owner; the callback holds the view model so repo
        // updates can be pushed into its state.
        RepoListenerRegistry.registerRepoListener(
            this,
            UserMetadataRepo.DEFAULT,
            UserMetadataCallback(viewModel)
        )

        binding.myProfile.setOnClickListener(MyFragmentClickListener(this, 0))

        binding.myQrCode.setOnClickListener(MyFragmentClickListener(this, 1))

        binding.mySettings.configure(
            titleRes = R.string.settings_preferences_menu,
            iconRes = R.drawable.ic_my_settings,
        )
        binding.mySettings.setOnClickListener(MyFragmentClickListener(this, 2))

        binding.myService.configure(
            titleRes = R.string.service_menu_title,
            iconRes = R.drawable.ic_settings_wallet,
        )
        // This entry navigates inline through the router rather than through
        // MyFragmentClickListener.
        binding.myService.onClick {
            Router.with(this).hostAndPath("wallet/").forward()
        }
        binding.myFeedback.configure(
            titleRes = R.string.settings_feedback,
            iconRes = R.drawable.ic_settings_feedback,
        )
        binding.myFeedback.setOnClickListener(MyFragmentClickListener(this, 3))
    }

    companion object
}
