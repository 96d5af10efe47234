/*
 * Computes the proxy list for a RouteSelector's address, which RouteSelector invokes once in its
 * constructor. An explicit proxy wins as a one-element list. Otherwise the address's ProxySelector
 * is asked. A URL with no host, or a selector that returns null or an empty list, yields a single
 * NO_PROXY entry.
 */
package app.route;

import java.net.Proxy;
import java.net.URI;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import okhttp3.internal.Util;

import okhttp3.HttpUrl;

public final class ProxyLookup extends Lambda<List<? extends Proxy>> implements Function0<List<? extends Proxy>> {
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
        Proxy proxy = this.proxy;
        if (proxy != null) {
            return CollectionsKt.listOf(proxy);
        } else {
            URI uri = this.url.uri();
            // Without a host the ProxySelector is not consulted at all.
            if (uri.getHost() == null) {
                return Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> selectedProxies = this.selector.address.proxySelector().select(uri);
                boolean noProxies;
                if (selectedProxies != null && !selectedProxies.isEmpty()) {
                    noProxies = false;
                } else {
                    noProxies = true;
                }

                // A non-empty result is copied into an immutable list, so later changes to the
                // selector's list do not reach the RouteSelector.
                return noProxies ? Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : Util.toImmutableList(selectedProxies);
            }
        }
    }
}
