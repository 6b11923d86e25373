package com.oblevex.justinmobile.obscured;

import c6.y_2;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;

/**
 * Discards every message and cause. Only the name is kept, and it starts empty.
 */
public final class NoOpLogger implements ILogger {

  public String name = "";

  @Override
  public void debug(String msg) {
    y_2.j("msg", msg);
  }

  @Override
  public void error(String msg) {
    y_2.j("msg", msg);
  }

  @Override
  public void info(String msg) {
    y_2.j("msg", msg);
  }

  @Override
  public void warn(String msg) {
    y_2.j("msg", msg);
  }

  @Override
  public void debug(String msg, Throwable cause) {
    y_2.j("msg", msg);
    y_2.j("cause", cause);
  }

  @Override
  public void error(String msg, Throwable cause) {
    y_2.j("msg", msg);
    y_2.j("cause", cause);
  }

  @Override
  public void info(String msg, Throwable cause) {
    y_2.j("msg", msg);
    y_2.j("cause", cause);
  }

  @Override
  public void warn(String msg, Throwable cause) {
    y_2.j("msg", msg);
    y_2.j("cause", cause);
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public void setName(String name) {
    y_2.j("<set-?>", name);
    this.name = name;
  }
}
