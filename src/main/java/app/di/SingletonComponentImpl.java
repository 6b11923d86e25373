package app.di;

import app.intent.ActivityRetainedCBuilder;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DelegateFactory;
import inject.InstanceProvider;
import modules.ContextModule;
import scoping.ScopedProviders;

public final class SingletonComponentImpl implements HexCodec, SingletonComponent, dagger.hilt.android.internal.managers.d_2, GeneratedComponent {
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
    public DelegateFactory<Object> providerZero;

    /**
     * Construction order is fixed. providerZero exists first, then providers 2 to 8 are built,
     * then its delegate is set, then the rest follow.
     */
    public SingletonComponentImpl(ContextModule contextModule) {
        this.applicationContextModule = contextModule;
        this.providerZero = new DelegateFactory<>();
        this.providerFive = ScopedProviders.cached(new ProviderFactory(this, 5));
        this.providerSix = ScopedProviders.cached(new ProviderFactory(this, 6));
        this.providerSeven = ScopedProviders.cached(new ProviderFactory(this, 7));
        this.providerEight = ScopedProviders.cached(new ProviderFactory(this, 8));
        this.providerFour = ScopedProviders.cached(new ProviderFactory(this, 4));
        this.providerThree = ScopedProviders.cached(new ProviderFactory(this, 3));
        this.providerTwo = ScopedProviders.cached(new ProviderFactory(this, 2));
        // Index 1 becomes providerZero's delegate, so no field is named after it.
        DelegateFactory.setDelegate(this.providerZero, ScopedProviders.cached(new ProviderFactory(this, 1)));
        this.justinBle = ScopedProviders.cached(new ProviderFactory(this, 0));
        // From here each field name is one above its factory index: providerTen is index 9 and
        // providerFourteen is index 13.
        this.providerTen = ScopedProviders.cached(new ProviderFactory(this, 9));
        this.providerEleven = ScopedProviders.cached(new ProviderFactory(this, 10));
        this.providerTwelve = ScopedProviders.cached(new ProviderFactory(this, 11));
        this.providerThirteen = ScopedProviders.cached(new ProviderFactory(this, 12));
        this.providerFourteen = ScopedProviders.cached(new ProviderFactory(this, 13));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this);
    }
}
