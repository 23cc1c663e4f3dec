/*
 * Builds a controller's Guid and patches GUID and state byte arrays using little-endian 16-bit
 * fields. createGuid reads the vendor and product ids, description and capability masks from the
 * GameController, and writes back the adjusted button mask, button count, guid and hex string.
 * Bytes 12..13 hold the button mask, the same bytes that setButtonCount writes, and setCrc writes
 * bytes 2..3. unpackState decodes a 16-byte record of eight shorts into optional one-element
 * output arrays.
 */
package gamepad2;

import app.guid.GuidUtil;
import app.mapping.GameController;
import app.mapping.GamepadInput;
import app.mapping.Guid;
import app.scale.InputDefaults;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JoystickGuid {

    // デバイス情報→GUID生成
    public static Guid createGuid(GameController gameController) {
        // Hats are folded into D-pad buttons before the button count is worked out, so the count
        // and the GUID both include the D-pad bits.
        int devId = gameController.deviceId;
        String devName = gameController.name;
        String devDesc = gameController.description;
        int vendorId = gameController.vendorId;
        int productId = gameController.productId;
        int nbuttons =gameController.buttonMask;
        int naxes   = gameController.axisCount;
        int axisMask = gameController.axisMask;
        int nhats   = gameController.hatCount;

        DebugLog.logDebug("GuidGenerate ", "**********genrateGuid end**********genrateGuid start**********");
        DebugLog.logDebug("JoystickHandler",
                "device_id: " + devId
                        + "\nname: " + devName
                        + "\ndesc: " + devDesc
                        + "\nvendor_id: " + vendorId
                        + "\nproduct_id: " + productId
                        + "\nbutton_mask: " + nbuttons
                        + "\nnaxes: " + naxes
                        + "\naxis_mask: " + axisMask
                        + "\nnhats: " + nhats
        );
        DebugLog.logDebug("GuidGenerate ", "**********genrateGuid end**********");

        // Clearing hatCount and storing the widened mask on the controller keeps later code from
        // counting the hats twice.
        if (nhats > 0) {
            nbuttons = nbuttons
                    | (1<<GamepadInput.ButtonCode.DPAD_UP.bit())
                    | (1<<GamepadInput.ButtonCode.DPAD_DOWN.bit())
                    | (1<<GamepadInput.ButtonCode.DPAD_LEFT.bit())
                    | (1<<GamepadInput.ButtonCode.DPAD_RIGHT.bit());
            gameController.buttonMask = nbuttons;
            gameController.hatCount = 0;
        }

        // The count is the position of the highest set bit plus one: a mask of 0b1011 gives 32 -
        // 28 = 4. A mask of -1, with every bit set, is fixed at 36.
        if (nbuttons == -1)
            gameController.buttonCount = 9 * 4;
        else if (nbuttons != 0)
            gameController.buttonCount = 32 - Integer.numberOfLeadingZeros(nbuttons);
        else
            gameController.buttonCount = 0;
        DebugLog.logDebug("GuidGenerate ", "gameController nbuttons :" + gameController.buttonCount);

        Guid g = GuidUtil.buildGuid(InputDefaults.defaultCount,
                vendorId,
                productId,
                0,
                null,
                devDesc,
                (byte) 0,
                (byte) 0
        );

        String guidString = GuidUtil.toHex(g.bytes);


        // byte 12..13 nbuttons
        // byte 14..15 axis_mask
        byte[] guid_bytes = g.bytes;
        // Only the low 16 bits of each mask are stored, low byte first: a mask of 0x1234 writes
        // 0x34 at 12 and 0x12 at 13. The array belongs to g, so the Guid stored below carries
        // these bytes.
        guid_bytes[12] = (byte) (nbuttons & 0xFF);
        guid_bytes[13] = (byte) ((nbuttons >> 8) & 0xFF);
        guid_bytes[14] = (byte) (axisMask & 0xFF);
        guid_bytes[15] = (byte) ((axisMask >> 8) & 0xFF);
        guidString = GuidUtil.toHex(guid_bytes);

        gameController.guid = g;
        gameController.guidString = guidString;

        return g;
    }


    /**
     * Writes the count into bytes 12..13 of the array in place, low byte first.
     */
    public static void setButtonCount(byte[] guid, int nButtons) {
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(guid).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buf.putShort(12, (short) (nButtons & 0xFFFF));
    }

    /**
     * Needs at least 16 bytes, or the reads throw BufferUnderflowException. Word 0 is a mode, and
     * mode is compared as a signed short, so negative modes count as below 32. The x, y and z
     * values from words 2, 4 and 6 are used only when the mode is below 32 or equals
     * InputDefaults.byteMask, and words 3 and 5 are zero. Word 1 becomes the buttons in both of
     * those mode cases; any other mode zeroes all four outputs.
     */
    public static void unpackState(byte[] packed, short[] xOut, short[] yOut, short[] zOut,
                                    short[] buttonOut) {

        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(packed).order(ByteOrder.LITTLE_ENDIAN);

        final int FORCEFEEDBACK_MODE_SIXAXIS = 32;
        short[] readValue = new short[8];
        for (int i = 0; i < 8; i++) readValue[i] = bb.getShort();
        short mode = readValue[0];
        if (((mode < FORCEFEEDBACK_MODE_SIXAXIS) || (mode == InputDefaults.byteMask))
                && (readValue[3] == 0) && (readValue[5] == 0)) {
            setFirstValue(xOut, readValue[2]);
            setFirstValue(yOut, readValue[4]);
            setFirstValue(zOut, readValue[6]);
            setFirstValue(buttonOut, readValue[1]);
        } else {
            if ((mode >= FORCEFEEDBACK_MODE_SIXAXIS) && (mode != InputDefaults.byteMask)) {
                setFirstValue(xOut, (short)0);
                setFirstValue(yOut, (short)0);
                setFirstValue(zOut, (short)0);
                setFirstValue(buttonOut, (short)0);
            } else {
                setFirstValue(xOut, (short)0);
                setFirstValue(yOut, (short)0);
                setFirstValue(zOut, (short)0);
                setFirstValue(buttonOut, readValue[1]);
            }
        }
    }

    /**
     * A null or empty array is skipped, so callers can pass null for outputs they don't need.
     */
    public static void setFirstValue(short[] dest, short value) {
        if (dest != null && dest.length >= 1)
            dest[0] = value;
    }


    /**
     * Writes the value into bytes 2..3 of the array in place, low byte first.
     */
    public static void setCrc(byte[] guid, int crc16) {
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(guid).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buf.putShort(2, (short) (crc16 & 0xFFFF));
    }
}
