/*
 * Client-only mod-bus hooks that add the class cosmetic to player rendering. The model's layer
 * definition is registered under LAYER_LOCATION first. When layers are added, that location is
 * used to build the model and attach a layer to each player skin renderer.
 */
package com.quavavel.cursedrings.client;

import com.quavavel.cursedrings.CursedRingsMod;
import com.quavavel.cursedrings.client.render.ClassCosmeticLayer;
import com.quavavel.cursedrings.client.render.ClassCosmeticModel;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CursedRingsMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModClientEvents {
    private ModClientEvents() {
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ClassCosmeticModel.LAYER_LOCATION, ClassCosmeticModel::createLayerDefinition);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // One model instance is built here and shared by the layers on every skin renderer.
        ClassCosmeticModel model = new ClassCosmeticModel(event.getEntityModels().m_171103_(ClassCosmeticModel.LAYER_LOCATION));
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getPlayerSkin(skin);
            // Skins with no renderer are skipped instead of failing.
            if (renderer != null) {
                renderer.m_115326_(new ClassCosmeticLayer(renderer, model));
            }
        }
    }
}
