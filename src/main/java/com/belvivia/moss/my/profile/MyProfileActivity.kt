/*
 * Shows the signed-in user's profile and publishes every field edit as a complete metadata record.
 * setupViews collects viewModel.events to fill the rows and then calls subscribeMetadata. Each
 * editable row opens an editor, either an activity through a result launcher or a dialog through
 * GenderService. The returned value goes through buildUpdatedMetadata and then
 * viewModel.publishMetadata. The local picture variable is shared between the state collector and
 * the avatar click, so the upload screen receives the picture from the most recent Success state.
 */
package com.belvivia.moss.my.profile

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.fragment.GenderService
import base.BaseActivity2
import app.viewmodel.viewModelForN
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.my.profile.vm.MyProfileViewModel
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.launch
import mybinding.MyProfileBinding
import orzs.faawt.ckj_20260322175801.R

class MyProfileActivity : BaseActivity2<MyProfileViewModel, MyProfileBinding>()  {

    override fun createBinding(): ViewBinding = MyProfileBinding.inflate(layoutInflater)

    override fun createViewModel(): MyProfileViewModel =
        viewModelForN(this, MyProfileViewModel::class) { viewModelStore }.value

    override fun setupViews() {
        // Written by the Success branch and read by the photo click, and it keeps its initial
        // value until a Success state arrives.
        var picture: String? = ""
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed, and every Success redraws all rows, including the toolbar.
            viewModel.events.collect { state ->
                when (state) {
                    is UiState.Loading, UiState.Default -> {}
                    is UiState.Success -> {
                        // A Success with null data is skipped, and the rows keep whatever they
                        // last showed.
                        val user = state.data ?: return@collect
                        binding.toolbar.setTitleResAndAction(R.string.profile_title, true) {
                            onBackPressed()
                        }
                        binding.username.configure(R.string.user_name_title, user.showName)
                        picture = user.picture
                        ViewUtils.loadAvatar(binding.photo, user.pubkey, user.picture)
                        // 性别：存储值为 "female"/"male"，展示为本地化文案
                        val genderRes = when (user.gender) {
                            "female" -> R.string.gender_option_she
                            "male" -> R.string.gender_option_he
                            else -> 0
                        }
                        // A gender that is neither "female" nor "male" shows empty content instead
                        // of a label, and genderRes 0 marks that case.
                        binding.gender.setTitleContentIcon(
                            0, getStr(R.string.gender_title),
                            if (genderRes != 0) getStr(genderRes) else ""
                        )
                        binding.bio.configure(R.string.description_title, user.about.orEmpty())
                        binding.region.configure(R.string.region_title, user.location.orEmpty())
                    }

                    is UiState.Error -> {
                        // Only InternalError produces a toast, and other error types leave the
                        // screen unchanged.
                        when(state.e) {
                            is MossError.InternalError -> Toaster.show(R.string.toast_network_error)
                        }
                    }
                }
            }
        }

        viewModel.subscribeMetadata(this)

        // 用户名
        val usernameLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A cancelled editor or a missing "content" extra publishes nothing, and when no
                // user is signed in buildUpdatedMetadata returns null, which is passed on to
                // publishMetadata.
                result.data?.getStringExtra("content")?.let { newName ->
                    viewModel.publishMetadata(this.buildUpdatedMetadata(name = newName))
                }
            }
        }
        // The last argument differs for each row: 0 here, 1 for the bio row and 2 for the region
        // row.
        binding.username.setOnClickListener(ProfileFieldClickListener(usernameLauncher, this, 0))

        // 简介
        val bioLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("content")?.let { newBio ->
                    viewModel.publishMetadata(this.buildUpdatedMetadata(about = newBio))
                }
            }
        }
        binding.bio.setOnClickListener(ProfileFieldClickListener(bioLauncher, this, 1))
        // 性别（弹窗选择）
        binding.gender.setOnClickListener {
            // The dialog starts from UserManager's stored gender rather than from the displayed
            // label, with an empty string when there is no current user.
            GenderService::class.service()?.showFragment(this, supportFragmentManager, UserManager.getCurrentUser()?.gender.orEmpty()) { gender ->
                viewModel.publishMetadata(this.buildUpdatedMetadata(gender = gender))
            }
        }

        // 所在地区
        val locationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("content")?.let { newLocation ->
                    viewModel.publishMetadata(this.buildUpdatedMetadata(location = newLocation))
                }
            }
        }
        binding.region.setOnClickListener(ProfileFieldClickListener(locationLauncher, this, 2))

        // 头像（成功后发 AccountMetadata.picture）
        val photoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The upload screen returns the new avatar under the "url" extra, whereas the text
                // editors use "content".
                result.data?.getStringExtra("url")?.let { newAvatarUrl ->
                    viewModel.publishMetadata(this.buildUpdatedMetadata(picture = newAvatarUrl))
                }
            }
        }
        binding.photoContainer.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, UploadImageActivity::class.java)
            // Sends the picture captured from the most recent Success state.
            intent.putExtra(Global.COMMON_SUBJECT_URL_KEY, picture)
            photoLauncher.launch(intent)
        }
    }

    /** 以当前账号资料为基础，用非空参数覆盖对应字段；无当前账号时返回 null */
    fun buildUpdatedMetadata(
        name: String? = null, about: String? = null,
        picture: String? = null, location: String? = null,
        gender: String? = null
    ): AccountMetadata? {
        // Each null argument means "keep": a field takes the argument when it is non-null and
        // otherwise the current value, so an empty string overwrites a field but null can never
        // clear it. For example, name = "Ann" with a current about of "hi" gives name and
        // displayName "Ann" and about "hi". displayName falls back to its own current value, not
        // to name.
        val current = UserManager.getCurrentUser()
        return current?.let {
            AccountMetadata(
                name = name ?: it.name,
                about = about ?: it.about,
                picture = picture ?: it.picture,
                gender = gender ?: it.gender,
                location = location ?: it.location,
                displayName = name ?: it.displayName
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
