package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The scheduler the network calls run on. */
public final class WorkSchedulers {
    public static final Scheduler io = Schedulers.io();

    private WorkSchedulers() {
    }
}
