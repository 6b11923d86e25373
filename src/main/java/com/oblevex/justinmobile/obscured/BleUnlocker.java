/*
 * Runs a BLE unlock from request to result. handleStartUnlocking binds JustinBleService, sets the
 * BackendState BLE flag, checks permissions, schedules a BleTimeoutTask and starts a
 * BleSessionManager scan. The scan listener calls executeConnectDevice, which starts a BaseBleFlow
 * with an UnlockCallback. That callback reports back through callOnSuccess or fail, or reconnects
 * while retries remain. finishExecution tears the run down: it disconnects, unbinds, clears the
 * flag, drops pending handler posts and releases the scanner. Results reach the caller's callbacks
 * through posts to the main looper.
 */
package com.oblevex.justinmobile.obscured;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever;
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultBaseCallbacks;
import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.common.TechnologyVersion;
import com.oblevex.justinmobile.sdk.common.UnlockingMode;
import com.oblevex.justinmobile.sdk.common.UnlockingParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import app.session.BleTimeoutTask;
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;

/**
 * Runs one BLE unlock at a time, guarded by the BackendState flag for Backend.BLE.
 */
public class BleUnlocker {

	public final ILogger logger;
	public final Context context;
	/**
	 * Retry budget; it is copied into retriesLeft at the start of each run.
	 */
	public final int maxRetries;
	/**
	 * Passed to BaseBleFlow.start as its attempt count.
	 */
	public final int connectAttempts;
	/**
	 * Used both as the scan duration and as the delay before the first BleTimeoutTask, which is
	 * 10000 ms.
	 */
	public final int scanTimeoutMs;
	public final BlePermissionChecker permissionChecker;
	/**
	 * True from a bind request until onServiceConnected or onServiceDisconnected, so bindService
	 * does not send a second request.
	 */
	public boolean binding;
	/**
	 * Created for each accepted run; until the first run it is null, so callOnSuccess, fail and
	 * callOnDeviceFound post nothing.
	 */
	public Handler mainHandler;
	/**
	 * UnlockCallback.onFailure decrements this value; it is reset to maxRetries on each run.
	 */
	public int retriesLeft;
	/**
	 * Set when the service connects and cleared when it disconnects; executeConnectDevice fails
	 * with code 500 while it is null.
	 */
	public JustinBleService service;
	public BleSessionManager scanner;
	public BaseBleFlow connection;
	public UnlockingParams defaultUnlockingParams;
	/**
	 * UnlockCallback consults this retriever when it was given no key.
	 */
	public IJustinBleDigitalKeyRetriever keyRetriever;
	public IJustinBleResultBaseCallbacks resultCallbacks;

	public final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			BleUnlocker unlocker = BleUnlocker.this;
			// The cast assumes the binder is JustinBleService's LocalBinder.
			unlocker.service = ((JustinBleService.LocalBinder) service).getService();

			// A failed initialize is only logged; the service reference stays set.
			if (unlocker.service != null
					&& !unlocker.service.initialize()) {
				unlocker.logger.error("Unable to initialize Bluetooth");
			}
			// Cleared here so a later bindService can bind again once the service is gone.
			unlocker.binding = false;
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			BleUnlocker unlocker = BleUnlocker.this;
			unlocker.service = null;
			unlocker.binding = false;
		}
	};

	public BleUnlocker(Context context) {

		this.context = context;
		this.maxRetries = 3;
		this.connectAttempts = 3;
		this.scanTimeoutMs = 10000;
		this.logger = LoggerFactory.getLogger(BleUnlocker.class);
		this.permissionChecker = new BlePermissionChecker(context);
		// The builder arguments and the chained setters give the same values, STANDARD_MODE and
		// V1.
		this.defaultUnlockingParams = (new UnlockingParams.Builder(UnlockingMode.STANDARD_MODE, TechnologyVersion.V1))
                .unlockingMode(UnlockingMode.STANDARD_MODE)
                .technologyVersion(TechnologyVersion.V1)
                .build();

		// Binding starts before the permission check; a failed check releases it before the
		// constructor throws.
		bindService();

		// A null result means the Bluetooth permissions are granted.
		JustinException it = permissionChecker.checkBluetoothPermissions();

		if (it != null) {
			this.context.unbindService(this.serviceConnection);
			// sneakyThrow lets the constructor throw the checked JustinException without declaring
			// it.
			throw sneakyThrow(it);
		}
	}



	public final void startScanning(final UnlockingParams params) {
		this.logger.debug("====== STARTING Bluetooth Low Energy SCANNING ======");
		// A fresh BleSessionManager is created per scan and kept in scanner so finishExecution can
		// release it.
		BleSessionManager scannerCallback = new BleSessionManager(this.context);
		scannerCallback.start(params.getTechnologyVersion(), this.scanTimeoutMs, new UnlockScanListener(this, params));
		this.scanner = scannerCallback;
	}

	final void executeConnectDevice(
			Context context,
			BluetoothDeviceInfo device,
			DigitalKey digitalKey,
			UnlockingParams params
	) {
		// After a timeout or failure has ended the run, a device found late does not start a
		// connection.
		boolean running = BackendState.Companion.getState(Backend.BLE);

		if (!running) {
			this.logger.debug("Executed executeConnectDevice when Running = false");
		} else {
			this.logger.debug("\u04ff Connecting to " + device.getAddress() + "...");
			this.logger.info("\u04ff Scanning finished, connecting...");

			JustinBleService bleService = this.service;
			if (bleService == null) {
				this.fail(
						new JustinException(
								500
						)
				);
			} else {
				UnlockCallback callback = new UnlockCallback(this, context, device, digitalKey, params);
				// The flow reports through callback; it is stored in connection after it has been
				// started.
				BaseBleFlow connection = UnlockSessionFactory.INSTANCE.create(context, bleService, device);
				connection.start(digitalKey, this.connectAttempts, callback);
				this.connection = connection;
			}
		}
	}

	void callOnSuccess(final AuditTrail result) {
		BackendState.Companion companion = BackendState.Companion;
		Backend backend = Backend.BLE;
		boolean state = companion.getState(backend);
		// The result is ignored once the run has ended, for example after the timeout has fired.
		if (state) {
			// Teardown runs before the post, so removeCallbacksAndMessages does not drop the
			// success message.
			this.finishExecution();
			final Handler handler = this.mainHandler;
			if (handler != null) {
				handler.post(() -> resultCallbacks.onSuccess(result.buildResult()));
			}
		}
	}

	public final void finishExecution() {
		this.logger.debug("finishExecutionTasks");
		// Elapsed time is measured from Stopwatch.start in handleStartUnlocking.
		this.logger.info("\u04ff Elapsed time: " + Stopwatch.INSTANCE.getElapsedSeconds() + " sec");


		if (this.service != null) {
			this.service.disconnect();
		}

		try {
			// Unbinding can throw when the service is not bound; any Throwable is swallowed so the
			// rest of the teardown still runs.
			this.context.unbindService(this.serviceConnection);
		} catch (Throwable ignored) {
			// Unbinding fails when the service is not bound
		}

		BackendState.Companion companion = BackendState.Companion;
		Backend backend = Backend.BLE;
		// Clearing the flag lets the next handleStartUnlocking proceed and makes later fail or
		// callOnSuccess calls do nothing.
		companion.setState(backend, false);
		if (this.mainHandler != null) {
			// Removes the pending BleTimeoutTask posts for this run.
			this.mainHandler.removeCallbacksAndMessages(null);
		}

		if (this.scanner != null) {
			this.scanner.release();
		}
	}

	/**
	 * Logs the error, ends the run and posts the error to the callbacks on the main looper; does
	 * nothing once the run has ended.
	 * Nothing is posted before the first handleStartUnlocking sets mainHandler.
	 */
	public final void fail(final JustinException exception) {
		// A run that already ended takes no late failure from its connection.
		if (!BackendState.Companion.getState(Backend.BLE)) {
			return;
		}
		String message = exception.getLocalizedMessage();
		logger.error(message);
		// A final failure ends the run, so the next start is not refused with 401; a 401 belongs
		// to the run already active.
		if (exception.getErrorCode() != 401) {
			this.finishExecution();
		}
		// The post comes after finishExecution so it is not removed by that method's
		// removeCallbacksAndMessages.
		Handler handler = this.mainHandler;
		if (handler != null) {
			handler.post(() -> resultCallbacks.onFailure(exception));
		}
	}

	public void handleStartUnlocking(
			IJustinBleDigitalKeyRetriever keyCallback,
			IJustinBleResultBaseCallbacks callbacks,
			UnlockingParams unlockingParams
	) {

		bindService();
		logger.debug("\u04ff Starting access point unlocking...");
		Stopwatch.INSTANCE.start();
		boolean running = BackendState.Companion.getState(Backend.BLE);
		if (running) {
			// The refusal goes to this request's callbacks; the running request keeps its own.
			JustinException busy = new JustinException(401);
			logger.error(busy.getLocalizedMessage());
			// A fresh Handler is used so the active run's mainHandler and resultCallbacks stay
			// untouched.
			new Handler(this.context.getMainLooper()).post(() -> callbacks.onFailure(busy));
		} else {
			Intent intent = new Intent(this.context,  JustinBleService.class);
			// Flag value 1 is Context.BIND_AUTO_CREATE.
			context.bindService(intent, serviceConnection, 1);

			this.resultCallbacks = callbacks;
			this.keyRetriever = keyCallback;
			this.mainHandler = new Handler(this.context.getMainLooper());
			// Locks the same monitor as bindService.
			synchronized (this) {
				BackendState.Companion companion = BackendState.Companion;
				// The flag must be set before the permission check, because fail returns without
				// reporting while the flag is false.
				companion.setState(Backend.BLE, true);
				JustinException it = this.permissionChecker.checkPermissions();

				if (it != null) {
					this.fail(it);
				} else {
					Handler handler = this.mainHandler;
					// Fires BleTimeoutTask with argument 0 after scanTimeoutMs; it is removed by
					// finishExecution if the run ends first.
					handler.postDelayed(new BleTimeoutTask(this, 0), (long) this.scanTimeoutMs);
					this.retriesLeft = this.maxRetries;
					JustinException error;

					try {
						// Lets the checked exception below be caught
						if (false) {
							throw (JustinException) null;
						}
						this.startScanning(unlockingParams);
					} catch (JustinException scanException) {
						error = scanException;
						this.fail(error);
					} catch (Exception otherException) {
						// Any exception other than JustinException from starting the scan is
						// reported as code 400.
						error = new JustinException(
								400
						);
						this.fail(error);
					}
				}
			}
		}
	}

	public final void bindService() {
		synchronized (this) {
			// Only one bind request is outstanding at a time; nothing is sent while a service is
			// held or a bind is pending.
			if (service == null && !this.binding) {
				this.binding = true;
				Intent intent = new Intent(this.context, JustinBleService.class);

				this.context.bindService(intent, this.serviceConnection, 1);
			}
		}
	}

	final void callOnDeviceFound() {
		BackendState.Companion companion = BackendState.Companion;
		Backend backend = Backend.BLE;
		boolean state = companion.getState(backend);
		// Ignored once the run has ended.
		if (state) {
			String message = "\u04ff Pre device Found: " + Stopwatch.INSTANCE.getElapsedSeconds() + " sec";
			this.logger.info(message);
			final Handler handler = mainHandler;
			if (handler != null) {
				// Posts BleTimeoutTask with argument 1 to run at once on the main looper.
				handler.post(new BleTimeoutTask(this, 1));
			}
		}
	}

	public final UnlockingParams getDefaultUnlockingParams() {
		return defaultUnlockingParams;
	}

	public final void setDefaultUnlockingParams(UnlockingParams defaultUnlockingParams) {
		this.defaultUnlockingParams = defaultUnlockingParams;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
