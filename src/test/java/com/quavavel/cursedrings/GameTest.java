package com.quavavel.cursedrings;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.network.ModNetwork;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;

/**
 * Each test starts a new single-player world through the launcher, with the mod loaded once per
 * JVM as the game loads it.
 */
public abstract class GameTest {
    protected MinecraftServer server;

    @BeforeEach
    void startWorld() throws Exception {
        // Mods load here before each world starts, so every test's world has the mod in place.
        Main.loadMods();
        server = Main.startServer();
    }

    /** Logs a player in with a class already chosen, which the client is told. */
    protected ServerPlayer join(String name, PlayerClass playerClass) {
        ServerPlayer player = server.login(name);
        PlayerClassData.setPlayerClass(player, playerClass);
        // Sent after the class is set, so the client hears the chosen class rather than the state
        // at login.
        ModNetwork.syncPlayerClass(player);
        return player;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The messages the player was told under this translation key, oldest first. */
    protected static java.util.List<Player.Message> told(Player player, String key) {
        // Only messages whose text is a MutableComponent with this key match; an empty list means
        // the player was never told it.
        return player.messages.stream()
                .filter(message -> message.text() instanceof MutableComponent text && key.equals(text.getKey()))
                .toList();
    }
}
