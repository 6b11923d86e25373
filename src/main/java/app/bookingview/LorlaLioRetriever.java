/*
 * Supplies the Justin BLE SDK with the digital key held by the view model each time the SDK asks
 * for one. The retrieve params are only null-checked and play no part in choosing the key.
 */
package app.bookingview;

import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever;
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class LorlaLioRetriever implements IJustinBleDigitalKeyRetriever {
    public final LorlaLioViewModel viewModel;

    public LorlaLioRetriever(LorlaLioViewModel model) {
        this.viewModel = model;
    }

    @Override
    public DigitalKey retrieve(DigitalKeyRetrieveParams digitalKeyRetrieveParams) {
        NullChecks.checkNotNullParameter("digitalKeyRetrieveParams", digitalKeyRetrieveParams);
        // The view model must already hold a key before the SDK starts an operation that calls
        // retrieve.
        DigitalKey mobileKey = viewModel.getDigitalKey();
        // Asking before the view model holds a key throws UninitializedPropertyAccessException
        // instead of returning null.
        if (mobileKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobileKey");
            // Never reached, since the helper always throws; it only ends the branch for the
            // compiler.
            throw null;
        }
        return mobileKey;
    }
}
