/*
 * Tests how RouteSelector picks its proxy list. An address proxy is used alone, without consulting
 * the ProxySelector. Otherwise the selector's list is used, and an empty or null list falls back
 * to Proxy.NO_PROXY. Each selection is reported through the EventListener's proxySelectEnd, which
 * the test records in ends. The test also checks hasNext past the last proxy and that an empty
 * Selection throws on next.
 */
package app.route;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import javax.net.SocketFactory;

import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import org.junit.Test;

public class RouteSelectorTest {
    final List<Object> ends = new ArrayList<>();
    /**
     * A real call serves only as the event source and is never executed.
     */
    final Call call = new OkHttpClient().newCall(new Request.Builder().url("http://route.test/").build());
    final EventListener events = new EventListener() {
        @Override
        public void proxySelectEnd(Call c, HttpUrl url, List<Proxy> proxies) {
            ends.add(proxies);
        }
    };

    RouteSelector select(Proxy proxy, List<Proxy> selected) {
        ProxySelector selector = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Fails the test if the selector is consulted when an explicit proxy was given and
                // no list was supplied.
                if (selected == null && proxy != null) throw new AssertionError("selector consulted");
                return selected;
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        };
        // Uses plain HTTP on port 80 with no TLS parts, a fixed proxy or none, and the stub
        // selector as the fallback.
        Address address = new Address("route.test", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null,
                null, Authenticator.NONE, proxy, Collections.singletonList(Protocol.HTTP_1_1),
                Collections.singletonList(ConnectionSpec.CLEARTEXT), selector);
        return new RouteSelector(address, new RouteDatabase(), call, events);
    }

    @Test
    public void proxiesComeFromTheAddressOrTheSelectorElseDirect() {
        Proxy http = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080));
        RouteSelector explicit = select(http, null);
        assertEquals(Collections.singletonList(http), explicit.proxies);
        // The same list object is both kept in proxies and passed to proxySelectEnd.
        assertSame(explicit.proxies, ends.get(0));
        assertTrue(explicit.hasNext());

        Proxy socks = new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.test", 1080));
        assertEquals(Collections.singletonList(socks), select(null, Collections.singletonList(socks)).proxies);
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), select(null, Collections.emptyList()).proxies);
        RouteSelector none = select(null, null);
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), none.proxies);

        // With index 1 and a single NO_PROXY entry, no proxy remains to try.
        none.nextProxyIndex = 1;
        assertFalse(none.hasNext());
        RouteSelector.Selection selection = new RouteSelector.Selection(Collections.emptyList());
        assertThrows(NoSuchElementException.class, selection::next);
    }
}
