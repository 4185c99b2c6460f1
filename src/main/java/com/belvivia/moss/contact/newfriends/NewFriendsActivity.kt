/*
 * Builds the new-friends screen. A toolbar offers back and add-contact actions, a search bar opens
 * contact search, and a tab pager shows the friend list. The add and search actions both start
 * their activity with isMoss=true in the extras. The pager holds one FriendTabFragment whose
 * arguments carry the same flag. TabLayoutMediator links the tab strip to the pager, and the strip
 * is then hidden. A TabPageChangeListener reads this activity's binding to keep the selected tab
 * in step with the pager.
 */
package com.belvivia.moss.contact.newfriends

import android.content.Intent
import com.belvivia.moss.contact.add.AddContactActivity
import com.belvivia.moss.search.SearchActivity
import base.BaseActivity
import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import binding.ActivityNewFriendsBinding
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.hide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NewFriendsActivity : BaseActivity<ActivityNewFriendsBinding>() {

    override fun createBinding(): ActivityNewFriendsBinding {
        return ActivityNewFriendsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setBackgroundResource(R.color.bg_color_container)
        binding.toolbar.setTitleResAndAction(R.string.new_friends_title, true) { finish() }
        binding.toolbar.setMenuIcon(R.drawable.ic_contact_add) {
            val extra = Bundle()
            extra.putBoolean("isMoss", true)
            startActivity(Intent(this, AddContactActivity::class.java).putExtras(extra))
        }

        binding.search.setHint(R.string.contacts_search_bar_desc)
        binding.search.setOnClickListener {
            val extra = Bundle()
            extra.putBoolean("isMoss", true)
            startActivity(Intent(this, SearchActivity::class.java).putExtras(extra).putExtra("type", "contact"))
        }

        val fragments = ArrayList<Fragment>()
        val mossTab = FriendTabFragment()
        val params = Bundle()
        params.putBoolean("isMoss", true)
        // The arguments are set before the fragment goes into the adapter, so the "isMoss" key is
        // present whenever FriendTabFragment_Inject reads the bundle.
        mossTab.arguments = params
        fragments.add(mossTab)
        binding.pager.adapter = TabPagerAdapter(this@NewFriendsActivity, fragments)

        // 标题标签
        val titles: List<Int> = listOf(R.string.new_friend_moss, R.string.new_friend_other)

        // The mediator creates one tab per adapter item. With one fragment, only titles[0] is read
        // and the second title goes unused.
        TabLayoutMediator(binding.tab, binding.pager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(titles[position])
        }.attach()
        // 先隐藏tab栏
        binding.tab.hide()

        // The title count is 2, which is more than the single page, so every page stays loaded.
        binding.pager.offscreenPageLimit = titles.size // 预加载所有TAB
        binding.pager.registerOnPageChangeCallback(
            TabPageChangeListener(
                this@NewFriendsActivity,
                fragments
            )
        )
    }

    /**
     * The bottom inset is reported as 0, so only the left, top and right system-bar insets are
     * applied.
     */
    override fun applyWindowInsets(systemBars: Insets): Insets {
        return Insets.of(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            0,
        )
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
