// Stand-in for Forge (see README).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final List<Message<?>> messages = new ArrayList<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(id, type, encoder, decoder, handler));
    }

    /** Encodes the client's message, decodes it on the server side and handles it there with the client's server player as sender. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        // Finds the message by exact class, decodes it from the same buffer and handles it at once
        // in this thread, where Forge sends a packet to the server.
        Message<M> registered = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().server);
        registered.handler().accept(registered.decoder().apply(buf), () -> context);
    }
}
