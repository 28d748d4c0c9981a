/*
 * Pairs a Netty ByteBuf with a recipient and an optional sender address, and overrides the
 * ByteBufHolder methods so each returns AddressedPacket instead of the base envelope type.
 */
package net.pelrenia;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufHolder;
import io.netty.channel.DefaultAddressedEnvelope;

import java.net.InetSocketAddress;

/**
 * A buffer addressed to a recipient, optionally with a sender.
 */
public final class AddressedPacket extends DefaultAddressedEnvelope<ByteBuf, InetSocketAddress>
        implements ByteBufHolder {

    public AddressedPacket(final ByteBuf content, final InetSocketAddress recipient) {
        super(content, recipient);
    }

    public AddressedPacket(final ByteBuf content, final InetSocketAddress recipient,
                           final InetSocketAddress sender) {
        super(content, recipient, sender);
    }

    @Override
    public AddressedPacket copy() {
        // copy gives the new packet its own bytes and reference count, while duplicate shares both
        // with this packet; in both cases replace carries over recipient and sender.
        return replace(content().copy());
    }

    @Override
    public AddressedPacket duplicate() {
        return replace(content().duplicate());
    }

    @Override
    public AddressedPacket replace(final ByteBuf content) {
        return new AddressedPacket(content, recipient(), sender());
    }

    @Override
    public AddressedPacket retain() {
        // Retain and touch act on the envelope through super, then return this so chained calls
        // keep the subtype.
        super.retain();
        return this;
    }

    @Override
    public AddressedPacket retain(final int increment) {
        super.retain(increment);
        return this;
    }

    @Override
    public AddressedPacket retainedDuplicate() {
        return replace(content().retainedDuplicate());
    }

    @Override
    public AddressedPacket touch() {
        super.touch();
        return this;
    }

    @Override
    public AddressedPacket touch(final Object hint) {
        super.touch(hint);
        return this;
    }
}
