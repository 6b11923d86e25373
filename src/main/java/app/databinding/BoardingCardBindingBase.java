/*
 * Holds the view references of the boarding card layout, fixed once by the constructor in the
 * order a subclass passes them. It also holds a writable MainViewModel slot that the subclass's
 * setVariable(...) fills and its executeBindings() reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base class for the boarding list binding. Stores the necessary
 * references.
 */
public abstract class BoardingCardBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * viewModel is not assigned here and stays null until a subclass sets it.
     */
    public BoardingCardBindingBase(Object bindingComponent, View root_, RecyclerView recyclerView, TextView titleText, TextView subtitleText, MaterialButton actionButton, ConstraintLayout cardLayout) {
        // The 4 is the number of observable local field ids that ViewDataBinding tracks; it
        // matches ids 0 to 3, which BoardingCardBinding registers.
        super(bindingComponent, root_, 4);
            this.boardingList = recyclerView;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.actionButton = actionButton;
            this.cardLayout = cardLayout;
    }

    /**
     * Filled from the subclass's bindings array; cardLayout receives the root slot 0 in
     * BoardingCardBinding.
     */
    public final RecyclerView boardingList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialButton actionButton;
    public final ConstraintLayout cardLayout;
    /**
     * While null, BoardingCardBinding's executeBindings() passes resource id 0 and false to the
     * views.
     */
    public MainViewModel viewModel;
}
