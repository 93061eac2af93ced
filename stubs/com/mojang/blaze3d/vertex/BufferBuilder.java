// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

// Keeps each vertex it receives as {x, y, z, alpha} until its batch is drawn.
public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices;

    public BufferBuilder(int capacity) {
        vertices = new ArrayList<>(capacity);
    }

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int overlay, int light, float normalX, float normalY, float normalZ) {
        vertices.add(new float[]{x, y, z, alpha});
    }
}
