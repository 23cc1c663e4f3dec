/*
 * Base handler carrying the matching data InputDispatcher.findHandler reads, a vendor id, product
 * id and source bit mask, plus a type tag that starts as unsetType. Its three handle methods all
 * return false, meaning the event is not consumed, so subclasses override only the kinds they
 * accept.
 */
package input;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class InputHandler {
    public static int unsetType = -1;
    public static int defaultType = 0;
    /**
     * Vendor and product ids both left at zero take no part in device-id matching.
     */
    public int vendorId;
    public int productId;
    public int type = unsetType;
    public int source;

    public void setType(int type) {
        this.type = type;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getType() {
        return type;
    }

    public int getProductId() {
        return productId;
    }

    public int getSource() {
        return source;
    }

    public int getVendorId() {
        return vendorId;
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean handleMotionEvent(MotionEvent motionEvent) {
        return false;
    }

    public boolean handleGenericMotionEvent(MotionEvent motionEvent) {
        return false;
    }
}
