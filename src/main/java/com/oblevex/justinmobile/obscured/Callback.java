/*
 * Generic listener handed one operation of its declared type.
 */
package com.oblevex.justinmobile.obscured;

public interface Callback<C extends Operation> extends BaseListener {

  void handle(C operation);
}
