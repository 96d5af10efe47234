/*
 * Records failed routes in insertion order, each route at most once.
 */
package app.route;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

public final class RouteDatabase {
  public final Set<Route> failedRoutes = new LinkedHashSet<>();
}
