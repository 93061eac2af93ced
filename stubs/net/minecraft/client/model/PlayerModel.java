// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

// Only the head and body bones, at the pivots the player model gives them.
public class PlayerModel<T extends LivingEntity> extends Model {
    /**
     * These parts hold no cubes and draw nothing, unlike the game's baked player model.
     */
    public final ModelPart f_102808_ = new ModelPart(List.of(), Map.of());
    public final ModelPart f_102810_ = new ModelPart(List.of(), Map.of());

    public PlayerModel() {
        super(RenderType::m_110458_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        f_102808_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        f_102810_.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
