/*
 * Looks up a per-type scale factor keyed by ControllerType code; only SWITCHPRO is registered,
 * with 0.77.
 */
package app.scale;

import android.util.ArrayMap;

import app.mapping.ControllerType;

public class ScaleTable {
    public static ArrayMap<Integer, ScaleEntry> scales = new ArrayMap<>();

    static {
        ScaleEntry entry1 = new ScaleEntry();
        entry1.scale = 0.77f;
        scales.put(ControllerType.SWITCHPRO.getCode(), entry1);
    }

    /**
     * Falls back to 1.0 for an unregistered type or a null entry, so PS4 gives 1.0 and SWITCHPRO
     * gives 0.77.
     */
    public static float getScale(ControllerType controllerType) {
        float scale = 1.0f;
        if (scales.containsKey(controllerType.getCode())) {
            ScaleEntry scaleEntry = scales.get(controllerType.getCode());
            if (scaleEntry != null) {
                scale = scaleEntry.scale;
            }
        }

        return scale;
    }

    public static class ScaleEntry {
        public float scale = 1.0f;
    }
}
