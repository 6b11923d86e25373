/*
 * Inflates fragment_booking_details with data binding. Once the view exists, it sets the
 * activity's action bar to the toolbar, gives the pager one page per title and ties the tab strip
 * to the pager so each tab shows its string.
 */
package com.jallanor.eckeroline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jallanor.eckeroline.MainActivity
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.util.viewLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.BookingDetailsBindingBase
import app.ui.TabPagerAdapter

/** The booking details: boarding cards, the summary with prices and the on-board services, one tab each. */
class BookingDetailsFragment : Fragment() {
    var binding: BookingDetailsBindingBase by viewLifecycle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // titles.size sets the adapter's page count and titles[position] gives each tab's label,
        // so the two lists stay in step.
        val titles = intArrayOf(R.string.tab_boarding_cards, R.string.tab_summary, R.string.tab_on_board)
        binding.apply {
            (activity as MainActivity).setupActionBar(toolbar)
            viewPager.adapter = TabPagerAdapter(titles.size, this@BookingDetailsFragment)
            // Tabs are only created and linked to pages once attach() runs.
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(titles[position]) }.attach()
        }
    }
}
