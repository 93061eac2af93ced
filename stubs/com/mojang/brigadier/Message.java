// Stand-in for Brigadier: not the real code, only what the mod calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
