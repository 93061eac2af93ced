// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    // One builder shared by every render type: asking for another type draws the batch begun so
    // far, and the same builder then takes the new type's vertices.
    class BufferSource implements MultiBufferSource {
        // Each drawn batch's vertices, by the render type they were drawn with.
        public static final Map<RenderType, List<float[]>> DRAWN = new HashMap<>();
        private final BufferBuilder builder;
        private RenderType begun;

        BufferSource(BufferBuilder builder) {
            this.builder = builder;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            if (!type.equals(begun)) {
                m_109911_();
                begun = type;
            }
            return builder;
        }

        public void m_109911_() {
            if (begun != null && !builder.vertices.isEmpty()) {
                // Batches only collect in DRAWN, shared and never emptied here; nothing is drawn.
                DRAWN.computeIfAbsent(begun, key -> new ArrayList<>()).addAll(builder.vertices);
            }
            builder.vertices.clear();
        }
    }
}
