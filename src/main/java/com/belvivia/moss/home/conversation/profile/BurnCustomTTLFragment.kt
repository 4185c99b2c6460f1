/*
 * Shows a two-wheel dialog for picking a custom burn duration: one wheel holds a count from 0 to
 * 100, the other the unit entries from the cached burn config. The incoming ttl argument, filled
 * in by BurnCustomTTLFragment_Inject, is split by TimeUtils.parseTTL into a count and a unit name,
 * which preselect both wheels. The count wheel is narrowed to the chosen unit's range. Saving
 * multiplies the count by the unit's ratio and posts it to the parent fragment manager under
 * REQUEST_KEY, where the settings screen listens.
 */
package com.belvivia.moss.home.conversation.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.cache.ConfigCache
import com.belvivia.moss.sdk.model.res.BurnConfig
import com.belvivia.moss.sdk.util.TimeUtils
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.zyyoona7.wheel.WheelView
import databinding.FragmentBurnCustomTtlBinding
import dialog.BaseBindingDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BurnCustomTTLFragment : BaseBindingDialogFragment<FragmentBurnCustomTtlBinding>() {

    companion object {
        const val REQUEST_KEY = "custom_ttl_request"
        const val KEY_TTL = "ttl"
    }

    override fun createBinding(): FragmentBurnCustomTtlBinding {
        return FragmentBurnCustomTtlBinding.inflate(layoutInflater)
    }

    @AttrValueAutowiredAnno
    var ttl: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val burnConfig = ConfigCache.burnConfig.value
        val defaultTimes = burnConfig.customTimes
        // The count wheel's items are 0..100 inclusive, so a wheel position equals the count it
        // shows; the save handler relies on this.
        val hms = 0.toLong().rangeTo(100.toLong()).toList()
        val initialTTL = TimeUtils.parseTTL(ttl)
        var initialUnitName = ""
        initialUnitName = initialTTL.second
        var unitFound = false
        var initialUnitPosition = 0
        // The loop does not stop at a match, so if several units share a name the last index wins;
        // with no match the position stays 0 and unitFound stays false.
        defaultTimes.forEachIndexed { index, hms ->
            if (hms.unit == initialUnitName) {
                unitFound = true
                initialUnitPosition = index
            }
        }
        binding.burnCustomTime.setData(hms)
        showRange(burnConfig, initialUnitPosition)
        binding.burnCustomUnit.setTextFormatter {
            com.belvivia.moss.sdk.model.getStr(TimeUtils.getTTLUnitText(it))
        }
        binding.burnCustomUnit.setOnItemSelectedListener(BurnTtlWheelListener(this, burnConfig))
        binding.burnCustomUnit.setData(defaultTimes)
        binding.burnCustomUnit.setSelectedPosition(initialUnitPosition)
        var timePosition = hms.indexOf(initialTTL.first)
        // A count outside 0..100 gives -1 from indexOf and falls back to position 0.
        if (timePosition < 0) {
            timePosition = 0
        }
        // The count is selected 100 ms later, after the unit wheel and range have been set; when
        // the unit was not found the count wheel keeps its default position.
        lifecycleScope.launch {
            delay(100)
            if (unitFound) {
                binding.burnCustomTime.setSelectedPosition(timePosition)
            }
        }
        binding.burnCustomCancel.setOnClickListener {
            dismiss()
        }
        binding.burnCustomSave.setOnClickListener {
            // Example: position 5 on a unit whose ratio is 60 posts 300 under KEY_TTL.
            val ttlValue = binding.burnCustomTime.selectedItemPosition
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY, bundleOf(
                    KEY_TTL to ttlValue * burnConfig.customTimes[binding.burnCustomUnit.selectedItemPosition].ratio
                )
            )
            dismiss()
        }
    }

    /**
     * Indexes customTimes and its range pair directly; an out-of-range unit position or a range
     * with fewer than two entries throws, is printed, and leaves the count wheel's range
     * unchanged.
     */
    fun showRange(burnConfig: BurnConfig, unitPosition: Int) {
        try {
            val curUnit = burnConfig.customTimes[unitPosition]
            val min = curUnit.range[0]
            val max = curUnit.range[1]
            binding.burnCustomTime.setSelectableRange(min.toInt(), max.toInt(), WheelView.OverRangeMode.HIDE_ITEM)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
