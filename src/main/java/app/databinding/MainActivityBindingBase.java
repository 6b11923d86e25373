/*
 * Holds the fifteen view references and the MainViewModel variable that MainActivityBinding fills
 * from its slot array and uses in executeBindings(). It fixes the binding's observable slot count
 * at 6.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.view.ExpandableConstraintLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Set by MainActivityBinding.setVariable() and may be null. In that case executeBindings() leaves every bound value at
     * its default.
     */
    public MainViewModel mViewModel;
    /**
     * bookingsRecyclerView, enterBookingNumber, myTripsArrow, myTripsContainer, navigation,
     * newTrip and version are only held here: executeBindings() never writes them, and
     * drawerLayout only has its tag cleared.
     */
    public final RecyclerView bookingsRecyclerView;
    public final DrawerLayout drawerLayout;
    public final TextView headerText;
    public final TextView enterBookingNumber;
    public final ConstraintLayout headerWrapper;
    /**
     * Receives the inverse of headerVisible, opposite to headerWrapper.
     */
    public final TextView headerSubtitle;
    public final ImageView myTripsArrow;
    public final ExpandableConstraintLayout myTripsContainer;
    public final NavigationView navigation;
    public final TextView newTrip;
    /**
     * Receives the inverse of isLoading, opposite to the progress bar.
     */
    public final ImageButton headerButton;
    public final TextView userName;
    public final ConstraintLayout userNameContainer;
    public final TextView userState;
    public final TextView version;

    /**
     * The parameter order must match the casts in MainActivityBinding's private constructor.
     * Swapping two views of the same type would still compile but bind the wrong view.
     */
    public MainActivityBindingBase(Object _bindingComponent, View _root
        , RecyclerView bookingsRecyclerView
        , DrawerLayout drawerLayout
        , TextView headerText
        , TextView enterBookingNumber
        , ConstraintLayout headerWrapper
        , TextView headerSubtitle
        , ImageView myTripsArrow
        , ExpandableConstraintLayout myTripsContainer
        , NavigationView navigation
        , TextView newTrip
        , ImageButton headerButton
        , TextView userName
        , ConstraintLayout userNameContainer
        , TextView userState
        , TextView version
    ) {
        // 6 equals the number of local field ids, 0 to 5, that MainActivityBinding registers in
        // executeBindings() and handles in onFieldChange().
        super(_bindingComponent, _root, 6);
        this.bookingsRecyclerView = bookingsRecyclerView;
        this.drawerLayout = drawerLayout;
        this.headerText = headerText;
        this.enterBookingNumber = enterBookingNumber;
        this.headerWrapper = headerWrapper;
        this.headerSubtitle = headerSubtitle;
        this.myTripsArrow = myTripsArrow;
        this.myTripsContainer = myTripsContainer;
        this.navigation = navigation;
        this.newTrip = newTrip;
        this.headerButton = headerButton;
        this.userName = userName;
        this.userNameContainer = userNameContainer;
        this.userState = userState;
        this.version = version;
    }
}
