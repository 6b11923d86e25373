/*
 * b() returns activity.j() when kind is 0 and activity.f() for every other kind, calling it again
 * on each request with no caching.
 */
package app.di;

public final class BackDispatcherSupplier extends s9.i_2 implements r9.a_2 {
    public final androidx.activity.m_2 activity;
    public final int kind;

    public BackDispatcherSupplier(androidx.activity.m_2 activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return this.activity.j();
            default:
                return this.activity.f();
        }
    }
}
