package s9;

/** Kotlin's Ref.ObjectRef, as the booking fetch steps share it: one value a later step reads. */
public final class Holder {
    public Object value;
}
