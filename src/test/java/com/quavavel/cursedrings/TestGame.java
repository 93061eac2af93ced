package com.quavavel.cursedrings;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.network.ModNetwork;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Starts a new single-player world through the launcher, with the mod loaded once per JVM as
 * the game loads it.
 */
public final class TestGame {
    private TestGame() {
    }

    public static MinecraftServer start() throws Exception {
        Main.loadMods();
        return Main.startServer();
    }

    /** Logs a player in with a class already chosen, which the client is told. */
    public static ServerPlayer join(MinecraftServer server, String name, PlayerClass playerClass) {
        ServerPlayer player = server.login(name);
        PlayerClassData.setPlayerClass(player, playerClass);
        ModNetwork.syncPlayerClass(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The messages the player was told under this translation key, oldest first. */
    public static java.util.List<Player.Message> told(Player player, String key) {
        return player.messages.stream()
                .filter(message -> message.text() instanceof MutableComponent text && key.equals(text.getKey()))
                .toList();
    }
}
