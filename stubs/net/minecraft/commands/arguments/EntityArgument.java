// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

// One player named by the word typed; selectors such as @p are not read.
public final class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81377_().getPlayer(context.getArgument(name, String.class));
        if (player == null) {
            throw new CommandSyntaxException(Component.m_237113_("No player was found"));
        }
        return player;
    }

    @Override
    public String parse(String word) {
        // Any word passes; the game rejects malformed selectors and names.
        return word;
    }
}
