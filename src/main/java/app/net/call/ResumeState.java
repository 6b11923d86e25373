/*
 * Holds the resumed value and step label for a suspended call. On resume it stores the result,
 * sets the label's sign bit and re-enters KotlinExtensions.suspendAndThrow.
 */
package app.net.call;

import retrofit2.KotlinExtensions;

import coroutines.ContinuationBase;

public final class ResumeState extends ContinuationBase {
    public Object result;
    public int label;

    @Override // coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return KotlinExtensions.suspendAndThrow(null, this);
    }

    protected ResumeState() {
        super(null);
    }
}
