package app.di;

import generated.GeneratedComponent;
import inject.InstanceProvider;
import modules.ContextModule;
import scoping.DelegatingProvider;
import scoping.ScopedProviders;
import singleton.AppComponent;

public final class SingletonComponentImpl implements HexCodec, AppComponent, dagger.hilt.android.internal.managers.d_2, GeneratedComponent {
    public final SingletonComponentImpl self = this;
    public final ContextModule applicationContextModule;
    public InstanceProvider justinBle;
    public InstanceProvider providerEight;
    public InstanceProvider providerEleven;
    public InstanceProvider providerFive;
    public InstanceProvider providerFour;
    public InstanceProvider providerFourteen;
    public InstanceProvider providerSeven;
    public InstanceProvider providerSix;
    public InstanceProvider providerTen;
    public InstanceProvider providerThirteen;
    public InstanceProvider providerThree;
    public InstanceProvider providerTwelve;
    public InstanceProvider providerTwo;
    public DelegatingProvider providerZero;

    /**
     * Construction order is fixed. providerZero exists first, then providers 2 to 8 are built,
     * then its delegate is set, then the rest follow.
     */
    public SingletonComponentImpl(ContextModule contextModule) {
        this.applicationContextModule = contextModule;
        this.providerZero = new DelegatingProvider();
        this.providerFive = ScopedProviders.cached(new ProviderFactory(this, 5));
        this.providerSix = ScopedProviders.cached(new ProviderFactory(this, 6));
        this.providerSeven = ScopedProviders.cached(new ProviderFactory(this, 7));
        this.providerEight = ScopedProviders.cached(new ProviderFactory(this, 8));
        this.providerFour = ScopedProviders.cached(new ProviderFactory(this, 4));
        this.providerThree = ScopedProviders.cached(new ProviderFactory(this, 3));
        this.providerTwo = ScopedProviders.cached(new ProviderFactory(this, 2));
        DelegatingProvider delegatingProvider = this.providerZero;
        // Index 1 becomes providerZero's delegate, so no field is named after it.
        InstanceProvider delegate = ScopedProviders.cached(new ProviderFactory(this, 1));
        // The delegate may only be set once
        if (delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegatingProvider.delegate = delegate;
        this.justinBle = ScopedProviders.cached(new ProviderFactory(this, 0));
        // From here each field name is one above its factory index: providerTen is index 9 and
        // providerFourteen is index 13.
        this.providerTen = ScopedProviders.cached(new ProviderFactory(this, 9));
        this.providerEleven = ScopedProviders.cached(new ProviderFactory(this, 10));
        this.providerTwelve = ScopedProviders.cached(new ProviderFactory(this, 11));
        this.providerThirteen = ScopedProviders.cached(new ProviderFactory(this, 12));
        this.providerFourteen = ScopedProviders.cached(new ProviderFactory(this, 13));
    }
}
