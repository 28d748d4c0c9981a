/*
 * Drives a vendor-specific USB Xbox-style controller over bulk transfers. isSupported matches the
 * vendor id and interface 0, initialize sets the slot's LED, and rumble sends motor strengths.
 * parseReport decodes a 14-byte input report into the inherited button, trigger and stick fields.
 * Those fields are then pushed to the listener by sendState.
 */
package gamepad;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import app.cloud.CloudLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Handles raw HID input data from an Xbox Wired Controller and converts to XInput API.
 */
public class XboxController extends HidDevice {

    public static final int INTERFACE_SUBCLASS = 93;
    public static final int INTERFACE_PROTOCOL = 1;

    // 支持的Xbox控制器VendorIds
    public static final int[] VENDOR_IDS = {
            0x0079, 0x044f, 0x045e, 0x046d, 0x056e, 0x06a3, 0x0738, 0x07ff, 0x0e6f,
            0x0f0d, 0x1038, 0x11c9, 0x1209, 0x12ab, 0x1430, 0x146b, 0x1532, 0x15e4,
            0x162e, 0x1689, 0x1949, 0x1bad, 0x20d6, 0x24c6, 0x2f24
    };

    public XboxController(UsbDevice dev, UsbDeviceConnection conn, int seq, GamepadListener listener) {
        super(dev, conn, seq, listener);
    }

    /**
     * Matches when the vendor id is listed and interface 0 is vendor-specific class, subclass 93,
     * protocol 1.
     */
    public static boolean isSupported(UsbDevice device) {
        for (int vid : VENDOR_IDS) {
            if (device.getVendorId() == vid
                    && device.getInterfaceCount() >= 1
                    && device.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC
                    && device.getInterface(0).getInterfaceSubclass() == INTERFACE_SUBCLASS
                    && device.getInterface(0).getInterfaceProtocol() == INTERFACE_PROTOCOL) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rumble(short lowFreqMotor, short highFreqMotor) {
        // Only the high byte of each 16-bit motor value is sent; e.g. 0x7FFF becomes 0x7F.
        byte[] rumbleCmd = new byte[]{0x00, 0x08, 0x00,
                (byte) (lowFreqMotor >> 8),
                (byte) (highFreqMotor >> 8),
                0x00, 0x00, 0x00};

        // bulkTransfer returns the byte count or a negative value on failure, with a 100 ms
        // timeout.
        int res = connection.bulkTransfer(outputEndpoint, rumbleCmd, rumbleCmd.length, 100);
        if (res != rumbleCmd.length) {
            CloudLog.warn("Rumble transfer failed: " + res);
        }
    }

    @Override
    public boolean initialize() {
        // Cycles the LED id through 2 to 5 by slot; e.g. slot 0 gives 2 and slot 5 gives 3.
        byte newDev = (byte) (getSlot() % 4 + 2);
        setLed(newDev);
        return true;
    }

    @Override
    public boolean parseReport(ByteBuffer buffer) {
        // Check length
        if (buffer.remaining() < 14) {
            CloudLog.info("Read too small: " + buffer.remaining());
            return false;
        }

        // Ignore header
        ((Buffer) buffer).position(buffer.position() + 2);

        // Digital buttons #1
        byte b = buffer.get();
        setButton(0x0004, b & 0x04);
        setButton(0x0008, b & 0x08);
        setButton(0x0001, b & 0x01);
        setButton(0x0002, b & 0x02);
        setButton(0x0010, b & 0x10);
        setButton(0x0020, b & 0x20);
        setButton(0x0040, b & 0x40);
        setButton(0x0080, b & 0x80);

        // Digital buttons #2
        b = buffer.get();
        // Bits 0x10 to 0x80 map to the top nibble and bits 0x01 to 0x04 to 0x0100 to 0x0400, so
        // bit 0x08 of this byte is ignored.
        setButton(0x1000, b & 0x10);
        setButton(0x2000, b & 0x20);
        setButton(0x4000, b & 0x40);
        setButton(0x8000, b & 0x80);
        setButton(0x0100, b & 0x01);
        setButton(0x0200, b & 0x02);
        setButton(0x0400, b & 0x04);

        // Triggers are 8-bit, convert to 0-1 range
        leftTrigger = toUnsigned(buffer.get()) / 255f;
        rightTrigger = toUnsigned(buffer.get()) / 255f;

        // Y axes are inverted
        lx = buffer.getShort() / 32767f;
        // ~s equals -s-1, so raw 32767 gives about -1.00003 and -32768 gives exactly 1.0.
        ly = ~buffer.getShort() / 32767f;
        rx = buffer.getShort() / 32767f;
        ry = ~buffer.getShort() / 32767f;

        return true;
    }

    public final boolean setLed(byte ledId) {
        byte[] cmd = new byte[]{0x01, 0x03, ledId};
        int res = connection.bulkTransfer(outputEndpoint, cmd, cmd.length, 3000);
        if (res != cmd.length) {
            CloudLog.warn("LED set transfer failed: " + res);
            return false;
        }
        return true;
    }

    /**
     * Adds 256 to negative bytes, e.g. -1 becomes 255 and 127 stays 127.
     */
    public final int toUnsigned(byte value) {
        int i = value;
        if (value < 0) {
            i += 256;
        }
        return i;
    }

}
