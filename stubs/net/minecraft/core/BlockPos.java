// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
