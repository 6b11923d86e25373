package app.di;

/**
 * All kinds do the same thing: they forward the value to function. kind only tells instances
 * apart.
 */
public final class CallbackForwarder implements x3.f_2 {
    public final int kind;
    public final r9.l_2 function;

    public CallbackForwarder(int kind, r9.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void c(Object obj) {
        switch (this.kind) {
            case 0:
                c6.y_2.j("$tmp0", this.function);
                this.function.i(obj);
                return;
            case 1:
                c6.y_2.j("$tmp0", this.function);
                this.function.i(obj);
                return;
            case 2:
                c6.y_2.j("$tmp0", this.function);
                this.function.i(obj);
                return;
            default:
                c6.y_2.j("$tmp0", this.function);
                this.function.i(obj);
                return;
        }
    }
}
