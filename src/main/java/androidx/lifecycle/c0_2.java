package androidx.lifecycle;

/** An Observer whose implementers name onChanged c. */
public interface c0_2 extends Observer<Object> {
    void c(Object value);

    @Override
    default void onChanged(Object value) {
        c(value);
    }
}
