/*
 * OkHttp resolver that uses the system lookup and reverses the result when it starts with an IPv6
 * address.
 */
package com.lanvolio.data.http;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class AdapterDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) {
        try {
            List<InetAddress> adds = Arrays.asList(InetAddress.getAllByName(hostname));
            // The reversal happens in place in the array-backed list, so [v6, v4] is returned as
            // [v4, v6].
            if (adds.size() > 1 && adds.get(0) instanceof Inet6Address) {
                Collections.reverse(adds); //ipv4放前面去
                return adds;
            }
            return adds;
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
}
