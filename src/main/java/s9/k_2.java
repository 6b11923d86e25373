package s9;

import runtime.PropertyRefImpl;

/** A property reference (PropertyReference1Impl) made from its owner and getter signature. */
public final class k_2 extends PropertyRefImpl implements x9.e_2 {
    public k_2(Class owner, String signature) {
        super(owner, signature);
    }
}
