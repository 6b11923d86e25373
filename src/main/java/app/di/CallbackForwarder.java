/*
 * Adapts a Kotlin one-argument function to a Play services OnSuccessListener, so a task's success
 * result is handed straight to that function.
 */
package app.di;

import app.util.NullChecks;

public final class CallbackForwarder implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public CallbackForwarder(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        // kind picks a case, but all four cases run the same steps: they pass the stored function
        // to NullChecks and then invoke it with obj, discarding its return value.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("$tmp0", this.function);
                this.function.invoke(obj);
                return;
            case 1:
                NullChecks.checkNotNullParameter("$tmp0", this.function);
                this.function.invoke(obj);
                return;
            case 2:
                NullChecks.checkNotNullParameter("$tmp0", this.function);
                this.function.invoke(obj);
                return;
            default:
                NullChecks.checkNotNullParameter("$tmp0", this.function);
                this.function.invoke(obj);
                return;
        }
    }
}
