/*
 * Application-wide component whose constructor sets up fourteen providers. Each is backed by a
 * ProviderFactory index wrapped in DoubleCheck, so the object behind it is built once per
 * component and then reused. providerZero is a DelegateFactory that is created empty first, and
 * its delegate is set only after indexes 2 to 8 have been wrapped. retainedComponentBuilder starts
 * the chain down to ActivityRetainedComponentImpl.
 */
package app.di;

import app.intent.ActivityRetainedCBuilder;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

public final class SingletonComponentImpl implements ApplicationInjector, SingletonComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl self = this;
    public final ApplicationContextModule applicationContextModule;
    public Provider justinBle;
    public Provider providerEight;
    public Provider providerEleven;
    public Provider providerFive;
    public Provider providerFour;
    public Provider providerFourteen;
    public Provider providerSeven;
    public Provider providerSix;
    public Provider providerTen;
    public Provider providerThirteen;
    public Provider providerThree;
    public Provider providerTwelve;
    public Provider providerTwo;
    public DelegateFactory<Object> providerZero;

    public SingletonComponentImpl(ApplicationContextModule contextModule) {
        this.applicationContextModule = contextModule;
        // Created before any factory so that its reference exists early; get() on it is usable
        // only once setDelegate below has run.
        this.providerZero = new DelegateFactory<>();
        this.providerFive = DoubleCheck.provider(new ProviderFactory(this, 5));
        this.providerSix = DoubleCheck.provider(new ProviderFactory(this, 6));
        this.providerSeven = DoubleCheck.provider(new ProviderFactory(this, 7));
        this.providerEight = DoubleCheck.provider(new ProviderFactory(this, 8));
        this.providerFour = DoubleCheck.provider(new ProviderFactory(this, 4));
        this.providerThree = DoubleCheck.provider(new ProviderFactory(this, 3));
        this.providerTwo = DoubleCheck.provider(new ProviderFactory(this, 2));
        DelegateFactory.setDelegate(this.providerZero, DoubleCheck.provider(new ProviderFactory(this, 1)));
        // Field names do not follow the indexes: justinBle wraps index 0, providerZero wraps index
        // 1, and providerTen through providerFourteen wrap indexes 9 through 13.
        this.justinBle = DoubleCheck.provider(new ProviderFactory(this, 0));
        this.providerTen = DoubleCheck.provider(new ProviderFactory(this, 9));
        this.providerEleven = DoubleCheck.provider(new ProviderFactory(this, 10));
        this.providerTwelve = DoubleCheck.provider(new ProviderFactory(this, 11));
        this.providerThirteen = DoubleCheck.provider(new ProviderFactory(this, 12));
        this.providerFourteen = DoubleCheck.provider(new ProviderFactory(this, 13));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call, with this component as its parent.
        return new ActivityRetainedCBuilder(this);
    }
}
