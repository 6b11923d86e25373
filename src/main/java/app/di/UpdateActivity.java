package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.appcompat.widget.f4_2;

import app.core.BaseActivity;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;
import appupdate.UpdateOptions;
import appupdate.UpdateResultReceiver;

import com.jallanor.eckeroline.R;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import errors.UpdateFlowException;
import intrinsics.ArgChecks;
import logging.Logger;
import messagebar.MessageBar;
import messagebar.MessageBarLayout;
import modules.ContextModule;
import providers.ComponentSupplier;
import setup.ComponentBuilder;
import tasks.TaskHandle;
import tasks.TaskHandleSource;
import taskutil.TaskHandles;

/**
 * appUpdateManager is set in onCreate, and every later use throws if it is still null.
 */
public abstract class UpdateActivity extends BaseActivity {
    public UpdateManager appUpdateManager;
    public InstallStateListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f4_2 component;
        // The update component is built once and shared
        synchronized (UpdateManagerFactory.class) {
            // Only the first caller builds the shared component; the class lock keeps two
            // activities from each building one.
            if (UpdateManagerFactory.component == null) {
                ComponentBuilder builder = new ComponentBuilder(0);
                Context applicationContext;
                // Falls back to this activity only when there is no application context.
                ContextModule contextModule = new ContextModule((applicationContext = getApplicationContext()) == null ? this
                        : applicationContext);
                builder.contextModule = contextModule;
                UpdateManagerFactory.component = new f4_2(contextModule);
            }
            component = UpdateManagerFactory.component;
        }
        UpdateManager updateManager = (UpdateManager) ((ComponentSupplier) component.g).get();
        ArgChecks.checkExpressionNotNull("create(...)", updateManager);
        this.appUpdateManager = updateManager;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a listener registered after a type 0 flow is removed, under the same lock used to
        // add it.
        InstallStateListener installStateListener = this.installStateListener;
        if (installStateListener != null) {
            UpdateManager updateManager = this.appUpdateManager;
            if (updateManager == null) {
                ArgChecks.throwUninitialized("appUpdateManager");
                throw null;
            }
            synchronized (updateManager) {
                updateManager.listeners.unregister(installStateListener);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UpdateManager updateManager = this.appUpdateManager;
        if (updateManager == null) {
            ArgChecks.throwUninitialized("appUpdateManager");
            throw null;
        }
        // Queried on every resume. The variant 1 handler either resumes a type 1 flow or offers to
        // install.
        TaskHandle updateInfoTask = updateManager.getUpdateInfo();
        AppUpdateInstallHandler handler = new AppUpdateInstallHandler(1, this);
        updateInfoTask.addSuccessListener(new CallbackForwarder(0, handler));
    }

    public final void requestUpdate(UpdateInfo appUpdateInfo, int resultCode) {
        Logger.tree.log("Request update");
        UpdateOptions options = new UpdateOptions(resultCode, false);
        UpdateManager updateManager = this.appUpdateManager;
        if (updateManager == null) {
            ArgChecks.throwUninitialized("appUpdateManager");
            throw null;
        }
        UpdateFlowException error;
        TaskHandle task;
        // An info launches at most once. A null or already-launched info fails with -4, and
        // options with no matching intent fail with -6.
        if (appUpdateInfo != null && !appUpdateInfo.flowLaunched) {
            if (appUpdateInfo.intentFor(options) != null) {
                // Marked before the activity starts, so a second request for this info fails even
                // while the first flow is still open.
                appUpdateInfo.flowLaunched = true;
                Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", appUpdateInfo.intentFor(options));
                TaskHandleSource source = new TaskHandleSource();
                intent.putExtra("result_receiver", new UpdateResultReceiver(updateManager.handler, source));
                startActivity(intent);
                task = source.task;
            } else {
                error = new UpdateFlowException(-6);
                task = TaskHandles.failed(error);
            }
        } else {
            error = new UpdateFlowException(-4);
            task = TaskHandles.failed(error);
        }
        // Listeners are attached for every outcome, including the two failed tasks above.
        AppUpdateResultListener resultListener = new AppUpdateResultListener(resultCode, this);
        task.addSuccessListener(new CallbackForwarder(2, resultListener));
        task.addFailureListener(new FailureLogger(0));
    }

    public final void showUpdateDownloadedSnackbar() {
        // Anchored to the window content view.
        MessageBar messageBar = MessageBar.make(findViewById(android.R.id.content), getString(R.string.update_downloaded));
        styleSnackbar(messageBar);
        messageBar.setAction(R.string.update_install, new ClickDispatcher(0, this));
        messageBar.show();
    }

    /**
     * Assumes the bar view's first child is a SnackbarContentLayout; any other child makes these
     * casts throw.
     */
    public final void styleSnackbar(MessageBar messageBar) {
        int color = getColor(R.color.snack_bar_text_color);
        MessageBarLayout layout = messageBar.view;
        ((SnackbarContentLayout) layout.getChildAt(0)).getMessageView().setTextColor(color);
        layout.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.snack_bar_bg_color)));
        ((SnackbarContentLayout) layout.getChildAt(0)).getActionView().setTextColor(getColor(R.color.snack_bar_action_text_color));
    }
}
