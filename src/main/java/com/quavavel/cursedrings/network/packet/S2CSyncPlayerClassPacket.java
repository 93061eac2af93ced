/*
 * A server-to-client message naming a player by UUID together with their class id string. Encode
 * and decode write and read the UUID before the string, so the two must stay in the same order. On
 * receipt, the queued work hands the decoded class to ClientPacketHandlers.syncPlayerClass, and
 * only when running on the client dist.
 */
package com.quavavel.cursedrings.network.packet;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncPlayerClassPacket {
    private final UUID playerId;
    private final String classId;

    public S2CSyncPlayerClassPacket(UUID playerId, PlayerClass playerClass) {
        this.playerId = playerId;
        this.classId = playerClass.getId();
    }

    /**
     * Used by decode, which keeps the raw id string. PlayerClass.fromId is only applied in handle.
     */
    private S2CSyncPlayerClassPacket(UUID playerId, String classId) {
        this.playerId = playerId;
        this.classId = classId;
    }

    public static void encode(S2CSyncPlayerClassPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.playerId);
        buffer.m_130070_(packet.classId);
    }

    public static S2CSyncPlayerClassPacket decode(FriendlyByteBuf buffer) {
        return new S2CSyncPlayerClassPacket(buffer.m_130259_(), buffer.m_130277_());
    }

    public static void handle(S2CSyncPlayerClassPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor keeps the client handler class from being loaded on a dedicated server. The
        // double supplier is the form unsafeRunWhenOn expects.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPacketHandlers.syncPlayerClass(packet.playerId, PlayerClass.fromId(packet.classId))
        ));
        context.setPacketHandled(true);
    }
}
