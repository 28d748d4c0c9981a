/*
 * Receives SCTP notifications from the JDK stack and sends each one as a user event down the
 * channel's pipeline, so handlers see association changes, peer address changes, send failures and
 * shutdowns through userEventTriggered. The first three return CONTINUE so receiving goes on; a
 * shutdown also closes the channel and returns RETURN.
 */
package net.galrirel;

import com.sun.nio.sctp.AbstractNotificationHandler;
import com.sun.nio.sctp.AssociationChangeNotification;
import com.sun.nio.sctp.HandlerResult;
import com.sun.nio.sctp.Notification;
import com.sun.nio.sctp.PeerAddressChangeNotification;
import com.sun.nio.sctp.SendFailedNotification;
import com.sun.nio.sctp.ShutdownNotification;

/**
 * {@link AbstractNotificationHandler} which forwards SCTP notifications to the channel.
 */
public final class SctpNotificationHandler extends AbstractNotificationHandler<Object> {

    public final SctpMultihomeChannel channel;

    public SctpNotificationHandler(SctpMultihomeChannel sctpChannel) {
        if (sctpChannel == null) {
            throw new NullPointerException("sctpChannel");
        }
        this.channel = sctpChannel;
    }

    public final void dispatchNotification(Notification not) {
        // The Notification object is passed on unchanged, so pipeline handlers must test its
        // concrete type to tell the four kinds apart.
        channel.pipeline().fireUserEventTriggered(not);
    }

    public HandlerResult onAssociationChanged(AssociationChangeNotification n,
            Object attachment) {
        dispatchNotification(n);
        return HandlerResult.CONTINUE;
    }

    public HandlerResult onPeerAddressChanged(PeerAddressChangeNotification n,
            Object attachment) {
        dispatchNotification(n);
        return HandlerResult.CONTINUE;
    }

    public HandlerResult onSendFailed(SendFailedNotification n,
            Object attachment) {
        dispatchNotification(n);
        return HandlerResult.CONTINUE;
    }

    public HandlerResult onShutdown(ShutdownNotification n, Object attachment) {
        dispatchNotification(n);
        // Closing after the event is fired means handlers get the shutdown notification before the
        // close begins.
        channel.close();
        // RETURN makes the receive call that delivered this notification return rather than keep
        // waiting for data.
        return HandlerResult.RETURN;
    }

}
