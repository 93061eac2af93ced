// Stand-in for Forge 47: not the real code, only what the mod calls.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    // The stand-in runs the client, with its integrated server, in one JVM.
    public static final Dist RUNNING = Dist.CLIENT;

    private DistExecutor() {
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == RUNNING) {
            toRun.get().run();
        }
    }
}
