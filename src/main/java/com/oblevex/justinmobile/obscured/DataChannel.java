/*
 * Contract for a byte channel: start, set MTU, exchange arrays, stop.
 */
package com.oblevex.justinmobile.obscured;

public interface DataChannel {

  void start();

  void setMtu(int mtu);

  byte[] exchange(byte[] data);

  void stop();
}
