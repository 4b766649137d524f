// Stand-in for Forge's class.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        SimpleChannel channel = new SimpleChannel(name, version, clientAccepted, serverAccepted);
        CHANNELS.add(channel);
        return channel;
    }

    /**
     * Tests each channel's own version against both of its predicates and throws on the first
     * refusal.
     */
    public static void checkVersions() {
        for (SimpleChannel channel : CHANNELS) {
            String version = channel.version.get();
            if (!channel.clientAccepted.test(version) || !channel.serverAccepted.test(version)) {
                throw new IllegalStateException("Channel " + channel.name + " refused version " + version);
            }
        }
    }
}
