/*
 * Keeps a list of vibrators for connected input devices, plus the device's own vibrator, which
 * scan refreshes each time it runs. scan adds new input devices whose Vibrator reports
 * hasVibrator, adds the system vibrator under the reserved id 999999, and then drops entries whose
 * id is no longer connected. findDevice is the linear lookup by id that scan uses to avoid
 * duplicates.
 */
package gamepad2;

import android.content.Context;
import android.os.Vibrator;
import android.view.InputDevice;

import java.util.ArrayList;

public class VibratorManager {

    /**
     * Used to fetch the system vibrator service in scan.
     */
    public Context context;

    public static class VibratorDevice {
        public int id;
        public String name;
        public Vibrator vibrator;
    }

    public VibratorManager(Context ctx) {
        context = ctx;
        vibrators = new ArrayList<>();
    }

    public final ArrayList<VibratorDevice> vibrators;

    public void scan() {
        int[] ids = InputDevice.getDeviceIds();

        // Ids already in the list are skipped, so an existing entry keeps its Vibrator object. New
        // devices are appended from the last id to the first.
        for (int i = ids.length-1; i > -1; i--) {
            VibratorDevice d = findDevice( ids[i]);
            if (d != null)
                continue;

            // getDevice can return null when a device disconnects after getDeviceIds.
            InputDevice dev = InputDevice.getDevice(ids[i]);
            if (dev == null)
                continue;
            Vibrator vib = dev.getVibrator();
            if (vib != null && vib.hasVibrator()){
                d = new VibratorDevice();
                d.id = ids[i];
                d.name = dev.getName();
                d.vibrator = vib;
                vibrators.add(d);
            }

        }
        // has_vibrator remains false when the service is missing or reports no vibrator, and the
        // removal pass below then drops the 999999 entry unless a connected device has that id.
        Vibrator builtin = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        boolean has_vibrator = false;
        if (builtin != null) {
            has_vibrator = builtin.hasVibrator();
            if (has_vibrator) {
                VibratorDevice d = findDevice(999999);
                if (d == null) {
                    d = new VibratorDevice();
                    d.id = 999999;
                    d.name = "VIBRATOR_SERVICE";
                    d.vibrator = builtin;
                    vibrators.add(d);
                }
            }
        }

        // 接続が無くなっていたなら消す
        ArrayList<Integer> remove_list = null;
        // Ids to remove are gathered first, because removing during the for-each would throw
        // ConcurrentModificationException.
        for (VibratorDevice d : vibrators) {
            int id  = d.id;
            int i = 0;
            for (i = 0; i < ids.length; i++) {
                if (id == ids[i]) break;
            }
            if (id == 999999  && has_vibrator) {
                // builtinを使うから、消さない
            } else  if (i == ids.length) {
                if (remove_list == null) remove_list =  new ArrayList<Integer>();
                remove_list.add(id);
            }
        }
        // Only the first entry per id is removed; scan itself never adds an id twice.
        if (remove_list != null) {
            for (int id : remove_list) {
                for (int i = 0; i < vibrators.size(); i++) {
                    VibratorDevice d = vibrators.get(i);
                    if (d.id == id) {
                        vibrators.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry with the id, or null when there is none.
     */
    public VibratorDevice findDevice(int dev_id)
    {
        for (VibratorDevice d : vibrators)
        {
            if (d.id == dev_id)
                return d;
        }
        return null;
    }
}
