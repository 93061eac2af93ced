// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.x();
        f_104201_ = pose.y();
        f_104202_ = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        f_104205_ = pose.zRot();
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (Cube cube : cubes) {
            cube.compile(poseStack.pose(), consumer, light, overlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    // A box in model pixels; its texture corners are fractions of the texture.
    public record Cube(float x, float y, float z, float width, float height, float depth, float u0, float v0, float u1, float v1, boolean mirror) {
        // Corners are numbered by bits: 1 is +x, 2 is +y, 4 is +z.
        private static final int[][] FACES = {{0, 1, 5, 4}, {2, 3, 7, 6}, {0, 1, 3, 2}, {4, 5, 7, 6}, {0, 2, 6, 4}, {1, 3, 7, 5}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

        /**
         * Every face here takes the same texture rectangle, unlike Minecraft, where each of a
         * cube's six faces maps to its own area of the unwrapped box texture.
         */
        void compile(Matrix4f pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
            for (int face = 0; face < FACES.length; face++) {
                Vector3f normal = pose.transformDirection(new Vector3f(NORMALS[face])).normalize();
                for (int corner : FACES[face]) {
                    boolean east = (corner & 1) != 0;
                    boolean up = (corner & 2) != 0;
                    Vector3f position = pose.transformPosition(new Vector3f(
                            (x + (east ? width : 0)) / 16.0F, (y + (up ? height : 0)) / 16.0F, (z + ((corner & 4) != 0 ? depth : 0)) / 16.0F));
                    consumer.m_5954_(position.x, position.y, position.z, red, green, blue, alpha,
                            east != mirror ? u1 : u0, up ? v1 : v0, overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
