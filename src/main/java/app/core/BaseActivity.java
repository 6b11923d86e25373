package app.core;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

/** AppCompatActivity as the app's activities reach it; j() is the default view model factory. */
public abstract class BaseActivity extends AppCompatActivity {
    public SavedStateViewModelFactory g;

    public final void l(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    public abstract ViewModelProvider.Factory j();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j();
    }
}
