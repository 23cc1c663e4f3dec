/*
 * Classifies a controller as a ControllerType from its vendor ID, product ID and name.
 * guessTypeWithFlag checks the name first: any name containing either of the two listed substrings
 * goes straight to XBOX360, and the IDs are not looked at. Otherwise lookupCode packs the two IDs
 * into a key for KeyTable. The switch then turns the returned code into a type, leaving UNKNOWN
 * for any code it does not list.
 */
package app.device;

import gamepad2.DebugLog;

import app.mapping.ControllerType;

public class DeviceTypeGuesser {
    /**
     * Delegates with isBluetooth set to true, so codes 0x2C and 0x2E can resolve to a type through
     * this entry point.
     */
    public static ControllerType guessType(int vendorId, int productId, String deviceName) {
        return guessTypeWithFlag(vendorId, productId, deviceName, true);
    }

    public static ControllerType guessTypeWithFlag(int vendorId, int productId, String deviceName, boolean isBluetooth) {
        ControllerType type = ControllerType.UNKNOWN;
        // A null name skips this check and falls through to the ID lookup.
        boolean emulator = deviceName != null && (deviceName.contains("BETOP") || deviceName.contains("BTP"));
        if(emulator){
            // 统一映射成XBOX360
            type = ControllerType.XBOX360;
            return type;
        }

        int code = lookupCode(vendorId, productId);
        switch (code) {
            case 0x1F:
                type = ControllerType.XBOX360;
                break;
            case 0x20:
                type = ControllerType.XBOXONE;
                break;
            case 0x21:
                type = ControllerType.PS3;
                break;
            case 0x22:
                type = ControllerType.PS4;
                break;
            case 0x26:
            case 0x2a:
                type = ControllerType.SWITCHPRO;
                break;
            case 0x2C:
                // When isBluetooth is false this code stays UNKNOWN, and so does 0x2E below.
                if (isBluetooth) {
                    type = ControllerType.SWITCHPRO;
                }
                break;
            case 0x2E:
                if (isBluetooth) {
                    type = ControllerType.PS4;
                }
                break;
            case 0x2D:
                type = ControllerType.PS5;
                break;
            case 0x2F:
                type = ControllerType.XIAOMI;
                break;
            default:
                break;
        }
        return type;
    }

    public static int lookupCode(int vendor_id, int product_id) {
        // Hex is unpadded and lower case, so vendor 0x0ABC logs as 0xabc; these strings feed only
        // the log line.
        String vendorHexString = "0x" + Integer.toHexString(vendor_id);
        String productHexString = "0x" + Integer.toHexString(product_id);
        DebugLog.logDebug("GuessDeviceUtil", "vendor " + vendorHexString + " product " + productHexString);
        long key = KeyTable.pack(vendor_id, product_id);
        return KeyTable.getCode(key);
    }
}
