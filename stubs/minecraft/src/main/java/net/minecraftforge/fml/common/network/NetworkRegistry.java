// Stand-in for Forge 1.12.2: the network channels by name.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    /**
     * Forge keeps netty channels per side; this stub keeps only wrappers by name.
     */
    public final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        if (channels.putIfAbsent(name, channel) != null) throw new IllegalStateException("Channel " + name + " exists");
        return channel;
    }
}
