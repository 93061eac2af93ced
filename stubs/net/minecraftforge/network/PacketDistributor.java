// Stand-in for Forge 47: not the real code, only what the mod calls.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
    // Players in the same level track one another.
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity ->
            ServerLifecycleHooks.getCurrentServer().getPlayers().stream()
                    .filter(player -> player == entity || player.m_9236_() == entity.m_9236_()).toList());

    private final Function<T, List<ServerPlayer>> recipients;

    private PacketDistributor(Function<T, List<ServerPlayer>> recipients) {
        this.recipients = recipients;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(() -> recipients.apply(target.get()));
    }

    /**
     * Forge's PacketTarget sends packets through player connections, but this record only gives
     * SimpleChannel.send the list of recipients to check.
     */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
