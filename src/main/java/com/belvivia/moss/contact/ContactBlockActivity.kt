/*
 * Activity for the route "/block" that puts a ContactListFragment in block-list mode into
 * block_root. The bottom inset is set to 0, and the left, top and right insets pass through
 * unchanged.
 */
package com.belvivia.moss.contact

import android.os.Bundle
import androidx.core.graphics.Insets
import base.BaseActivity
import binding.ActivityContactBlockBinding
import orzs.faawt.ckj_20260322175801.R
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(path = "/block")
class ContactBlockActivity :
  BaseActivity<ActivityContactBlockBinding>() {

  override fun createBinding(): ActivityContactBlockBinding {
    return ActivityContactBlockBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.block_root,
        ContactListFragment.newInstance(type = ContactListFragment.TYPE_BLOCK_LIST),
      )
      .commit()
  }

  override fun applyWindowInsets(insets: Insets): Insets {
    return Insets.of(insets.left, insets.top, insets.right, 0)
  }
}
