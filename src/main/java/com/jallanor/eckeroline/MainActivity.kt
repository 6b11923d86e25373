/*
 * Hosts the app's navigation graph under a drawer and wires it to MainViewModel. onCreate binds
 * the layout and observes the view model's LiveData and observable fields. Those drive the
 * drawer's trip list, the toolbar subtitle and the dialogs. A tap on a menu entry opens the cabin
 * key screen straight away, or first asks for scan permissions and opens it from
 * onRequestPermissionsResult once they are granted. Links with a bookingId query parameter load
 * that booking through handleIntent, whether they start the activity or arrive later through
 * onNewIntent. The log-out and delete dialogs call back into the view model.
 */
package com.jallanor.eckeroline

import app.adapter.MenuAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.HiltBaseActivity
import app.di.NavigationEventHandler
import app.di.BasketUpdateHandler
import app.booking.BookingByCodeResource
import com.jallanor.eckeroline.model.BookingResponse
import com.jallanor.eckeroline.model.LorlaLio
import com.jallanor.eckeroline.viewmodel.MainViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.databinding.MainActivityBinding
import kotlin.jvm.internal.Ref
import timber.log.Timber
import app.util.ScanPermissions

class MainActivity : HiltBaseActivity() {

    val viewModel by viewModels<MainViewModel>()
    /**
     * Set only by setupActionBar, and read by onSupportNavigateUp, so the up button must not be
     * reached before setupActionBar has run.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in onCreate from the NavHostFragment in the layout; every click listener and
     * handleIntent navigate through it.
     */
    lateinit var navController: NavController
    lateinit var binding: MainActivityBinding


    /**
     * A back press first closes an open drawer, and only leaves the screen when the drawer is
     * already closed.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The NavHostFragment lookup below depends on this call, since setContentView inflates the
        // layout that holds the fragment.
        binding = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.lifecycleOwner = this
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        binding.setViewModel(viewModel)
        // The auth state decides whether the search screen stays or the trip screen opens.
        val navigationEvents = NavigationEventHandler(this, 0)
        viewModel.authState.observe(this) { navigationEvents.invoke(it) }
        // A raised poor-connection flag shows its dialog (NavigationEventHandler kind 2).
        viewModel.poorConnection.observe(this) { NavigationEventHandler(this, 2).invoke(it) }
        // Messages such as the forced log-out notice show as a toast (kind 1).
        viewModel.messageEvent.observe(this) { NavigationEventHandler(this, 1).invoke(it) }


        viewModel.apply {
            journeyItems.observe(this@MainActivity, {
                // The My trips entry shows only while the journey list has items; a null list
                // counts as empty.
                binding.myTrips.isVisible = !it.isNullOrEmpty()
            })
            cabinKeys.observe(this@MainActivity, { keyDataList ->
                binding.myTripsArrow.isVisible = !keyDataList.isNullOrEmpty()
            })
            // While loading is true the drawer is locked closed, so the menu cannot be opened
            // mid-request; it unlocks when loading turns false.
            loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) = binding.drawerLayout.setDrawerLockMode(
                    if (loading.get()) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
                )
            })
        }

        binding.headerWrapper.setOnClickListener { binding.drawerLayout.closeDrawers() }
        binding.myTrips.setOnClickListener {
            navController.popBackStack()
            binding.drawerLayout.closeDrawers()
        }
        binding.headerText.setOnClickListener {
            navController.navigate(R.id.bookingLoginFragment)
            binding.drawerLayout.closeDrawers()
        }
        binding.myTripsArrow.setOnClickListener {
            navController.popBackStack()
            binding.drawerLayout.closeDrawers()
        }

        // The first lambda handles a tap on a key entry, and the second a delete request, which
        // goes through the confirm dialog with the entry id.
        val keySubscriptionAdapter = MenuAdapter({ lorlaLio: LorlaLio ->
            if (ScanPermissions.hasPermissions(this)) {
                navController.navigate(R.id.open_cabin_key_fragment, bundleOf(
                        "keyData" to lorlaLio.keyData,
                        "cabinNumber" to lorlaLio.cabinNumber,
                        "cabinCategory" to lorlaLio.cabinCategory
                ))
            } else {
                // The key is opened once the permissions have been granted
                viewModel.lorlaLio = lorlaLio
                // Request code 112 must match the branch in onRequestPermissionsResult; the stored
                // lorlaLio is opened there once access is granted.
                ActivityCompat.requestPermissions(this, ScanPermissions.permissions, 112)
            }
        },{ showConfirmDialog("delete",it) })

        binding.bookingsRecyclerView.adapter = keySubscriptionAdapter
        binding.bookingsRecyclerView.layoutManager = LinearLayoutManager(this)
        // A tap on a trip row opens that trip (NavigationEventHandler kind 3); a removed booking's
        // rows leave the list (BasketUpdateHandler kind 0).
        keySubscriptionAdapter.openTrip = NavigationEventHandler(this, 3)
        viewModel.removedBookingCode.observe(this) { BasketUpdateHandler(keySubscriptionAdapter, this).invoke(it) }

        // items and cabinKeys below both submit to the same adapter, so the list shows whichever
        // of the two emitted last.
        viewModel.items.observe(this, {
            keySubscriptionAdapter.submitList(it)
            binding.bookingsRecyclerView.isVisible = !it.isNullOrEmpty()
        })
        viewModel.cabinKeys.observe(this, { keyDataList ->
            keySubscriptionAdapter.submitList(keyDataList)
        })

        // A status change sets the toolbar subtitle and rebinds every row of the list.
        viewModel.statusSource.observe(this, { status ->
            supportActionBar?.subtitle = status
            keySubscriptionAdapter.notifyDataSetChanged()
        })

        // Seeds the permission stream with the current state; onRequestPermissionsResult pushes
        // later changes.
        viewModel.scanPermission.onNext(ScanPermissions.hasPermissions(this))

        binding.apply {
            version.setText("2.3.0")
            // Like the header text, this opens booking login and closes the drawer.
            binding.enterBookingNumber.setOnClickListener {
                navController.navigate(R.id.bookingLoginFragment)
                binding.drawerLayout.closeDrawers()
            }
        }

        binding.apply {
            // Replaces the pop-back-stack listener set earlier on myTripsArrow, so a tap now
            // expands or collapses the trip container.
            myTripsArrow.setOnClickListener {
                myTripsContainer.toggle()
            }
        }

        binding.myTripsContainer.setOnExpansionUpdateListener { expansionFraction, _ ->
            // Rotate the arrow along with the expansion.
            binding.myTripsArrow.rotation = expansionFraction * 180f
        }

        binding.logout.setOnClickListener {
            showConfirmDialog("log_out","")
        }

        // Logs are sent only when the log_send_requested preference holds a non-empty value; a
        // missing key reads as the default and skips sending.
        if(!viewModel.userPrefs.preferences.getString("log_send_requested","").isNullOrEmpty())
            viewModel.sendLogs(filesDir.toString() + "/android.log")


        //Check for App update
        Timber.d("Checking update availability")
        // An immediate update flow starts only when an update is available and the immediate type
        // is allowed; its request code is 0.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 0)
            }
        }
        // The launching intent goes through the same link handling as the later intents passed in
        // by onNewIntent.
        intent.let{ handleIntent(it)}


        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 112 is the only one handled here; any other code gets only the superclass
        // call.
        when(requestCode) {
            112 -> {
                // The first result alone decides the outcome; an empty array counts as denied.
                if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    viewModel.scanPermission.onNext(true)
                    // The key entry stored by the menu tap before the request opens now; if none
                    // was stored, a grant only updates scanPermission.
                    viewModel.lorlaLio?.let { lorlaLio ->
                        navController.navigate(R.id.open_cabin_key_fragment, bundleOf(
                                "keyData" to lorlaLio.keyData,
                                "cabinNumber" to lorlaLio.cabinNumber,
                                "cabinCategory" to lorlaLio.cabinCategory
                        ))
                    }
                } else {
                    viewModel.scanPermission.onNext(false)
                    // From API level S on, the dialog speaks of nearby-devices access, and on
                    // older levels of location access.
                    val title =
                        getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.permission_missing_dialog_title_nearby_devices
                        } else {
                            R.string.permission_missing_dialog_title_location
                        })
                    val message =
                        getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.permission_missing_dialog_message_nearby_devices
                        } else {
                            R.string.permission_missing_dialog_message_location
                        })
                    // Settings opens the system settings through the view model, and Cancel does
                    // nothing beyond closing the dialog.
                    showPermissionDialog(
                        title, message,
                        { viewModel.openSettings(this) },
                        {})
                }
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // Only ACTION_VIEW intents with a bookingId query parameter act; other actions, a null uri
        // or a missing parameter leave the screen as it is.
        when(intent.action){
            Intent.ACTION_VIEW ->{
                val uri = intent.data
                uri?.getQueryParameter("bookingId")?.let { bookingId ->
                    navController.navigate(R.id.bookingLoginFragment)
                    val model = viewModel
                    // Resets the loading and error streams before the request, so the booking
                    // screen starts in a fresh loading state rather than showing an earlier error.
                    model.bookingLoading.onNext(true)
                    model.bookingError.onNext(false)
                    model.errorMessageRes.onNext(0)
                    model.errorCode.onNext(0)
                    val repository = model.bookingRepository
                    val token = Ref.ObjectRef<String>()
                    token.element = ""
                    // On success the booking goes to onBookingLoaded, and on failure the error
                    // goes to onBookingError; the subscription is kept in the view model's
                    // disposables.
                    val disposable = BookingByCodeResource(token, repository, bookingId).asSingle()
                        .doOnSuccess { booking -> model.onBookingLoaded(booking as BookingResponse) }
                        .subscribe({ }, { error -> model.onBookingError(error as Throwable) })
                    model.disposables.add(disposable)
                }
            }
            else->{}
        }
    }
    /**
     * Builds and shows a two-button dialog; each callback runs on its button's press, and the
     * dialog closes after either.
     */
    fun showPermissionDialog(
        title: String,
        message: String,
        onSettings: () -> Unit,
        onCancel: () -> Unit
    ) {
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.settings) { _, _ -> onSettings() }
                .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
                .create()
                .show()
    }

    /**
     * Reads navController and binding, so it works only after onCreate has set them. Booking login
     * and trip are top-level destinations: on those the toolbar shows the drawer button, and
     * elsewhere an up arrow.
     */
    fun setupActionBar(toolBar: Toolbar?) {
        setSupportActionBar(toolBar)

        appBarConfiguration = AppBarConfiguration(setOf(R.id.bookingLoginFragment,R.id.tripFragment),
                    binding.drawerLayout)

        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navigation.setupWithNavController(navController)

    }

    /** The toolbar's drawer button opens the drawer on the top-level screens, and goes up elsewhere. */
    override fun onSupportNavigateUp() = navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    /**
     * A type of "log_out" makes this a log-out confirmation; any other value makes it a delete
     * confirmation for the entry id, which a log-out ignores.
     */
    fun showConfirmDialog(type: String, id:String)
    {
        val dialogView = this.layoutInflater.inflate(R.layout.exit_dialog,null)
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(dialogView)
        val loadDialog = alertDialog.create()
        // The dialog is shown before its views are looked up, so the inflated layout is in the
        // window when findViewById runs.
        loadDialog.show()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        loadDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(type=="log_out") {
            loadDialog.window?.findViewById<TextView>(R.id.title)?.setText(R.string.log_out_dialog_title)
            loadDialog.window?.findViewById<TextView>(R.id.description)?.setText(R.string.log_out_question)
            loadDialog.window?.findViewById<MaterialButton>(R.id.log_out)?.setText(R.string.log_out_label)
        }else{
            loadDialog.window?.findViewById<TextView>(R.id.title)?.setText(R.string.delete_title)
            loadDialog.window?.findViewById<TextView>(R.id.description)?.setText(R.string.delete_questtion)
            loadDialog.window?.findViewById<MaterialButton>(R.id.log_out)?.setText(R.string.delete_title)
        }
        val logout = loadDialog.findViewById<MaterialButton>(R.id.log_out)
        // The confirm button runs the chosen action and then closes the dialog; the cancel button
        // below only closes it.
        logout?.setOnClickListener {
            if (type == "log_out") {
                viewModel.logOut()
            } else {
                viewModel.deleteLorlaLio(id)
            }
            loadDialog.dismiss()
        }
        val cancel =  loadDialog.findViewById<MaterialButton>(R.id.cancel)
        cancel?.setOnClickListener { loadDialog.dismiss() }
    }

    /**
     * A link that arrives while the activity already exists is handled the same way as the
     * launching intent in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        if(intent != null)
        {
            handleIntent(intent)
        }
        super.onNewIntent(intent)
    }
}
