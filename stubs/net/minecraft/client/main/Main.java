// Stand-in for Minecraft 1.20.1 and Forge 47: not the real code, only what the mod calls.
package net.minecraft.client.main;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

// What Forge and the game do to start a mod in single-player, and no more: load the mod named
// by META-INF/mods.toml, register it, set up the client, start the server, log a player in.
public final class Main {
    private static IEventBus modEventBus;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = startServer();
        ServerPlayer player = server.login(args.length > 0 ? args[0] : "Steve");
        System.out.println(player.m_6302_() + " joined the game");
        player.messages.forEach(message -> System.out.println("told" + (message.actionBar() ? " (action bar)" : "")
                + ": " + message.text().getString() + " " + message.text().formats()));
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_41619_()) {
                System.out.println("holds in slot " + slot + ": " + stack);
            }
        }
        player.drops.forEach(stack -> System.out.println("dropped: " + stack));
    }

    public static synchronized void loadMods() throws Exception {
        if (modEventBus != null) {
            return;
        }
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        // Only the first modId in mods.toml is read, by a pattern match; Forge parses the file as
        // TOML and loads every mod it lists.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        if (!modId.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        modEventBus = new EventBus();
        List<Class<?>> classes = classesUnder(root);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId.group(1))) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modEventBus));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(DistExecutor.RUNNING)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modEventBus.post(new RegisterEvent(Registries.f_256913_));
        modEventBus.post(new RegisterEvent(Registries.f_279569_));
        if (DistExecutor.RUNNING == Dist.CLIENT) {
            EntityRenderersEvent.RegisterLayerDefinitions definitions = new EntityRenderersEvent.RegisterLayerDefinitions();
            modEventBus.post(definitions);
            Minecraft minecraft = Minecraft.m_91087_();
            minecraft.playerRenderers.put("default", new PlayerRenderer());
            minecraft.playerRenderers.put("slim", new PlayerRenderer());
            modEventBus.post(new EntityRenderersEvent.AddLayers(minecraft.playerRenderers, new EntityModelSet(definitions.getDefinitions())));
        }
    }

    // A new world: a fresh server, and the client not yet connected to it.
    public static MinecraftServer startServer() {
        Minecraft.m_91087_().disconnect();
        return new MinecraftServer();
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }
}
