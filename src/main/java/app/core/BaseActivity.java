/*
 * Every activity extending this class must supply createViewModelFactory(). The override routes
 * the default provider factory to it, so ViewModelProvider lookups that name no factory use the
 * subclass's factory.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

/** AppCompatActivity as the app's activities reach it; createViewModelFactory() is the default view model factory. */
public abstract class BaseActivity extends AppCompatActivity {
    public SavedStateViewModelFactory savedStateViewModelFactory;

    public abstract ViewModelProvider.Factory createViewModelFactory();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Called on every request, so a subclass that builds a new factory per call hands out a
        // new one each time.
        return createViewModelFactory();
    }
}
