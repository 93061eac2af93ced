// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, GREEN, RED
}
