package f9;

/** kotlin.Pair under the field names the app reads: a first, b second. */
public final class f_2<A, B> {
    public final A a;
    public final B b;

    public f_2(A first, B second) {
        this.a = first;
        this.b = second;
    }
}
