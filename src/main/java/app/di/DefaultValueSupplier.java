/*
 * b() returns a value chosen by kind: kind 0 gives f9.l_2.a, kind 1 gives Boolean.FALSE, and any
 * other kind gives s7.a_2.
 */
package app.di;

public final class DefaultValueSupplier extends s9.i_2 implements r9.a_2 {
    public static final DefaultValueSupplier falseSupplier = new DefaultValueSupplier(1);
    public static final DefaultValueSupplier listSupplier = new DefaultValueSupplier(2);
    public static final DefaultValueSupplier unitSupplier = new DefaultValueSupplier(0);
    public final int kind;

    public DefaultValueSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return f9.l_2.a;
            case 1:
                return Boolean.FALSE;
            default:
                // Unlike the fixed values, this branch builds a new s7.a_2 on every call.
                return new s7.a_2();
        }
    }
}
