package app.route;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import functions.Function0;
import lambdas.Lambda;
import listutils.ListConversions;
import single.SingletonLists;

import okhttp3.HttpUrl;

/**
 * Builds the proxies to try for one URL; the list it returns is never empty.
 */
public final class ProxyLookup extends Lambda implements Function0<List<? extends Proxy>> {
    public final RouteSelector selector;
    public final Proxy proxy;
    public final HttpUrl url;

    public ProxyLookup(RouteSelector selector, Proxy proxy, HttpUrl url) {
        super(0);
        this.selector = selector;
        this.proxy = proxy;
        this.url = url;
    }

    @Override
    public final List<Proxy> invoke() {
        // A proxy set on the address always wins and the system proxy selector is not consulted.
        Proxy proxy = this.proxy;
        if (proxy != null) {
            return SingletonLists.of(proxy);
        } else {
            URI uri = this.url.uri();
            // With no host in the URI there is nothing to select on, so the connection goes
            // direct.
            if (uri.getHost() == null) {
                return ListConversions.listOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selectedProxies = this.selector.address.proxySelector().select(uri);
                boolean noProxies;
                // Treats a null or empty selector result the same way: fall back to a single
                // direct connection.
                if (selectedProxies != null && !selectedProxies.isEmpty()) {
                    noProxies = false;
                } else {
                    noProxies = true;
                }

                return noProxies ? ListConversions.listOf(new Proxy[]{Proxy.NO_PROXY}) : ListConversions.toList(selectedProxies);
            }
        }
    }
}
