/*
 * Binds a LoginViewModel's six observables to the login form: username and password fields with
 * their input layouts, an error text and a progress indicator. setVariable() stores the view model
 * and sets 0x40, and each observable change arrives through onFieldChange() and sets one bit.
 * requestRebind() then leads the framework to call executeBindings(). That pass takes the bits,
 * re-registers and reads only the observables whose bits are set, and writes each value through
 * the shared binding adapters. The two LoginFieldListener instances are attached as text watchers
 * to the edit fields only on a full rebind, and the constructor must tag the root and call
 * invalidateAll() so the first pass covers every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.BindingAdapters;
import app.bookingview.ListItem;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.util.BindingAdaptersKt;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Provides access to the dynamic layout's views.
 */
public final class LoginBinding extends LoginBindingBase {

    /**
     * Ids here map to slots 7 to 10 of the 11-slot bindings array. The constructor also reads
     * slots 0 to 6 directly by index.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /** Username input field change listener. */
    public final LoginFieldListener usernameListener = new LoginFieldListener(this, 0);

    /** Password input field change listener. */
    public final LoginFieldListener passwordListener = new LoginFieldListener(this, 1);

    /**
     * Bits: 0x1 username error, 0x2 password error, 0x4 username, 0x8 login error, 0x10 loading,
     * 0x20 password, 0x40 view model replaced, 0x80 full rebind. Starting at -1 makes the first
     * executeBindings() run every branch.
     */
    public long dirtyFlags = -1L;

    /**
     * Username edit field from slot 2; it receives viewModel.username and, on a full rebind,
     * usernameListener.
     */
    public final TextInputEditText mboundView2;

    /**
     * Password edit field from slot 4; it receives viewModel.password and passwordListener.
     */
    public final TextInputEditText mboundView4;

    /**
     * Progress indicator from slot 6, shown or hidden from viewModel.isLoading through
     * setVisibilityGone().
     */
    public final LinearProgressIndicator mboundView6;

    static {
        // The four views found by id carry no bindings: slots 9 and 10 go to the base constructor,
        // and slots 7 and 8 are never read.
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.description, 8);
        viewIdMap.put(R.id.login_button, 9);
        viewIdMap.put(R.id.other_options, 10);
    }

    /**
     * Constructor for the login form binding.
     *
     * @param root The root view of the binding.
     */
    public LoginBinding(final View root) {
        // The slot count of 11 covers indices 0 to 10, which are all read below.
        this(root, mapBindings(null, root, 11, null, viewIdMap));
    }

    /**
     * Receives the array from mapBindings(); each cast must match the layout's view type, or a
     * ClassCastException is thrown.
     */
    private LoginBinding(final View root, final Object[] bindings) {
        // Arguments follow LoginBindingBase's constructor order: username layout from slot 1,
        // error text from 5, login button from 9, other options from 10 and password layout from
        // 3.
        super(null, root, (TextInputLayout) bindings[1],
            (TextView) bindings[5],
            (MaterialButton) bindings[9],
            (TextView) bindings[10],
            (TextInputLayout) bindings[3]
        );
        // setTag(null) clears the layout tags that mapBindings() used to locate the bound views.
        this.usernameLayout.setTag(null);
        this.errorText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView6 = (LinearProgressIndicator) bindings[6];
        this.mboundView6.setTag(null);

        this.passwordLayout.setTag(null);
        // The binding is stored on the root before invalidateAll() marks a full rebind.
        root.setTag(R.id.dataBinding, this);
        // This overwrites the initial -1 with 0x80; both pass every block mask, so the first
        // executeBindings() still binds all views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are taken and cleared under the lock. A change flagged while executeBindings() runs is kept for
        // the next pass instead of being lost.
        final long dirtyFlag;
        synchronized (this) {
          dirtyFlag = this.dirtyFlags;
          this.dirtyFlags = 0;
        }
        // Defaults that reach the views when the view model or an observable is missing: resource
        // id 0, null text and not loading.
        int usernameErrorResourceId = 0;
        int passwordErrorResourceId = 0;
        int loginError = 0;
        String passwordInputText = null;
        String usernameText = null;
        boolean progressStatusBoolean = false;
        // Read once, so every block of this pass uses the same view model even if setVariable()
        // replaces it meanwhile.
        final LoginViewModel viewModel = this.mViewModel;

        // Each block runs when its own bit, 0x40 or 0x80 is set. For example, 0xc4 = 0x80 | 0x40 |
        // 0x4 for the username text.
        if ((0xffL & dirtyFlag) != 0) {

            if ((dirtyFlag & 0xc1L) != 0) {

                    // Starts null so that, with no view model, updateRegistration() clears slot 0
                    // instead of keeping the old view model's observable.
                    androidx.databinding.ObservableInt observableUsernameError = null;
                    if (viewModel != null) {
                        observableUsernameError = viewModel.usernameErrorResourceId;
                    }
                    // Id 0 is the localFieldId that onFieldChange() turns into bit 0x1, the bit this block
                    // tests. Ids 1 to 5 below pair with 0x2 to 0x20 in the same way.
                    updateRegistration(0, observableUsernameError);

                if (observableUsernameError != null) {
                    // read viewModel.usernameErrorResourceId
                    usernameErrorResourceId = observableUsernameError.get();
                }
            }
            // 0xc2 = 0x80 | 0x40 | 0x2; the same register-then-read pattern, on slot 1.
            if ((dirtyFlag & 0xc2L) != 0) {

                    androidx.databinding.ObservableInt observablePasswordError = null;
                    if (viewModel != null) {
                        observablePasswordError = viewModel.passwordErrorResourceId;
                    }
                    updateRegistration(1, observablePasswordError);

                if (observablePasswordError != null) {
                    // read viewModel.passwordErrorResourceId
                    passwordErrorResourceId = observablePasswordError.get();
                }
            }
            // A change to viewModel.username sets only 0x4, so this block and the username setText
            // run and the other views are left alone.
            if ((dirtyFlag & 0xc4L) != 0) {

                    androidx.databinding.ObservableField observableUsername = null;
                    if (viewModel != null) {
                        observableUsername = viewModel.username;
                    }
                    updateRegistration(2, observableUsername);

                // The raw ObservableField value is cast to String, so a non-String value would
                // throw ClassCastException here.
                if (observableUsername != null) {
                    // read viewModel.username
                    usernameText = (java.lang.String) observableUsername.get();
                }
            }
            if ((dirtyFlag & 0xc8L) != 0) {

                    androidx.databinding.ObservableInt observableLoginError = null;
                    if (viewModel != null) {
                        observableLoginError = viewModel.loginErrorResourceId;
                    }
                    updateRegistration(3, observableLoginError);

                if (observableLoginError != null) {
                    // read viewModel.loginErrorResourceId
                    loginError = observableLoginError.get();
                }
            }
            // 0xd0 = 0x80 | 0x40 | 0x10; without a view model the flag stays false.
            if ((dirtyFlag & 0xd0L) != 0) {

                    androidx.databinding.ObservableBoolean observableProgressIndicator = null;
                    if (viewModel != null) {
                        observableProgressIndicator = viewModel.isLoading;
                    }
                    updateRegistration(4, observableProgressIndicator);

                if (observableProgressIndicator != null) {
                    // read viewModel.isLoading
                    progressStatusBoolean = observableProgressIndicator.get();
                }
            }
            // 0xe0 = 0x80 | 0x40 | 0x20, the password text, on slot 5.
            if ((dirtyFlag & 0xe0L) != 0) {

                    androidx.databinding.ObservableField observablePassword = null;
                    if (viewModel != null) {
                        observablePassword = viewModel.password;
                    }
                    updateRegistration(5, observablePassword);

                if (observablePassword != null) {
                    // read viewModel.password
                    passwordInputText = (java.lang.String) observablePassword.get();
                }
            }
        }
        // Writes use the same masks as the reads above, so a view is set only from a value read in
        // this pass; a dirty value of 0x10 touches only the progress indicator.
        if ((dirtyFlag & 0xc1L) != 0) {
            BindingAdaptersKt.setErrorResourceId(this.usernameLayout, usernameErrorResourceId);
        }
        if ((dirtyFlag & 0xc8L) != 0) {
            BindingAdaptersKt.setStringResource(this.errorText, loginError);
        }
        if ((dirtyFlag & 0xc4L) != 0) {
            BindingAdapters.setText(this.mboundView2, usernameText);
        }
        // 0x80 is set only by invalidateAll() and the initial -1. The text watchers are therefore attached on
        // a full rebind, not on every value change.
        if ((dirtyFlag & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(this.mboundView2, this.usernameListener);
            BindingAdapters.setTextWatcher(this.mboundView4, this.passwordListener);
        }
        if ((dirtyFlag & 0xe0L) != 0) {
            BindingAdapters.setText(this.mboundView4, passwordInputText);
        }
        if ((dirtyFlag & 0xd0L) != 0) {
            BindingAdaptersKt.setVisibilityGone(
                this.mboundView6, progressStatusBoolean);
        }
        if ((dirtyFlag & 0xc2L) != 0) {
            BindingAdaptersKt.setErrorResourceId(
                this.passwordLayout, passwordErrorResourceId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, including the 0x80 from invalidateAll(), has not yet been consumed by
            // executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
          // Assigns rather than ORs, because 0x80 alone is part of every block mask in executeBindings().
          dirtyFlags = 0x80L;
        }
        // Asks the framework to run executeBindings() later instead of binding synchronously here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed first to updateRegistration() in executeBindings(). Only fieldId 0 counts as a change;
        // any other value returns false and sets nothing.
        switch (localFieldId) {
            // Ids 1 to 5 go through the helper methods below, which set bits 0x2 to 0x20 the same
            // way.
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    // Returning true tells the framework the binding is dirty, so it requests a
                    // rebind.
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelField1(fieldId);
            case 2 :
                return onChangeViewModelField2(fieldId);
            case 3 :
                return onChangeViewModelField3(fieldId);
            case 4 :
                return onChangeViewModelField4(fieldId);
            case 5 :
                return onChangeViewModelField5(fieldId);
        }
        // Ids above 5 are never registered and are ignored.
        return false;
    }

    /**
     * variableId is not checked: every call stores the value as the view model, sets 0x40 and
     * returns true.
     */
    @Override
    public final boolean setVariable(int variableId, final Object Variable) {
        // A ListItem of another type fails here with ClassCastException. Null passes the cast, and
        // executeBindings() then skips every view model read.
        this.mViewModel = (LoginViewModel) (Object) Variable;
        synchronized (this) {
            // 0x40 is in every block mask of executeBindings(), so a new view model re-reads all six
            // observables.
            dirtyFlags |= 0x40L;
        }
        // The bit is set under the lock before the notify and rebind, so the pass they cause sees
        // 0x40.
        this.notifyPropertyChanged(4);
        this.requestRebind();
        return true;
    }

    /**
     * Each helper maps fieldId 0 to one bit: Field1 to 0x2, Field2 to 0x4, Field3 to 0x8, Field4
     * to 0x10, Field5 to 0x20.
     */
    public final boolean onChangeViewModelField1(int fieldId) {
        // Password error resource on slot 1, applied to passwordLayout by the 0xc2 block.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        // Any fieldId other than 0 is ignored, and returning false means no rebind is requested.
        return false;
    }
    /**
     * Username text, read back in the 0xc4 block into mboundView2.
     */
    public final boolean onChangeViewModelField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Login error resource, written to errorText by the 0xc8 block.
     */
    public final boolean onChangeViewModelField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Loading flag, which drives mboundView6 through the 0xd0 block.
     */
    public final boolean onChangeViewModelField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Password text, written to mboundView4 by the 0xe0 block.
     */
    public final boolean onChangeViewModelField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /** Public: the fragment that hands this binding its view model asks for the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
