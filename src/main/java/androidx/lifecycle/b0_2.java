package androidx.lifecycle;

/** MutableLiveData under the member names the app uses: d getValue, i setValue, e observe. */
public class b0_2<T> extends MutableLiveData<T> {

    public b0_2() {
        super();
    }

    public b0_2(T value) {
        super(value);
    }

    public final T d() {
        return getValue();
    }

    public final void i(T value) {
        setValue(value);
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
