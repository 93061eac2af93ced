// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final List<Component> feedback = new ArrayList<>();
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Component displayName;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel, Component displayName) {
        this.player = player;
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.displayName = displayName;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException(Component.m_237113_("A player is required to run this command here"));
        }
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Component m_81357_() {
        return displayName;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    // Broadcasting also tells every other operator online, as "[name: message]".
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        Component text = message.get();
        tell(text);
        if (broadcast) {
            for (ServerPlayer operator : server.getPlayers()) {
                if (operator != player && operator.permissionLevel >= 2) {
                    // The relayed line is only gray here; Minecraft also italicises it and skips
                    // relaying when the sendCommandFeedback game rule is off.
                    operator.m_5661_(Component.m_237110_("[%s: %s]", displayName, text).m_130940_(ChatFormatting.GRAY), false);
                }
            }
        }
    }

    public void m_81352_(Component message) {
        tell(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void tell(Component text) {
        feedback.add(text);
        if (player != null) {
            player.m_5661_(text, false);
        }
    }
}
