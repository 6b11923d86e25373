/*
 * Drives the connection stage of a BLE session as a state machine. After GATT services are
 * discovered, it starts the device service and reads one characteristic to learn the device's
 * protocol version. It then retrieves a digital key and creates the matching protocol stack. GATT
 * broadcasts arrive through onReceive, which updates the shared GATT state, stores the parsed
 * reply as the operation's response and dispatches events, while the callbacks registered in
 * configureTransitions act on each state. Most failures dispatch disconnect back to IDLE, often
 * after recording a JustinException code on the operation. createStateMachine must run before
 * configureTransitions, which registers on the machine that call built.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import app.session.ConnectResultHandler;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Connects to a BLE device, reads its protocol version and creates the matching stack.
 */
public final class BleConnectionFlow extends BaseBleFlow {

  //-------------------------------------------------------------------------------------
  // Properties
  //-------------------------------------------------------------------------------------
  public final ILogger logger;

  //-------------------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------------------
  public BleConnectionFlow(Context context, JustinBleService justinBleService,
                    BluetoothDeviceInfo justinBluetoothDevice) {

    super(context, justinBleService, justinBluetoothDevice);

    this.logger = LoggerFactory.getLogger(BleConnectionFlow.class);
  }

  /**
   * This method is responsible for creating the state machine, specifying all possible states, transitions,
   * events and actions.
   */
  @Override
  public void createStateMachine() {

    // Returns early when a machine already exists, so a second call keeps the first machine and
    // the callbacks registered on it.
    if (getStateMachine() != null) {
      return; //If already created
    }

    // The nesting gives this graph: IDLE goes to CONNECTED_WITH_SERVICES on connectedWithServices,
    // then to READ_PROTOCOL_INFO on readProtocolInfo, then to HANDLE_PROTOCOL_VERSION on
    // receivedProtocolInfo. From each of those three states, disconnect leads back to IDLE.
    setStateMachine(StackBuilder
        .from(BleFlowContract.BleState.IDLE)
        .build(
            StackBuilder
                .from(BleFlowContract.BleEvent.connectedWithServices)
                .to(BleFlowContract.BleState.CONNECTED_WITH_SERVICES)
                .chain(
                    StackBuilder
                        .from(BleFlowContract.BleEvent.readProtocolInfo)
                        .to(BleFlowContract.BleState.READ_PROTOCOL_INFO)
                        .chain(
                            StackBuilder
                                .from(BleFlowContract.BleEvent.receivedProtocolInfo)
                                .to(BleFlowContract.BleState.HANDLE_PROTOCOL_VERSION)
                                .chain(
                                    StackBuilder
                                        .from(BleFlowContract.BleEvent.disconnect)
                                        .to(BleFlowContract.BleState.IDLE)
                                ),
                            StackBuilder
                                .from(BleFlowContract.BleEvent.disconnect)
                                .to(BleFlowContract.BleState.IDLE)
                        ),
                    StackBuilder
                        .from(BleFlowContract.BleEvent.disconnect)
                        .to(BleFlowContract.BleState.IDLE)
                )
        )
        .withDefault(new DefaultAction())
    );
  }

  /**
   * This method registers all state actions that need to be performed when the state machine enters the
   * relevant states.
   */
  @Override
  public void configureTransitions() {

    // getStateMachine must already be non-null here, which only createStateMachine guarantees.
    getStateMachine()
        .register(BleFlowContract.BleState.IDLE, new Callback<BleFlowOperation>() {
          @Override
          public void handle(BleFlowOperation flowContext) {

            BleConnectionFlow.this.logger.debug("IDLE");

            //Disconnect in case you are still connected
            flowContext.getJustinBleService().disconnect();
          }
        })
        .register(BleFlowContract.BleEvent.disconnect,
            new Callback<BleFlowOperation>() {
              @Override
              public void handle(BleFlowOperation flowContext) {

                BleConnectionFlow.this.logger.debug("Disconnect called");
                flowContext.getJustinBleService().disconnect();
              }
            }
        )
        .registerEntry(BleFlowContract.BleState.CONNECTING,
            new Callback<BleFlowOperation>() {
              @Override
              public void handle(BleFlowOperation flowContext) {

                BleConnectionFlow.this.logger.debug("CONNECTING");
                BleConnectionFlow.this.getJustinBluetoothDevice().connectDevice();
              }
            }
        )
        .register(BleFlowContract.BleState.CONNECTED_WITH_SERVICES,
            new Callback<BleFlowOperation>() {
              @Override
              public void handle(BleFlowOperation flowContextConnectedWithServices) {

                BleConnectionFlow.this.logger.debug("CONNECTED_WITH_SERVICES");
                boolean serviceStarted = BleConnectionFlow.this.getJustinBluetoothDevice()
                    .startService();

                // A service that fails to start dispatches disconnect without recording an
                // exception, unlike the version and key failures below.
                if (!serviceStarted) {
                  flowContextConnectedWithServices.dispatch(
                      BleFlowContract.BleEvent.disconnect);
                }
              }
            }
        )
        .register(BleFlowContract.BleState.READ_PROTOCOL_INFO,
            new Callback<BleFlowOperation>() {
              @Override
              public void handle(BleFlowOperation flowContextGetVersion) {

                BleConnectionFlow.this.logger.debug("READ_PROTOCOL_INFO");

                List<BluetoothGattService> services = BleConnectionFlow.this.getService()
                    .getSupportedGattServices();

                // Exactly one GATT service is accepted. A null list, an empty one, or two or more
                // services all record code 409 and disconnect.
                if (services != null && services.size() == 1) {
                  // Looks up a fixed characteristic by UUID on that single service.
                  BluetoothGattCharacteristic characteristic =
                      services.get(0).getCharacteristic(UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17"));

                  boolean readOperationStarted = BleConnectionFlow.this.getService()
                      .readCharacteristic(characteristic);

                  // A true result only means the read was started. The value is handled later in
                  // onReceive, when ACTION_DATA_AVAILABLE arrives while the flow is still in
                  // READ_PROTOCOL_INFO.
                  if (readOperationStarted) {
                    BleConnectionFlow.this.logger.debug("VERSION INFO SUCCESSFULLY READ");
                  } else {
                    flowContextGetVersion.dispatch(BleFlowContract.BleEvent.disconnect);
                  }
                } else {
                  BleConnectionFlow.this.logger.debug("NO_SERVICES_FOUND_ERROR");
                  flowContextGetVersion.exception = new JustinException(409);
                  flowContextGetVersion.dispatch(BleFlowContract.BleEvent.disconnect);
                }
              }
            }
        )
        .register(BleFlowContract.BleState.HANDLE_PROTOCOL_VERSION,
            new Callback<BleFlowOperation>() {
              @Override
              public void handle(BleFlowOperation flowContextGetVersion) {

                BleConnectionFlow.this.logger.debug("HANDLE_PROTOCOL_VERSION");
                // This response is used only for the log line below.
                BleParameters deviceParameters = getOperation().getResponse();
                BleConnectionFlow.this.logger.debug("Device version: " +
                    (deviceParameters != null ? deviceParameters.getUidHex() : null));

                //Read version
                readVersionInfo();

                //Check version read
                BleParameters readParameters = getOperation().getResponse();
                // The response is fetched again after readVersionInfo, so the check uses whatever
                // response is current after that call.
                String version = readParameters != null ? readParameters.getUidHex() : null;
                StackFactory stackFactory = StackFactory.INSTANCE;

                // Short-circuit order matters here: the null and empty checks run before
                // getResponse().getUidHex() is called again, so a missing response takes the 412
                // path instead of throwing.
                if (version == null || version.length() == 0 ||
                    !stackFactory.isSupportedVersion(getOperation().getResponse().getUidHex())) {
                  BleConnectionFlow.this.logger.debug("Error managing received version");
                  flowContextGetVersion.exception = new JustinException(412);
                  BleConnectionFlow.this.logger.warn(
                      Objects.requireNonNull(flowContextGetVersion.exception.getMessage()));
                  flowContextGetVersion.dispatch(BleFlowContract.BleEvent.disconnect);
                } else {
                  //Retrieve the digital key for this device
                  BleParameters keyParameters = getOperation().getResponse();
                  // installationId and unitId fall back to null when the response has no
                  // installation info. With no response at all, the key is null and the 402 branch
                  // runs.
                  setDigitalKey(keyParameters != null ?
                      getKeyRetriever()
                          .retrieve(new DigitalKeyRetrieveParams(
                              keyParameters.getInstallationInfo() != null ?
                                  keyParameters.getInstallationInfo().getInstallationId() : null,
                              keyParameters.getInstallationInfo() != null ?
                                  keyParameters.getInstallationInfo().getUnitId() : null))
                      : null);

                  if (getDigitalKey() != null) {
                    //Create stack with selected version and initialize it
                    BleParameters stackParameters = getOperation().getResponse();
                    // The stack is chosen by the same UID hex that passed isSupportedVersion, and
                    // it shares this flow's context, service, key retriever and GATT state.
                    setStack(stackFactory.createStack(
                        Objects.requireNonNull(stackParameters != null ? stackParameters.getUidHex() : null),
                        getContext(),
                        getService(),
                        getKeyRetriever(),
                        getGattState()
                    ));

                    // A null stack dispatches disconnect without recording an exception, and
                    // handleKey is skipped.
                    if (getStack() == null) {
                      flowContextGetVersion.dispatch(BleFlowContract.BleEvent.disconnect);
                      return;
                    }
                    // The key reaches the stack only after the stack exists; getDigitalKey was
                    // already checked non-null above.
                    getStack().handleKey(Objects.requireNonNull(getDigitalKey()));
                  } else {
                    BleConnectionFlow.this.logger.debug("Got null digital key");
                    flowContextGetVersion.exception = new JustinException(402);
                    flowContextGetVersion.dispatch(BleFlowContract.BleEvent.disconnect);
                  }
                }
              }
            }
        )
        .register(BleFlowContract.BleEvent.disconnect, new ConnectResultHandler(this, 0))
        .register(BleFlowContract.BleState.CONNECTED_WITH_SERVICES, new ConnectResultHandler(this, 1));
  }

  /**
   * Reacts to GATT broadcast actions. A null action and any action not listed are ignored, and
   * every event goes through canDispatch on the operation.
   */
  @Override
  public void onReceive(Intent intent) {

    String action = intent.getAction();
    this.logger.debug("Action: " + action + " State: " +
        getOperation().getCurrentState());

    if (action == null)
      return;

    switch (action) {
      // A connect broadcast only sets the connected flag; moving on waits until services are
      // discovered.
      case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
        getGattState().setConnected(true);
        break;
      case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
        getGattState().setConnected(false);
        // The connected flag is cleared first. Code 406 is recorded and disconnect dispatched only
        // when the flow is not already IDLE, so a drop after the flow has returned to IDLE is not
        // reported.
        if (getOperation().getCurrentState() == BleFlowContract.BleState.IDLE)
          break;
        this.logger.debug("ACTION_GATT_DISCONNECTED received");
        getOperation().exception = new JustinException(406);
        getOperation().canDispatch(BleFlowContract.BleEvent.disconnect);
        break;
      case "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED":
        // connectedWithServices is dispatched only while the GATT state is both running and
        // connected; otherwise the broadcast is logged and dropped.
        if (getGattState().isRunning() && getGattState().isConnected()) {
          this.logger.debug(
              "Triggering connectedWithServices when: " + getOperation()
                  .getCurrentState().getIdentifier());
          getOperation().canDispatch(BleFlowContract.BleEvent.connectedWithServices);
        } else {
          this.logger.warn(
              String.format(
                  "Triggered connectedWithServices when running: %s and connected: %s",
                  getGattState().isRunning(),
                  getGattState().isConnected()
              )
          );
        }
        break;
      case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
        String lastData = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
        this.logger.debug("Received data: " + lastData + " " + BleConnectionFlow.class.getName());

        // Data arriving in any other state is ignored, so only the reply to the version read is
        // parsed here.
        if (getOperation().getCurrentState() !=
            BleFlowContract.BleState.READ_PROTOCOL_INFO) {

          this.logger.debug("New data and not in READ_PROTOCOL_INFO");
          break;
        }

        // The reply must be exactly six characters. A null reply or any other length dispatches
        // unexpectedResponse and leaves the stored response untouched.
        if (lastData == null || lastData.length() != 6) {
          getOperation().canDispatch(
              BleFlowContract.BleEvent.unexpectedResponse);
          break;
        }

        BleParameters parameters;
        // Any Throwable from parsing dispatches unexpectedResponse and leaves parameters null, so
        // the break below skips storing it.
        try {
          parameters = new BleParameters(lastData, ProtocolVersion.VERSION_BLE_1);
        } catch (Throwable e) {
          // Dispatch event
          getOperation().canDispatch(
              BleFlowContract.BleEvent.unexpectedResponse);
          parameters = null;
        }

        if (parameters == null) {
          break; //there is an error during the packet decoding
        }

        // The parsed reply is stored before the prefix check. A six-character reply with another
        // prefix therefore still replaces the response, but does not advance the machine.
        getOperation().setResponse(parameters);

        //Trigger event if prefix is 01
        if (parameters.getPrefix().compareTo("01") == 0) {
          getOperation().canDispatch(
              BleFlowContract.BleEvent.receivedProtocolInfo);
        }
        break;
    }
  }
}
