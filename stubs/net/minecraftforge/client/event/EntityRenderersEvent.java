// Stand-in for Forge 47: not the real code, only what the mod calls.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
            definitions.put(location, supplier.get());
        }

        /**
         * Stub-only accessor; Forge's event offers no way to read registered layers back.
         */
        public Map<ModelLayerLocation, LayerDefinition> getDefinitions() {
            return definitions;
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, PlayerRenderer> skinMap;
        private final EntityModelSet entityModels;

        public AddLayers(Map<String, PlayerRenderer> skinMap, EntityModelSet entityModels) {
            this.skinMap = skinMap;
            this.entityModels = entityModels;
        }

        public Set<String> getSkins() {
            return skinMap.keySet();
        }

        public PlayerRenderer getPlayerSkin(String skin) {
            return skinMap.get(skin);
        }

        public EntityModelSet getEntityModels() {
            return entityModels;
        }
    }
}
