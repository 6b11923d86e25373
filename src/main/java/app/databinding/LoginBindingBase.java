/*
 * Abstract binding base for a login form: it keeps username and password input layouts, a login
 * button, error and helper texts, and the LoginViewModel whose values a subclass binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBindingBase extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public LoginViewModel mViewModel;
    public final TextInputLayout usernameLayout;
    public final TextView errorText;
    public final MaterialButton loginButton;
    public final TextView helperText;
    public final TextInputLayout passwordLayout;

    public LoginBindingBase(Object dataBindingComponent, View root, TextInputLayout usernameLayout, TextView errorText, MaterialButton loginButton, TextView helperText, TextInputLayout passwordLayout) {
        // Six observable-field slots are reserved with the base binding.
        super(dataBindingComponent, root, 6);

        this.usernameLayout = usernameLayout;
        this.errorText = errorText;
        this.loginButton = loginButton;
        this.helperText = helperText;
        this.passwordLayout = passwordLayout;
    }
}
