// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

// The integrated server of a single-player game: its levels, its players and their saved data.
public class MinecraftServer {
    private final Map<ResourceKey<Level>, Level> levels = new HashMap<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> saved = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new Level(Level.f_46428_, false));
        levels.put(Level.f_46429_, new Level(Level.f_46429_, false));
        ServerLifecycleHooks.handleServerAboutToStart(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public Level m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public List<ServerPlayer> getPlayers() {
        return new ArrayList<>(players.values());
    }

    public ServerPlayer getPlayer(String name) {
        return players.get(name);
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, this, 4, Component.m_237113_("Server"));
    }

    // A returning player gets back the entity saved at logout; the first player to join is the one
    // at this machine's client.
    public ServerPlayer login(String name) {
        ServerPlayer player = saved.remove(name);
        if (player == null) {
            player = new ServerPlayer(this, levels.get(Level.f_46428_), UUID.randomUUID(), name);
        }
        List<ServerPlayer> others = getPlayers();
        players.put(name, player);
        if (Minecraft.m_91087_().f_91074_ == null) {
            Minecraft.m_91087_().connect(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Every pair in the same level starts tracking at once, with none of the game's
        // view-distance check.
        for (ServerPlayer other : others) {
            if (other.m_9236_() == player.m_9236_()) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            }
        }
        return player;
    }

    public void logout(ServerPlayer player) {
        players.remove(player.m_6302_());
        // A returning player gets this same object back, where the game builds a new entity from
        // saved data.
        saved.put(player.m_6302_(), player);
    }

    // After death the player comes back as a new entity in the overworld, as the game does.
    public ServerPlayer respawn(ServerPlayer original) {
        ServerPlayer player = new ServerPlayer(this, levels.get(Level.f_46428_), original.m_20148_(), original.m_6302_());
        player.permissionLevel = original.permissionLevel;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original));
        players.put(player.m_6302_(), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void tick() {
        for (ServerPlayer player : getPlayers()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        Minecraft.m_91087_().tick();
    }

    public int runCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
