// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Animal extends Mob {
    protected Animal(Level level) {
        super(level);
    }
}
