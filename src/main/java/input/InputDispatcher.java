/*
 * Routes Android key and motion events to one of the InputHandler objects held by a shared
 * singleton. Each dispatch method drops events with no device, asks findHandler for a match and
 * returns that handler's result, or false when none matches. Handlers are tried in list order, so
 * order decides which of several candidates wins. Device add and remove notices go only to the
 * first handler tagged defaultType.
 */
package input;

import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

public class InputDispatcher {
    public static InputDispatcher instance = new InputDispatcher();
    public ArrayList<InputHandler> handlers = new ArrayList<>();

    public static InputDispatcher getInstance()
    {
        return instance;
    }
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getDevice() == null) {
            return false;
        }
        InputHandler handler = findHandler(event);
        if(handler != null)
            return handler.handleGenericMotionEvent(event);
        else
            return false;
    }
    public boolean dispatchMotionEvent(MotionEvent event) {
        if (event.getDevice() == null) {
            return false;
        }
        InputHandler handler = findHandler(event);
        if(handler != null)
            return handler.handleMotionEvent(event);
        else
            return false;
    }
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getDevice() == null) {
            return false;
        }
        InputHandler handler = findHandler(keyEvent);
        if(handler != null)
            return handler.handleKeyEvent(keyEvent);
        else
            return false;
    }


    public void addHandler(InputHandler handler)
    {
        handlers.add(handler);
    }

    public void onDeviceAdded(int deviceId, InputDevice device)
    {
        for(InputHandler handler : handlers)
        {
            // The cast assumes any handler tagged defaultType is a GamepadHandler; another
            // subclass with that type would throw ClassCastException here.
            if(handler.getType() == InputHandler.defaultType)
            {
                ((GamepadHandler)handler).onDeviceAdded(deviceId, device);
                break;
            }
        }
    }
    public void onDeviceRemoved(int deviceId)
    {
        for(InputHandler handler : handlers)
        {
            if(handler.getType() == InputHandler.defaultType)
            {
                ((GamepadHandler)handler).onDeviceRemoved(deviceId);
                break;
            }
        }
    }
    /**
     * The vendor and product test reads event.getDevice(), so the event must have a device; the
     * dispatch methods check this first.
     */
    public final InputHandler findHandler(InputEvent event)
    {
        // Find specified handler first, otherwise find a default one

        // VendorId productId support
        InputHandler selectHandler = null;
        for (InputHandler handler : handlers) {
            // An immediate match is a handler with a nonzero vendor or product id equal to the
            // device's, or whose source bits include every bit of the event's source, e.g. event
            // 0x3 against handler 0x7 gives 0x3 & 0x7 = 0x3.
            if (((handler.getProductId() != 0 || handler.getVendorId() != 0)
                    && handler.getProductId() == event.getDevice().getProductId() && handler.getVendorId() == event.getDevice().getVendorId())
                    || handler.getSource() == event.getSource()
                    || (event.getSource() & handler.getSource()) == event.getSource())
            {
                return handler;
            }
            else if((event.getSource() & handler.getSource()) == handler.getSource())
            {
                // A handler whose source bits all lie inside the event's, say 0x1 for event 0x3,
                // only becomes a fallback, and a later such handler replaces an earlier one.
                selectHandler = handler;
            }
        }
        return selectHandler;
    }
}
