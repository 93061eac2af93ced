/*
 * Registers the cursedrings resetclass command, which resets a player's class. The bare form acts
 * on the caller, and the form with a player argument, guarded by its own requires predicate, acts
 * on any named player. Both paths end in resetClass. It clears the class state, makes sure the
 * player holds a class scroll, syncs the result to clients, and then sends feedback.
 */
package com.quavavel.cursedrings.event;

import com.quavavel.cursedrings.CursedRingsMod;
import com.quavavel.cursedrings.network.ModNetwork;
import com.quavavel.cursedrings.util.PlayerClassUtils;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CursedRingsMod.MODID)
public final class ModCommandEvents {
    private ModCommandEvents() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Nesting decides which form runs: the executes on resetclass handles the no-argument
        // case, and the requires check on the argument node only applies when a player is named.
        dispatcher.register(Commands.m_82127_("cursedrings")
                .then(Commands.m_82127_("resetclass")
                        .executes(context -> resetOwnClass(context.getSource()))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .requires(source -> source.m_6761_(2))
                                .executes(context -> resetTargetClass(context.getSource(), EntityArgument.m_91474_(context, "player"))))));
    }

    private static int resetOwnClass(CommandSourceStack source) throws CommandSyntaxException {
        // Passing self = true means only the caller gets feedback, through the self message key.
        return resetClass(source, source.m_81375_(), true);
    }

    private static int resetTargetClass(CommandSourceStack source, ServerPlayer target) {
        return resetClass(source, target, false);
    }

    /**
     * State is reset before the scroll check, and the network sync comes after both, so the sync
     * carries the cleared state. The method returns 1 on every path.
     */
    private static int resetClass(CommandSourceStack source, ServerPlayer target, boolean self) {
        PlayerClassUtils.resetClassState(target);
        boolean gaveScroll = PlayerClassUtils.ensureClassScroll(target);
        ModNetwork.syncPlayerClass(target);

        if (self) {
            source.m_288197_(() -> Component.m_237115_("command.cursedrings.resetclass.self"), false);
        } else {
            // The source and the target get separate messages, each naming the other party.
            source.m_288197_(() -> Component.m_237110_("command.cursedrings.resetclass.other", target.m_5446_()), true);
            target.m_5661_(Component.m_237110_("command.cursedrings.resetclass.target", source.m_81357_()), false);
        }

        if (gaveScroll) {
            target.m_5661_(Component.m_237115_("command.cursedrings.resetclass.scroll"), false);
        }

        return 1;
    }
}
