package com.oblevex.justinmobile.obscured;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Connection machine, stack start and advertisement parsing on plain input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleFlowTest {

    @Test
    public void linkWithoutTheLockServiceGoesBackToIdleAndTheStackStartsQuietly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A service with no GATT connection offers no lock service.
        JustinBleService service = Robolectric.buildService(JustinBleService.class).create().get();
        BleConnectionStateMachine flow = new BleConnectionStateMachine(app, service, null);
        flow.initStateMachine();
        flow.setupTransitions();
        flow.getController().start(false, flow.getOperation());

        flow.getOperation().dispatch(BleFlowContract.BleEvent.connectedWithServices);

        assertEquals(BleFlowContract.BleState.IDLE, flow.getOperation().getCurrentState());
        new BleStackV2(app, service, null, new FlagHolder()).handleKey(new DigitalKey("C103010203"));
    }

    @Test
    public void operationsFromTheSameParentAreEqual() {
        assertEquals(new Operation("3:Operation"), new Operation("3:Operation"));
    }

    @Test
    public void serviceDataUuidKeepsHighBytesUnsigned() {
        byte[] data = {(byte) 0x95, (byte) 0xFE, 0x01};
        assertEquals(0xFE95, AdRecord.companion.getServiceUuid16(new AdRecord(4, 0x16, data)));
    }
}
