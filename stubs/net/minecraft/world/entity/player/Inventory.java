// Stand-in for Minecraft 1.20.1: not the real code, only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int f_35977_;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack m_36056_() {
        return items[f_35977_];
    }

    public boolean m_36063_(ItemStack stack) {
        return Arrays.stream(items).anyMatch(held -> !held.m_41619_() && held.m_150930_(stack.m_41720_()));
    }

    // Tops up stacks of the same item, then fills empty slots; false when some of it is left over.
    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < items.length && !stack.m_41619_(); slot++) {
            ItemStack held = items[slot];
            if (!held.m_41619_() && held.m_150930_(stack.m_41720_())) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < items.length && !stack.m_41619_(); slot++) {
            if (items[slot].m_41619_()) {
                // An empty slot takes all that remains, uncapped by max stack size, unlike the
                // game.
                items[slot] = new ItemStack(stack.m_41720_(), stack.m_41613_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
