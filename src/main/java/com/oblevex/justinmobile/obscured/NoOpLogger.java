/*
 * Logger that discards every message: each logging method only passes its arguments to NullChecks
 * and returns, so nothing is written. Its only state is the name, which starts empty and is stored
 * and returned by the setter and getter.
 */
package com.oblevex.justinmobile.obscured;

import app.util.NullChecks;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;

public final class NoOpLogger implements ILogger {

  public String name = "";

  @Override
  public void debug(String msg) {
    NullChecks.checkNotNullParameter("msg", msg);
  }

  @Override
  public void error(String msg) {
    NullChecks.checkNotNullParameter("msg", msg);
  }

  @Override
  public void info(String msg) {
    NullChecks.checkNotNullParameter("msg", msg);
  }

  @Override
  public void warn(String msg) {
    NullChecks.checkNotNullParameter("msg", msg);
  }

  /**
   * The Throwable overloads pass the cause to NullChecks as well as the message.
   */
  @Override
  public void debug(String msg, Throwable cause) {
    NullChecks.checkNotNullParameter("msg", msg);
    NullChecks.checkNotNullParameter("cause", cause);
  }

  @Override
  public void error(String msg, Throwable cause) {
    NullChecks.checkNotNullParameter("msg", msg);
    NullChecks.checkNotNullParameter("cause", cause);
  }

  @Override
  public void info(String msg, Throwable cause) {
    NullChecks.checkNotNullParameter("msg", msg);
    NullChecks.checkNotNullParameter("cause", cause);
  }

  @Override
  public void warn(String msg, Throwable cause) {
    NullChecks.checkNotNullParameter("msg", msg);
    NullChecks.checkNotNullParameter("cause", cause);
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public void setName(String name) {
    NullChecks.checkNotNullParameter("<set-?>", name);
    this.name = name;
  }
}
