/*
 * Sets up the mod's single SimpleChannel and registers its three packets: one from client to
 * server and two from server to client. It also offers helpers that send a player's current class,
 * read from PlayerClassData, as an S2CSyncPlayerClassPacket, either to that player and everyone
 * tracking them or to one chosen receiver.
 */
package com.quavavel.cursedrings.network;

import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.network.packet.C2SSelectClassPacket;
import com.quavavel.cursedrings.network.packet.S2COpenClassSelectionPacket;
import com.quavavel.cursedrings.network.packet.S2CSyncPlayerClassPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both client and server accept a peer only when its protocol string equals "1" exactly.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("cursedrings", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Discriminators come from this counter in registration order, giving 0, 1 and 2 after
     * register. Both sides must register the same packets in the same order so the ids match.
     */
    private static int packetId;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                C2SSelectClassPacket.class,
                C2SSelectClassPacket::encode,
                C2SSelectClassPacket::decode,
                C2SSelectClassPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                S2COpenClassSelectionPacket.class,
                S2COpenClassSelectionPacket::encode,
                S2COpenClassSelectionPacket::decode,
                S2COpenClassSelectionPacket::handle
        );

        CHANNEL.registerMessage(
                packetId++,
                S2CSyncPlayerClassPacket.class,
                S2CSyncPlayerClassPacket::encode,
                S2CSyncPlayerClassPacket::decode,
                S2CSyncPlayerClassPacket::handle
        );
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches the player and every client tracking them, so everyone
     * nearby sees the same class.
     */
    public static void syncPlayerClass(ServerPlayer player) {
        CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new S2CSyncPlayerClassPacket(player.m_20148_(), PlayerClassData.getPlayerClass(player))
        );
    }

    /**
     * Sends target's class to receiver alone. For example, this lets one client learn another
     * player's class without a broadcast.
     */
    public static void syncPlayerClassTo(ServerPlayer receiver, ServerPlayer target) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> receiver),
                new S2CSyncPlayerClassPacket(target.m_20148_(), PlayerClassData.getPlayerClass(target))
        );
    }
}
