package runtime;

import kotlin.jvm.internal.Lambda;

/** kotlin.jvm.internal.Lambda for the app's merged lambda classes. */
public abstract class BaseLambda extends Lambda {
    public BaseLambda(int arity) {
        super(arity);
    }
}
