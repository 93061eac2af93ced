/*
 * Client-side targets for network messages: one opens the class selection screen, and the other
 * stores a player's synced class in ClientClassState.
 */
package com.quavavel.cursedrings.client;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.client.screen.ClassSelectionScreen;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void openClassSelectionScreen() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Skips opening when a selection screen is already showing, so a repeated message doesn't
        // replace it with a fresh one.
        if (!(minecraft.f_91080_ instanceof ClassSelectionScreen)) {
            minecraft.m_91152_(new ClassSelectionScreen());
        }
    }

    public static void syncPlayerClass(UUID playerId, PlayerClass playerClass) {
        ClientClassState.setPlayerClass(playerId, playerClass);
    }
}
