package app.mapping;

import app.guid.Crc16;

/**
 * Vendor/product filter. Exclusions win over inclusions, and no match, or null lists, means false.
 */
public class DeviceFilter {

    public final String name;
    public final String hint;
    public final int[] ids;
    public int[] includeIds;
    public int includeCount;
    public int[] excludeIds;
    public int excludeCount;
    public final int kind;
    public boolean enabled;

    /**
     * The include list starts as the given ids; the exclude list starts null.
     */
    public DeviceFilter(String name, String hint, int kind, int[] ids) {
        this.name = name;
        this.hint = hint;
        this.kind = kind;
        this.ids = ids;
        this.includeIds = ids;
        this.includeCount = ids != null ? ids.length : 0;
        this.enabled = false;
    }

    /**
     * Each entry packs vendor into the high 16 bits and product into the low 16.
     */
    public static final int[] ZERO_CENTERED_IDS={
            Crc16.combine(0x0E8F, 0x3013),
            Crc16.combine(0x05a0, 0x3232)
    };

    public static final DeviceFilter ZERO_CENTERED_FILTER =
           new DeviceFilter(
               "SDL_JOYSTICK_ZERO_CENTERED_DEVICES", null, 2,
               ZERO_CENTERED_IDS
           );

    /**
     * Only the first includeCount and excludeCount entries are checked; the counts must not exceed
     * the array lengths.
     */
    public static boolean matches(int vendor, int product, final DeviceFilter filter)
    {
        int crc = Crc16.combine(vendor, product);
        int i;
        /* Check for exclusions first, if present */
        if (filter.excludeIds != null) {
            for (i = 0; i < filter.excludeCount; ++i) {
                if (crc == filter.excludeIds[i]) {
                    return false;
                }
            }
        }
        /* Only ids in the include list match */
        if (filter.includeIds != null) {
            for (i = 0; i < filter.includeCount; ++i) {
                if (crc == filter.includeIds[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Type 2, or a vendor/product listed in ZERO_CENTERED_FILTER, returns true here.
     */
    public static boolean isZeroCentered(final GameController controller)
    {
        /* Type 2 is always treated as zero centered. */
        if (controller.type == 2) {
            return true;
        }
        return matches(controller.vendorId, controller.productId, ZERO_CENTERED_FILTER);
    }
}
