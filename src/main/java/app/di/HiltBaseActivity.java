package app.di;

import android.app.Activity;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.x0_2;

import app.core.ContextListener;

import componentbuilders.ViewModelScopeBuilder;
import entrypoints.Preconditions;
import factories.ViewModelFactoryParts;
import generated.GeneratedComponentManager;
import viewmodels.ActivityEntryPoint;
import viewmodels.KeyedViewModelFactory;

import java.util.Objects;
import java.util.Set;

public abstract class HiltBaseActivity extends UpdateActivity implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        l(new ContextListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. Because the field is volatile, a thread that skips the lock
        // still sees a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final x0_2 j() {
        // g is created once and then reused. Extras are null when the activity has no intent.
        if (this.g == null) {
            this.g = new s0_2(getApplication(), this, getIntent() != null ? getIntent().getExtras() : null);
        }
        s0_2 savedStateFactory = this.g;
        // A new factory is built on every call, but all of them share the same g.
        ViewModelFactoryParts factoryParts = ((HiltViewModelComponent) (ActivityEntryPoint) Preconditions.lookup(ActivityEntryPoint.class, this)).createViewModelFactories();
        return new KeyedViewModelFactory((Set) factoryParts.keys, Objects.requireNonNull(savedStateFactory), (ViewModelScopeBuilder) factoryParts.builder);
    }
}
