// Stand-in for Minecraft's GossipContainer: gossip values per player and type, and the
// reputation they sum to.
package net.minecraft.world.entity.ai.gossip;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GossipContainer {
    private final Map<UUID, EnumMap<GossipType, Integer>> gossips = new HashMap<>();

    public void add(UUID target, GossipType type, int value) {
        gossips.computeIfAbsent(target, t -> new EnumMap<>(GossipType.class))
                .merge(type, value, (old, added) -> Math.min(old + added, type.max));
    }

    public int getReputation(UUID target) {
        int reputation = 0;
        // Every gossip type counts here, whereas Minecraft's getReputation takes a filter that
        // picks which types count.
        for (Map.Entry<GossipType, Integer> entry : gossips.getOrDefault(target, new EnumMap<>(GossipType.class)).entrySet()) {
            reputation += entry.getKey().weight * entry.getValue();
        }
        return reputation;
    }
}
