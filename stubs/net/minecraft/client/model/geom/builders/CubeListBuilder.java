// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder m_171480_() {
        this.mirror = true;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new CubeDefinition(x, y, z, width, height, depth, xTexOffs, yTexOffs, mirror));
        return this;
    }

    List<CubeDefinition> cubes() {
        return List.copyOf(cubes);
    }

    record CubeDefinition(float x, float y, float z, float width, float height, float depth, int u, int v, boolean mirror) {
        /**
         * The texture area is width by height from the offset, not Minecraft's box layout of
         * 2×(depth+width) across by depth+height down.
         */
        ModelPart.Cube bake(int textureWidth, int textureHeight) {
            return new ModelPart.Cube(x, y, z, width, height, depth, u / (float) textureWidth, v / (float) textureHeight,
                    (u + width) / textureWidth, (v + height) / textureHeight, mirror);
        }
    }
}
