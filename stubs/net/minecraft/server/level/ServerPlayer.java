// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, Level level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = server;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, f_8924_, permissionLevel, m_5446_());
    }

    // The game's use of the held item: the right-click event first, then the item's own use.
    public InteractionResult useItem(InteractionHand hand) {
        // No cooldown or spectator check here, unlike the game's item use.
        ItemStack stack = m_21120_(hand);
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_7203_(m_9236_(), this, hand).m_19089_();
    }
}
