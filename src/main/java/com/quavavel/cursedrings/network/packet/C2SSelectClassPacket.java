/*
 * A client-to-server request to pick a class, carried as the class id string. On the server the
 * handler rejects the request unless the id maps to a class for which isChosenClass is true and
 * the sender has not yet chosen one. It then needs a class scroll in the inventory, and only after
 * taking it does it store the class, reset the item heal bonus ticks, message the player and
 * broadcast the new class through ModNetwork.
 */
package com.quavavel.cursedrings.network.packet;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.classsystem.PlayerClassData;
import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class C2SSelectClassPacket {
    private final String classId;

    public C2SSelectClassPacket(PlayerClass playerClass) {
        this.classId = playerClass.getId();
    }

    private C2SSelectClassPacket(String classId) {
        this.classId = classId;
    }

    public static void encode(C2SSelectClassPacket packet, FriendlyByteBuf buffer) {
        // Sends only the id string; decode reads it back the same way, and PlayerClass.fromId
        // turns it into a class in handle.
        buffer.m_130070_(packet.classId);
    }

    public static C2SSelectClassPacket decode(FriendlyByteBuf buffer) {
        return new C2SSelectClassPacket(buffer.m_130277_());
    }

    public static void handle(C2SSelectClassPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Runs on the queued work rather than straight away, and setPacketHandled is set outside
        // the lambda so the packet is marked handled at once.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            PlayerClass playerClass = PlayerClass.fromId(packet.classId);
            // Both an unusable id and a second choice are dropped silently, with no message and no
            // scroll taken.
            if (!playerClass.isChosenClass() || PlayerClassData.hasChosenClass(player)) {
                return;
            }

            // The scroll is taken before any class data changes. Without a scroll the player gets
            // only the missing-scroll message and keeps their state.
            if (!consumeClassScroll(player)) {
                player.m_5661_(Component.m_237115_("message.cursedrings.scroll_missing"), true);
                return;
            }

            PlayerClassData.setPlayerClass(player, playerClass);
            // Starts the new class with zero heal bonus ticks.
            PlayerClassData.setItemHealBonusTicks(player, 0);
            player.m_5661_(Component.m_237110_("message.cursedrings.class_selected", playerClass.getDisplayName()), false);
            ModNetwork.syncPlayerClass(player);
        });
        context.setPacketHandled(true);
    }

    private static boolean consumeClassScroll(ServerPlayer player) {
        // Slots are scanned from 0 upward. m_41774_(1) is called on the first stack matching
        // CLASS_SCROLL only, so a single scroll is used even if several stacks match.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_150930_(ModItems.CLASS_SCROLL.get())) {
                stack.m_41774_(1);
                return true;
            }
        }
        return false;
    }
}
