// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.Model;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends Model> {
    M m_7200_();
}
