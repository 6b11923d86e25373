/*
 * Zero-argument function whose result depends on variant: 0 and 1 return creation extras, and any
 * other value returns a factory. The constructor does not check types, so producer and owner must
 * fit the variant: for 0 a Function0 and an m_2, for 1 a Function0 and a LazyValue, and for the
 * others an a0_2 and a LazyValue. A mismatch fails with ClassCastException when invoke runs.
 */
package app.di;

import androidx.fragment.app.a0_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.x0_2;

import basics.LazyValue;
import extras.EmptyExtras;
import extras.ViewModelExtras;
import kotlin.jvm.functions.Function0;
import app.util.NullChecks;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final int variant;
    public final Object producer;
    public final Object owner;

    public DefaultFactoryProvider(Object producer, int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.producer = producer;
        this.owner = owner;
    }

    public final ViewModelExtras getCreationExtras() {
        int i = this.variant;
        ViewModelExtras extras;
        Object obj = this.owner;
        Object producer = this.producer;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) producer;
                // A null producer, or one that returns null, falls through to the owner's own
                // extras.
                if (function0 != null && (extras = (ViewModelExtras) function0.invoke()) != null) {
                    return extras;
                }
                return ((androidx.activity.m_2) obj).a();
            default:
                Function0 extrasProducer = (Function0) producer;
                if (extrasProducer != null && (extras = (ViewModelExtras) extrasProducer.invoke()) != null) {
                    return extras;
                }
                b1_2 storeOwner = (b1_2) ((LazyValue) obj).getValue();
                // When the lazy value's object is not a k_2, EmptyExtras.INSTANCE is returned
                // instead of failing.
                k_2 factoryOwner = storeOwner instanceof k_2 ? (k_2) storeOwner : null;
                return factoryOwner != null ? factoryOwner.a() : EmptyExtras.INSTANCE;
        }
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.producer;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
            case 1:
                return getCreationExtras();
            default:
                b1_2 storeOwner = (b1_2) ((LazyValue) obj2).getValue();
                k_2 factoryOwner = storeOwner instanceof k_2 ? (k_2) storeOwner : null;
                // Tried first. The producer's j() supplies the factory only when the lazy object
                // is not a k_2 or gives null, and that result must be non-null.
                x0_2 factory = factoryOwner != null ? factoryOwner.j() : null;
                if (factory != null) {
                    return factory;
                }
                factory = ((a0_2) obj).j();
                NullChecks.checkNotNullExpressionValue("defaultViewModelProviderFactory", factory);
                return factory;
        }
    }
}
