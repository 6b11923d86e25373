/*
 * Fills the view model from the navigation arguments before inflating the cabin key layout, so the
 * first bind already shows the cabin. Clicks on the action button go to ClickDispatcher with kind
 * 3 and this fragment, and onViewCreated starts the view model's scope once the view exists.
 */
package com.jallanor.eckeroline.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.LorlaLioBinding
import app.di.ClickDispatcher
import app.ui.HiltFragmentBase
import app.ui.LorlaLioFragmentArgs
import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel
import com.oblevex.justinmobile.sdk.model.DigitalKey
import kotlin.reflect.KProperty

/**
 * The cabin key screen: shows the cabin and opens its door over Bluetooth with the key it was
 * given (open_cabin_key_fragment's keyData, cabinNumber and cabinCategory).
 */
class LorlaLioFragment : HiltFragmentBase(1) {
    val viewModel: LorlaLioViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = LorlaLioFragmentArgs.fromBundle(requireArguments())
        // A new DigitalKey is built from keyData each time the view is created.
        viewModel.digitalKey = DigitalKey(args.keyData)
        viewModel.title.set(args.cabinNumber)
        viewModel.subtitle.set(args.cabinCategory)
        val binding = LorlaLioBinding(inflater.inflate(com.jallanor.eckeroline.R.layout.fragment_cabin_key, container, false))
        binding.viewModel = viewModel
        // invalidateAll makes the binding re-evaluate every expression with the view model just
        // set.
        binding.invalidateAll()
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.actionButton.setOnClickListener(ClickDispatcher(3, this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LorlaLioViewModel.initScope(viewModel)
    }

    companion object {
        @JvmField
        val bindingProperties = arrayOf<KProperty<*>>(LorlaLioFragment::viewModel)
    }
}
