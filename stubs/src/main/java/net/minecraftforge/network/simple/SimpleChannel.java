// Stand-in for the host (Forge 47): a channel that sends each message as bytes, tagged with its index.
package net.minecraftforge.network.simple;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * No message crosses a network: deliver writes it into a 32767-byte buffer, reads it back and runs
 * the handler at once in the same call, whereas Forge sends the bytes and handles them on the
 * receiving side.
 */
public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /** The server gets it from the player whose client is Minecraft's current player. */
    public <M> void sendToServer(M message) {
        deliver(message, Minecraft.m_91087_().f_91074_.server);
    }

    /** That player's client gets it, with Minecraft's player set to that player's copy meanwhile. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer before = minecraft.f_91074_;
        minecraft.f_91074_ = target.player().client;
        try {
            deliver(message, null);
        } finally {
            minecraft.f_91074_ = before;
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        ByteBuffer bytes = ByteBuffer.allocate(32767);
        FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        buffer.writeInt(sent.index());
        sent.encoder().accept(message, buffer);
        bytes.flip();
        Message<Object> received = (Message<Object>) byIndex.get(buffer.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }
}
