/*
 * Puts the given RecyclerView into a linear layout, then sets it up with AdapterSetupLambda(29).
 * The adapter returned by setup is kept in a public field.
 */
package app.group.ui

import androidx.recyclerview.widget.RecyclerView

import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class GroupMemberAdapterHolder(topAvatarRenderer: RecyclerView) {

    @JvmField
    val adapter: com.drake.brv.d_2

    init {
        topAvatarRenderer.linear()
        adapter = topAvatarRenderer.setup(AdapterSetupLambda(29))
    }
}
