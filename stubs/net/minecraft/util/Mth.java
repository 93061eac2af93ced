// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float m_14031_(float value) {
        // Exact Math.sin here; the game uses a lookup table.
        return (float) Math.sin(value);
    }

    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float m_14036_(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }
}
