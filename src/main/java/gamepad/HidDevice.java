package gamepad;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A USB gamepad read through its first interface: poll() reads one input report from the IN
 * endpoint, hands it to parseReport and, when it parses, sends the new state.
 */
public abstract class HidDevice extends GamepadDevice {

    private static final int READ_TIMEOUT_MS = 100;

    public final UsbDevice device;
    public final UsbDeviceConnection connection;
    public final UsbEndpoint inputEndpoint;
    public final UsbEndpoint outputEndpoint;

    public HidDevice(UsbDevice dev, UsbDeviceConnection conn, int seq, GamepadListener listener) {
        this(dev, conn, seq, listener, findEndpoint(dev, UsbConstants.USB_DIR_IN), findEndpoint(dev, UsbConstants.USB_DIR_OUT));
    }

    private HidDevice(UsbDevice dev, UsbDeviceConnection conn, int seq, GamepadListener listener,
                      UsbEndpoint in, UsbEndpoint out) {
        super(seq, listener, in != null ? in.getAddress() : -1, out != null ? out.getAddress() : -1);
        this.device = dev;
        this.connection = conn;
        this.inputEndpoint = in;
        this.outputEndpoint = out;
    }

    private static UsbEndpoint findEndpoint(UsbDevice dev, int direction) {
        if (dev.getInterfaceCount() < 1) {
            return null;
        }
        UsbInterface iface = dev.getInterface(0);
        for (int i = 0; i < iface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = iface.getEndpoint(i);
            if (endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    /** Puts the pad into its reporting state; false when it could not be set up. */
    public abstract boolean initialize();

    /** Reads one report (little-endian) into the state fields; false for a report it cannot use. */
    public abstract boolean parseReport(ByteBuffer buffer);

    @Override
    public boolean isOpen() {
        return connection != null && inputEndpoint != null;
    }

    @Override
    public void poll() {
        if (!isOpen()) {
            return;
        }
        byte[] report = new byte[inputEndpoint.getMaxPacketSize()];
        int read = connection.bulkTransfer(inputEndpoint, report, report.length, READ_TIMEOUT_MS);
        if (read > 0 && parseReport(ByteBuffer.wrap(report, 0, read).order(ByteOrder.LITTLE_ENDIAN))) {
            sendState();
        }
    }
}
