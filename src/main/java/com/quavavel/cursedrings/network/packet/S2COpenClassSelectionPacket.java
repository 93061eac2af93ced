package com.quavavel.cursedrings.network.packet;

import com.quavavel.cursedrings.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a client to open the class selection screen; it carries no payload.
 */
public class S2COpenClassSelectionPacket {
    /**
     * Encode writes nothing and decode reads nothing; any field added later must be written here
     * and read back in decode in the same order.
     */
    public static void encode(S2COpenClassSelectionPacket packet, FriendlyByteBuf buffer) {
    }

    public static S2COpenClassSelectionPacket decode(FriendlyByteBuf buffer) {
        return new S2COpenClassSelectionPacket();
    }

    public static void handle(S2COpenClassSelectionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Deferred to the main thread and run only on the client, like the class sync packet.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                ClientPacketHandlers::openClassSelectionScreen
        ));
        // The packet is marked handled at once, even though the queued work runs later on the main
        // thread.
        context.setPacketHandled(true);
    }
}
