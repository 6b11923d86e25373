/*
 * Contract for receiving a digital key and reporting capability strings.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

public interface DigitalKeyHandler {

  void handleKey(final DigitalKey digitalKey);

  String[] getCapabilities();
}
