/*
 * Lets one target object serve several callback interfaces; the method that is called decides how
 * target is cast, and kind chooses between two behaviours in create and run. It runs a callable
 * for a single-value emitter and starts an upload state on a controller while computing its next
 * retry time. It also turns committed IME content into a receive-content payload for a view,
 * builds components from a container, and resets session data or a loading flag. Each method casts
 * target without a check, so target must match the interface being used.
 */
package app.input.content;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.f4_2;
import androidx.fragment.app.p1_2;

import app.util.NullChecks;

import com.jallanor.eckeroline.viewmodel.LoginViewModel;
import com.google.firebase.storage.StorageRegistrar;

import app.core.PendingAction;
import app.core.InputContentCompat;

import app.compat.BleStackContract;

import app.booking.SessionContext;
import app.booking.TokenStorage;
import app.session.UserPrefs;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.observers.ValueObserver;

import app.lifecycle.DetachCallback;

import app.components.ExecutorQualifier;
import app.components.TaskRunner;

import app.tasks.UploadStarter;
import app.tasks.UploadTask;

import app.service.TaskFactory;

import timber.log.Timber;
import app.metrics.AnalyticsSource;

import app.upload.UploadState;
import app.backoff.BackoffInfo;
import app.backoff.RetryPolicy;
import app.backoff.StateTracker;
import app.backoff.UploadController;

public final class ActionRunner implements app.binding.BaseBinding, DetachCallback, app.sources.Subscribable, app.commit.ContentCommitter, UploadStarter, TaskRunner {
    /**
     * Read only by create (0 versus anything else) and run (6 versus anything else); the other
     * methods ignore it.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onDetach() {
        // Detaching requires the target to be a p1_2, whose a method is then called.
        p1_2 owner = (p1_2) this.target;
        NullChecks.checkNotNullParameter("this$0", owner);
        owner.a();
    }

    public ActionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs the callable and delivers its result at most once. Nothing is sent if the emitter is
     * already disposed; otherwise the emitter is atomically swapped to DISPOSED, and only a caller
     * that finds it not yet disposed notifies the observer.
     */
    public final void subscribeCallable(app.emitters.Emitter emitter) throws Exception {
        Callable callable = (Callable) this.target;
        try {
            Object call = callable.call();
            Object obj = emitter.get();
            app.disposables.DisposableState disposableState = app.disposables.DisposableState.DISPOSED;
            if (obj != disposableState) {
                app.subscriptions.Subscription subscription = (app.subscriptions.Subscription) emitter.getAndSet(disposableState);
                if (subscription != disposableState) {
                    ValueObserver valueObserver = emitter.observer;
                    try {
                        // A null result goes to the observer as an error instead of a success.
                        if (call == null) {
                            valueObserver.onError(app.errors.NullValues.exception("onSuccess called with a null value."));
                        } else {
                            valueObserver.onSuccess(call);
                        }
                    } finally {
                        // The earlier subscription is disposed even when the observer throws.
                        if (subscription != null) {
                            subscription.dispose();
                        }
                    }
                }
            }
        } catch (app.evaluation.EvaluationException e) {
            emitter.fail(e);
        }
    }

    @Override
    public final UploadTask startUpload(Object obj) {
        UploadController uploadController = (UploadController) this.target;
        UploadState uploadState = (UploadState) obj;
        // The state is posted to the controller's executor before the controller records it as
        // current.
        uploadController.executor.execute(new PendingAction(uploadController, 10, uploadState));
        uploadController.currentState = uploadState;
        RetryPolicy retryPolicy = uploadController.retryPolicy;
        retryPolicy.getClass();
        BackoffInfo backoffInfoFromState = uploadState instanceof BackoffInfo ? (BackoffInfo) uploadState : BackoffInfo.fromState(uploadState.state);
        long span = backoffInfoFromState.span;
        // Next retry = base + half the span + 300000; if that lies past base + span it is pulled
        // back to 60000 before that end. For example, base 0 and span 400000 give 500000, which is
        // past 400000, so the result is 340000.
        retryPolicy.nextRetry = backoffInfoFromState.base + ((long) (span * 0.5d)) + 300000L;
        long nextRetry = retryPolicy.nextRetry;
        long base = backoffInfoFromState.base;
        if (nextRetry > base + span) {
            retryPolicy.nextRetry = (base + span) - 60000L;
        }
        Iterator it = uploadController.queue.iterator();
        if (it.hasNext()) {
            app.helpers.ViewUtils.consume(it.next());
            throw null;
        }
        StateTracker.record(uploadState);
        Iterator observerIterator = uploadController.observers.iterator();
        while (observerIterator.hasNext()) {
            ((com.google.firebase.storage.b_2) observerIterator.next()).getClass();
        }
        // Returns a task that already holds the state as its result.
        return TaskFactory.forResult(uploadState);
    }

    public final boolean onCommitContent(InputContentCompat inputContentCompat, int i, Bundle bundle) {
        View view = (View) this.target;
        boolean z = true;
        // On API 25 and later, when bit 1 of the flags is set, permission is requested first; if
        // that fails, a warning is logged and the commit is reported as not handled.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                Object obj = inputContentCompat.impl;
                ((ContentInfo) obj).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfo) inputContentCompat.impl).unwrap();
            // The extras are copied so that adding the content info does not change the caller's
            // bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The content URI and description become a single-item ClipData; the link URI and extras
        // are then set on the builder.
        ClipData clipData = new ClipData(((ContentInfo) inputContentCompat.impl).getDescription(), new ClipData.Item(((ContentInfo) inputContentCompat.impl).getContentUri()));
        InputContentCompat inputContentCompat2 = new InputContentCompat(clipData, 2);
        Uri linkUri = ((ContentInfo) inputContentCompat.impl).getLinkUri();
        ((app.compat.InputContentBuilder) inputContentCompat2.impl).setLinkUri(linkUri);
        ((app.compat.InputContentBuilder) inputContentCompat2.impl).setExtras(bundle);
        // A non-null result from performReceiveContent makes this return false, so the wrapping
        // connection falls back to its default commit.
        if (BleStackContract.performReceiveContent(view, ((app.compat.InputContentBuilder) inputContentCompat2.impl).build()) != null) {
            z = false;
        }
        return z;
    }

    @Override
    public final Object create(f4_2 container) {
        Object moduleComponent;
        // Kind 0 builds an ApiClientFactory from the context, app options, auth and token
        // providers, and the executor named by the qualifier in target; any other kind hands over
        // to StorageRegistrar with target as the registrar.
        switch (this.kind) {
            case 0:
                ExecutorQualifier executorQualifier = (ExecutorQualifier) this.target;
                moduleComponent = new app.apiclient.ApiClientFactory((Context) container.a(Context.class), ((app.appconfig.AppOptions) container.a(app.appconfig.AppOptions.class)).getOptions(), container.h(app.apiclient.AuthProvider.class), container.b(app.tokens.DeferredTokenProvider.class), (Executor) container.e(executorQualifier));
                break;
            default:
                moduleComponent = StorageRegistrar.a((StorageRegistrar) this.target, container);
                break;
        }
        return moduleComponent;
    }

    @Override
    public final void run() {
        // Kind 6 signs the session out by clearing both preference stores and the database, then
        // sets analytics defaults to show a logged-out user; any other kind only clears the login
        // view model's loading flag.
        switch (this.kind) {
            case 6:
                SessionContext sessionContext = (SessionContext) this.target;
                NullChecks.checkNotNullParameter("this$0", sessionContext);
                ((TokenStorage) sessionContext.tokenStore).prefs.edit().clear().apply();
                ((UserPrefs) sessionContext.userStore).prefs.edit().clear().apply();
                sessionContext.database.clear();
                Timber.i("Set analytics default parameters: is_logged_in? false");
                Bundle bundle = new Bundle();
                bundle.putString("is_logged_in", String.valueOf(false));
                AnalyticsSource.getInstance().setDefaultEventParameters(bundle);
                return;
            default:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                NullChecks.checkNotNullParameter("this$0", loginViewModel);
                loginViewModel.loading.set(false);
                return;
        }
    }
}
