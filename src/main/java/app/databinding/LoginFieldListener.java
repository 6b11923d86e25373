package app.databinding;

import app.adapters.BindingAdapters;

/**
 * Listener for text changes to update the ViewModel accordingly.
 */
public final class LoginFieldListener implements androidx.databinding.InverseBindingListener {
    /**
     * 0 selects the username branch in onChange(). Every other value, including the 1 given to the
     * password listener, falls to the password branch.
     */
    public final int index;
    public final LoginBinding binding;

    /**
     * Constructor for the listener.
     *
     * @param binding The data binding instance associated with the listener.
     * @param index   The index representing the field being listened to.
     */
    public LoginFieldListener(final LoginBinding binding, final int index) {
        this.index = index;
        this.binding = binding;
    }

    /**
     * Listener callback update the ViewModel accordingly.
     */
    @Override
    public final void onChange() {
        switch (this.index) {
            case 0 -> {
                // The text is read before the view model check. If no view model is bound, or its
                // observable is null, the change is dropped without effect.
                final var textString = BindingAdapters.getTextString(binding.mboundView2);
                final var viewModel = binding.mViewModel;
                if (viewModel != null) {
                    final var userNameText = viewModel.username;
                    if (userNameText != null) {
                        userNameText.set(textString);
                    }
                }
            }
            default -> {
                final var textString = BindingAdapters.getTextString(binding.mboundView4);
                final var viewModel = binding.mViewModel;
                if (viewModel != null) {
                    final var passwordText = viewModel.password;
                    if (passwordText != null) {
                        passwordText.set(textString);
                    }
                }
            }
        }
    }
}
