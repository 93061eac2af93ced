/*
 * Client-side cache of each player's class keyed by UUID, filled through
 * ClientPacketHandlers.syncPlayerClass and read by client effects such as the fairy sound.
 */
package com.quavavel.cursedrings.client;

import com.quavavel.cursedrings.classsystem.PlayerClass;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientClassState {
    private static final Map<UUID, PlayerClass> PLAYER_CLASSES = new ConcurrentHashMap<>();

    private ClientClassState() {
    }

    public static PlayerClass getPlayerClass(UUID playerId) {
        return PLAYER_CLASSES.getOrDefault(playerId, PlayerClass.NONE);
    }

    public static void setPlayerClass(UUID playerId, PlayerClass playerClass) {
        // NONE is never stored. Removing the entry keeps the map to chosen classes, and
        // getPlayerClass turns a missing entry back into NONE.
        if (playerClass == PlayerClass.NONE) {
            PLAYER_CLASSES.remove(playerId);
        } else {
            PLAYER_CLASSES.put(playerId, playerClass);
        }
    }
}
