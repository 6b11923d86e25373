/*
 * Shows one trip's details from its navigation arguments and the shared MainViewModel.
 * onCreateView binds the view model into the layout. onStart requests the trip data and wires the
 * expand and collapse toggles. onViewCreated sets up the toolbar, the cancel dialog, the back
 * button and the TripClickListener actions, each of which is given this fragment and a number.
 */
package com.jallanor.eckeroline.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jallanor.eckeroline.MainActivity
import com.jallanor.eckeroline.R
import com.jallanor.eckeroline.databinding.FragmentTripBinding
import com.jallanor.eckeroline.util.viewLifecycle
import com.jallanor.eckeroline.viewmodel.MainViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.ui.TripBaseFragment
import app.ui.TripClickListener
import app.ui.TripFragmentArgs
import app.util.CollapsingTitleListener

class TripFragment : TripBaseFragment() {
	private val args: TripFragmentArgs by navArgs()
	val viewModel: MainViewModel by activityViewModels()
	var binding: FragmentTripBinding by viewLifecycle()
	/**
	 * Public view of the private navArgs delegate, for code that holds this fragment.
	 */
	val navArgs: TripFragmentArgs get() = args

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentTripBinding.inflate(inflater, container, false)
		binding.apply {
			// The layout reads the activity-scoped view model, and the view lifecycle owner lets
			// its observable bindings update only while the view exists.
			viewModel = this@TripFragment.viewModel
			lifecycleOwner = viewLifecycleOwner
		}
		return binding.root
	}

    override fun onStart() {
        super.onStart()
		// Runs on every start, so the data is fetched again whenever the screen returns. Logged-in
		// users get full booking details, guests get the fetchLorlaLio data, and a null booking
		// number fetches nothing.
		if (args.loggedInUser && args.bookingNumber != null)
			viewModel.fetchBookingDetails(args.journeyNumber, args.bookingNumber!!)
        if(!args.loggedInUser && args.bookingNumber != null){
            viewModel.fetchLorlaLio(args.journeyNumber, args.bookingNumber!!)
        }
		binding.apply {

			// Listeners are reassigned on each start, replacing the previous ones. Tapping the
			// details row shows or hides statusView, statusView toggles content, and buttonView
			// toggles buttonbarTitle. A view that is INVISIBLE counts as hidden and becomes
			// VISIBLE.
			rowDetails.setOnClickListener {
				if (statusView.visibility == View.VISIBLE) statusView.visibility = View.GONE
				else statusView.visibility = View.VISIBLE
			}

			statusView.setOnClickListener {
				if (content.visibility == View.VISIBLE) content.visibility = View.GONE
				else content.visibility = View.VISIBLE
			}

			buttonView.setOnClickListener {
				if (buttonbarTitle.visibility == View.VISIBLE) buttonbarTitle.visibility = View.GONE
				else buttonbarTitle.visibility = View.VISIBLE
			}
		}
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		(activity as MainActivity).setupActionBar(binding.layoutToolbar.toolbar)
		(activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(
				R.drawable.ic_round_menu_24
		)
		var appBarLayout : AppBarLayout = binding.layoutToolbar.appBar
		var collapsingToolbarLayout : CollapsingToolbarLayout = binding.layoutToolbar.collapsingToolbarLayout
		var title : String = resources.getString(R.string.trip_details);
		// The listener gets each app bar offset change, along with the collapsing layout and the
		// trip-details title.
		appBarLayout.addOnOffsetChangedListener(CollapsingTitleListener(collapsingToolbarLayout, title))

		binding.apply {
          buttonCancel.setOnClickListener{
			  AlertDialog.Builder(requireContext())
				  .setTitle("Alert")
				  .setMessage("Are you sure you want to cancel booking ??")
				  .setPositiveButton("CONFIRM", DialogInterface.OnClickListener() { _, _ ->
				  }).setNegativeButton("CANCEL",DialogInterface.OnClickListener() { dialog, _ ->
					  dialog.dismiss()
				  }).show()
          }
			buttonBack.setOnClickListener {
				// Pops this screen through the navigation back stack.
				findNavController().navigateUp()
			}
			// The map opens from the navigation icon, the cabin key from its button.
			dataBinding.imageView5.setOnClickListener(TripClickListener(this@TripFragment, 1))
			dataBinding.lorlaLioButton.setOnClickListener(TripClickListener(this@TripFragment, 4))
			// Book a new trip, booking details and the send-logs dialog from the trip's action row.
			dataBinding.extraButton.setOnClickListener(TripClickListener(this@TripFragment, 0))
			dataBinding.cabinInfoButton.setOnClickListener(TripClickListener(this@TripFragment, 3))
			dataBinding.lorlaLioActionButton.setOnClickListener(TripClickListener(this@TripFragment, 2))
		}
	}
}
