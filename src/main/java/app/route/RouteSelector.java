package app.route;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;

/**
 * Selects routes to connect to an origin server.
 */
public final class RouteSelector {
    /**
     * A specification for a connection to an origin server.
     */
    public final Address address;
    /**
     * Shared with other selectors; routes recorded here as failed outlive this selector.
     */
    public final RouteDatabase routeDatabase;
    public final EventListener eventListener;
    public final Call call;

    /* State for negotiating the next proxy to use. */
    public List<? extends Proxy> proxies;
    public int nextProxyIndex;

    /* State for negotiating the next socket address to use. */
    public List<? extends InetSocketAddress> inetSocketAddresses;
    /**
     * Routes set aside to try after every proxy's routes are used up.
     */
    public final List<Route> postponedRoutes;

    public RouteSelector(Address address, RouteDatabase routeDatabase, Call call,
                         EventListener eventListener) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(routeDatabase, "routeDatabase");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Empty lists stand in until the proxy lookup below replaces them, so size checks never
        // see null.
        proxies = CollectionsKt.emptyList();
        inetSocketAddresses = CollectionsKt.emptyList();
        this.postponedRoutes = new ArrayList<>();

        // If no proxy is found or available, NO_PROXY is used.
        HttpUrl url = address.url();
        Proxy url_proxy = address.proxy();
        ProxyLookup proxyLookup = new ProxyLookup(this, url_proxy, url);

        // The start and end events bracket the lookup, and the end event receives the exact list
        // stored in proxies.
        eventListener.proxySelectStart(call, url);
        List<Proxy> proxyList = proxyLookup.invoke();
        this.proxies = proxyList;
        // Iteration always starts at the first proxy returned by the lookup.
        this.nextProxyIndex = 0;
        eventListener.proxySelectEnd(call, url, proxyList);
    }

    /**
     * Returns true if there's another set of routes to attempt.
     */
    public boolean hasNext() {
        // Postponed routes keep the selector alive after the last proxy is used.
        return hasNextProxy() || !postponedRoutes.isEmpty();
    }

    public boolean hasNextProxy() {
        return nextProxyIndex < proxies.size();
    }

    /**
     * A group of selected routes.
     */
    public static final class Selection {
        public final List<Route> routes;
        /**
         * Starts at 0 and only moves forward, so routes are handed out once each in list order.
         */
        public int nextRouteIndex;

        public Selection(List<Route> routes) {
            this.routes = routes;
        }

        public boolean hasNext() {
            return nextRouteIndex < routes.size();
        }

        public Route next() {
            // Calling next() after the last route throws rather than wrapping around.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            return routes.get(nextRouteIndex++);
        }
    }
}
