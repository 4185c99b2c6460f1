package com.belvivia.moss.contact

internal suspend fun ProfileActivity.collectProfileState() {
    viewModel.teamProfileState.collect(
        ProfileStateCollector2(this)
    )
}
