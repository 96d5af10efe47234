/*
 * Unchecked wrapper for a connection IOException, which is also its cause. lastConnectException
 * starts equal to it and can be reassigned.
 */
package app.route;

import java.io.IOException;

public final class RouteException extends RuntimeException {
  public final IOException firstConnectException;
  public IOException lastConnectException;

  public RouteException(IOException firstConnectException) {
    super(firstConnectException);
    this.firstConnectException = firstConnectException;
    this.lastConnectException = firstConnectException;
  }
}
