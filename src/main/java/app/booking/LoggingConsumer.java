/*
 * One Consumer class stands in for several small RxJava callbacks, chosen by an int kind fixed at
 * construction. accept switches on kind: error kinds cast the value to Throwable and pass it to
 * logError, which switches again to log it through Timber.d or forward it to
 * RxJavaPlugins.onError. The other kinds check or cast the value and discard it. The static fields
 * are shared instances for kinds 0 to 15, so kinds 16 and 17 come only from the public
 * constructor.
 */
package app.booking;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import app.util.NullChecks;

import com.jallanor.eckeroline.model.UserProfileResponse;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * kind picks what accept does with the value. Most constants pass a Throwable to Timber.d.
 * BOOLEAN_SINK, NULL_SINK and USER_PROFILE_SINK only check or cast the value and then drop it.
 */
public final class LoggingConsumer implements Consumer {
    public static final LoggingConsumer BOOLEAN_SINK;
    public static final LoggingConsumer ERROR_LOGGER;
    public static final LoggingConsumer ERROR_LOGGER_1;
    public static final LoggingConsumer ERROR_LOGGER_10;
    public static final LoggingConsumer ERROR_LOGGER_11;
    public static final LoggingConsumer ERROR_LOGGER_12;
    public static final LoggingConsumer ERROR_LOGGER_13;
    public static final LoggingConsumer ERROR_LOGGER_14;
    public static final LoggingConsumer ERROR_LOGGER_15;
    public static final LoggingConsumer ERROR_LOGGER_3;
    public static final LoggingConsumer ERROR_LOGGER_4;
    public static final LoggingConsumer ERROR_LOGGER_6;
    public static final LoggingConsumer ERROR_LOGGER_7;
    public static final LoggingConsumer ERROR_LOGGER_8;
    public static final LoggingConsumer ERROR_LOGGER_9;
    public static final LoggingConsumer NULL_SINK;
    public static final LoggingConsumer USER_PROFILE_SINK;
    public final int kind;

    static {
        // Each constant is built with its own kind number, except that ERROR_LOGGER is an alias
        // rather than a new instance.
        BOOLEAN_SINK = new LoggingConsumer(0);
        ERROR_LOGGER_1 = new LoggingConsumer(1);
        // ERROR_LOGGER and ERROR_LOGGER_1 are the same object, so an identity comparison between
        // them is true.
        ERROR_LOGGER = ERROR_LOGGER_1;
        NULL_SINK = new LoggingConsumer(2);
        ERROR_LOGGER_3 = new LoggingConsumer(3);
        ERROR_LOGGER_4 = new LoggingConsumer(4);
        USER_PROFILE_SINK = new LoggingConsumer(5);
        ERROR_LOGGER_6 = new LoggingConsumer(6);
        ERROR_LOGGER_7 = new LoggingConsumer(7);
        ERROR_LOGGER_8 = new LoggingConsumer(8);
        ERROR_LOGGER_9 = new LoggingConsumer(9);
        ERROR_LOGGER_10 = new LoggingConsumer(10);
        ERROR_LOGGER_11 = new LoggingConsumer(11);
        ERROR_LOGGER_12 = new LoggingConsumer(12);
        ERROR_LOGGER_13 = new LoggingConsumer(13);
        ERROR_LOGGER_14 = new LoggingConsumer(14);
        ERROR_LOGGER_15 = new LoggingConsumer(15);
    }

    /**
     * Any int is accepted. A negative kind or one above 17 falls into the default branches of both
     * switches, which wrap and forward the error.
     */
    public LoggingConsumer(int n) {
        this.kind = n;
    }

    /**
     * Called from accept for kinds 1, 3, 4, 6 to 15 and 17, and for any kind outside 0 to 17. Kind 17
     * hands the throwable to RxJavaPlugins.onError as is, while a kind outside that range wraps it in
     * OnErrorNotImplementedException
     * first.
     */
    public final void logError(Throwable throwable) {
        // Kind 1 reaches the Timber call after the switch by falling through. Kinds 0, 2, 5 and 16
        // never come here from accept, but a direct call with one of them takes the default
        // wrap-and-forward branch.
        switch (this.kind) {
            default: {
                // Example: an IOException under kind 20 reaches the plugin as an
                // OnErrorNotImplementedException whose cause is the IOException. With no handler
                // installed, RxJava hands it to the current thread's uncaught exception handler.
                throwable = new OnErrorNotImplementedException(throwable);
                RxJavaPlugins.onError(throwable);
                return;
            }
            case 17: {
                // Unlike the default branch, kind 17 forwards the throwable without wrapping it
                // and skips the null check.
                RxJavaPlugins.onError(throwable);
                return;
            }
            case 15: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 14: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 13: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 12: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 11: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 10: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 9: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 8: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 7: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 6: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 4: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 3: {
                NullChecks.checkNotNullParameter("it", throwable);
                Timber.d(throwable);
                return;
            }
            case 1: 
        }
        NullChecks.checkNotNullParameter("it", throwable);
        Timber.d(throwable);
    }

    @Override
    public final void accept(Object object) {
        // Kind 16 returns without touching the value, which matches the "EmptyConsumer" name from
        // toString. Kind 17 and out-of-range kinds both go to logError, which tells them apart.
        switch (this.kind) {
            default: {
                this.logError((Throwable)object);
                return;
            }
            case 17: {
                this.logError((Throwable)object);
                return;
            }
            case 16: {
                return;
            }
            case 15: {
                this.logError((Throwable)object);
                return;
            }
            case 14: {
                this.logError((Throwable)object);
                return;
            }
            case 13: {
                this.logError((Throwable)object);
                return;
            }
            case 12: {
                this.logError((Throwable)object);
                return;
            }
            case 11: {
                this.logError((Throwable)object);
                return;
            }
            case 10: {
                this.logError((Throwable)object);
                return;
            }
            case 9: {
                this.logError((Throwable)object);
                return;
            }
            case 8: {
                this.logError((Throwable)object);
                return;
            }
            case 7: {
                this.logError((Throwable)object);
                return;
            }
            case 6: {
                this.logError((Throwable)object);
                return;
            }
            case 5: {
                // Only the cast and the null check happen and the profile is dropped, so a value
                // of another type throws ClassCastException.
                NullChecks.checkNotNullParameter("it", (UserProfileResponse)object);
                return;
            }
            case 4: {
                this.logError((Throwable)object);
                return;
            }
            case 3: {
                this.logError((Throwable)object);
                return;
            }
            case 2: {
                // Kind 2 accepts a value of any type and only checks it for null.
                NullChecks.checkNotNullParameter("it", object);
                return;
            }
            case 1: {
                this.logError((Throwable)object);
                return;
            }
            // Kind 0 falls through to the unboxing after the switch. A non-Boolean throws
            // ClassCastException and a null throws NullPointerException; any other value is
            // dropped.
            case 0: 
        }
        ((Boolean)object).booleanValue();
    }

    @Override
    public final String toString() {
        // Only kind 16 has a custom name. Every other kind, including those with constants, prints
        // Object's default class name and hash.
        if (this.kind != 16) return super.toString();
        return "EmptyConsumer";
    }
}
