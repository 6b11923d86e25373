/*
 * Shows the page at the navigation argument's URL in a web view with JavaScript and DOM storage
 * enabled; pull-to-refresh reloads it and a close icon serves as the up button. A menu provider
 * tied to the view lifecycle inflates the toolbar menu, hides the done item and stores the menu in
 * the public menu field for other code to reach. Choosing done navigates up.
 */
package com.jallanor.eckeroline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jallanor.eckeroline.MainActivity
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.util.viewLifecycle
import app.databinding.EditBookingBinding
import app.ui.CheckoutWebViewClient
import app.ui.EditBookingFragmentArgs

/**
 * Pays for or modifies a booking on the web site, at the URL the URL builder made. The done
 * action appears when the page reaches the checkout success page (CheckoutWebViewClient kind 0).
 */
class EditBookingFragment : Fragment() {
    private val args: EditBookingFragmentArgs by navArgs()
    var binding: EditBookingBinding by viewLifecycle()
    /**
     * This stays null until onCreateMenu runs, so code that reads it must allow for no menu.
     */
    @JvmField var menu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_booking, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Both settings are applied before loadUrl, so they are already in effect for the
            // first load.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webViewClient = CheckoutWebViewClient(0, this@EditBookingFragment)
            webView.loadUrl(args.url)
            refreshLayout.setColorSchemeResources(R.color.colorPrimary)
            // A refresh reloads the page currently shown, which may differ from args.url after
            // navigation inside the web view.
            refreshLayout.setOnRefreshListener { webView.reload() }
            (activity as MainActivity).setupActionBar(toolbar)
            (activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        // Registering with viewLifecycleOwner removes the provider when the view is destroyed, so
        // a recreated view does not add the menu twice.
        requireActivity().addMenuProvider(object : MenuProvider {
            // The done action stays hidden until the checkout succeeds.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.toolbar_menu, menu)
                menu.findItem(R.id.action_done).isVisible = false
                this@EditBookingFragment.menu = menu
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves other items, including the home button, to other
                // handlers.
                if (menuItem.itemId != R.id.action_done) return false
                findNavController().navigateUp()
                return true
            }
        }, viewLifecycleOwner)
    }
}
