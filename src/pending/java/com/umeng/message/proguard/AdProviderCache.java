/*
 * Keeps one AdProvider per AdType in a shared map and creates a DefaultAdProvider the first time a
 * type is requested.
 */
package com.umeng.message.proguard;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AdProviderCache {

    public static final ConcurrentHashMap<AdType, AdProvider> providers = new ConcurrentHashMap<AdType, AdProvider>(8);

    public static AdProvider get(AdType type) {
        ConcurrentHashMap<AdType, AdProvider> instances = providers;
        AdProvider p = instances.get(type);
        if (null != p) {
            return p;
        }
        // The lookup is repeated under the map's lock so that two racing callers cannot each
        // create and store a provider.
        synchronized (instances) {
            p = instances.get(type);
            if (null == p) {
                p = new DefaultAdProvider(type);
                instances.put(type, p);
            }
        }

        return p;
    }
}
