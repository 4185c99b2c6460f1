package app.group.ui

import androidx.recyclerview.widget.RecyclerView

import com.belvivia.moss.home.adapter.AdapterSetupLambda

class GroupMemberAdapterHolder(topAvatarRenderer: RecyclerView) {

    @JvmField
    val adapter: com.drake.brv.d_2

    init {
        // The view is configured by f before g builds the adapter from it.
        com.drake.brv.utils.e_2.f(topAvatarRenderer, false, 15)
        adapter = com.drake.brv.utils.e_2.g(topAvatarRenderer, AdapterSetupLambda(29))
    }
}
