package com.belvivia.moss

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavPageChangeListener(
    private val pages: ArrayList<Any>,
    private val bottomNav: BottomNavigationView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        bottomNav.selectedItemId = (pages[position] as MenuItem).itemId
    }
}
