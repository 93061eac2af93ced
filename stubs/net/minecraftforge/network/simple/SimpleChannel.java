// Stand-in for Forge 47: not the real code, only what the mod calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

// Each message goes through a byte buffer: its id, then what its encoder writes.
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        }
        Registration<M> registration = new Registration<>(id, encoder, decoder, handler);
        byId.put(id, registration);
        byType.put(type, registration);
    }

    // Only the player at this machine's client has a connection that receives messages.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Unlike Forge, nothing goes over a connection: the handler runs at once on the calling
        // thread, and only if the local client's player is a recipient, so other recipients get
        // nothing.
        if (Minecraft.m_91087_().f_91074_ != null && target.players().get().stream().anyMatch(SimpleChannel::isAtClient)) {
            deliver(message, null);
        }
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().getPlayers().stream()
                .filter(SimpleChannel::isAtClient).findFirst().orElse(null);
        // Forge sends the packet and handles it on the server's network thread, but here the
        // handler runs at once, with the server player matching the local client as sender.
        deliver(message, sender);
    }

    private static boolean isAtClient(ServerPlayer player) {
        return player.m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Registration<M> registration = (Registration<M>) byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(registration.id());
        registration.encoder().accept(message, buffer);
        Registration<Object> received = (Registration<Object>) byId.get(buffer.m_130242_());
        Object decoded = received.decoder().apply(buffer);
        if (buffer.readableBytes() > 0) {
            throw new IllegalStateException("Message " + received.id() + " on " + name + " left " + buffer.readableBytes() + " bytes unread");
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }

    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
