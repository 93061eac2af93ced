package com.quavavel.cursedrings.item;

import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.network.packet.S2COpenClassSelectionPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * Using the scroll only opens the class selection screen; the scroll is consumed by the server
 * once a class is confirmed there.
 */
public class ClassScrollItem extends Item {
    public ClassScrollItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The stack is handed back unchanged: using the scroll never shrinks it, so it stays in
        // the inventory until the server accepts a class.
        ItemStack stack = player.m_21120_(hand);
        // The server tells the using player's client to open the screen.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The PLAYER target sends the packet to this one player only, so nearby players see no
            // screen.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new S2COpenClassSelectionPacket());
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
