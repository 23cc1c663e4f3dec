/*
 * Detects key combinations (hot keys) from a stream of key presses and releases. Each registered
 * packed key code becomes a HotKeyBinding holding its non-zero bytes as the member keys.
 * updateKeyState keeps a shared list of held keys and offers every key change to each binding. A
 * binding fires listener.onCustomKey once, when all its members are held. It re-arms when any
 * member is released.
 */
package app.hotkey;

import com.dorvavik.utils.LogUtils;

import app.hid.HidManager;
import input.GamepadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotKeyManager
{
    /**
     * type records the binding group used by unregisterBindingsByType; keyCode is the packed
     * combination and the key in bindings.
     */
    public class HotKeyBinding
    {
        public int type;
        public int keyCode;
        public int len = 0;
        public final List<Integer> combKeys = new ArrayList<>();
        public HotKeyBinding(int type,int keyCode){
            this.type = type;
            this.keyCode = keyCode;
            // split the packed key code into its non-zero bytes, highest first
            for(int i = 24;i >= 0;i -= 8)
            {
                // Zero bytes are skipped. For example, 0x0000E004 yields combKeys [0xE0, 0x04] and
                // len 2.
                int keyCodeTmp = (0xFF &(keyCode >> i));
                if(keyCodeTmp > 0)
                {
                    combKeys.add(keyCodeTmp);
                    len ++;
                }
            }
        }
        /**
         * Keeps a held combination from firing again on each extra key press until one member is
         * released.
         */
        public boolean active = false;
        /**
         * Relies on updateKeyState having already added or removed keyCode in pressedKeys.
         * Negative event values are ignored.
         */
        public void onKey(int keyCode,int event){
            if(!combKeys.contains(keyCode))
                return;
            if(event > 0 && !active){
                for(int i = 0;i<combKeys.size();i++){
                    if(!pressedKeys.contains(combKeys.get(i))){
                        return;
                    }
                }
                active = true;
                if(listener != null)
                    listener.onCustomKey(this.type,this.keyCode);
            }else if(event == 0){
                // Releasing any member clears active, so pressing the full set again fires once
                // more.
                if(active && combKeys.contains(keyCode)){
                    active = false;
                }
            }
        }
    }


    public static HotKeyManager instance = null;
    /**
     * Keyed by the packed key code, so registering the same combination twice keeps the first
     * binding.
     */
    public Map<Integer,HotKeyBinding> bindings = new HashMap<Integer,HotKeyBinding>();
    /**
     * Holds each pressed key code at most once, because updateKeyState skips repeated presses.
     */
    public List<Integer> pressedKeys = new ArrayList<Integer>();
    public GamepadListener listener = null;

    /**
     * Creates the instance lazily on the first call, with a second null check inside the
     * synchronized block.
     */
    public static HotKeyManager getInstance()
    {
        if(instance == null)
        {
            synchronized (HidManager.class)
            {
                if(instance == null)
                {
                    instance = new HotKeyManager();
                }
            }
        }
        return instance;
    }

    public Object lock = new Object();
    /**
     * Always returns true. Only type 0x01 creates a binding; other types are only logged.
     */
    public boolean registerCustomKey(int type,int keyCode){
        LogUtils.LOGD2File("HotKeyManager","reigstCustomKeys : "+((keyCode >> 8))
                +" + "+(keyCode &0xFF));
        synchronized (lock)
        {
            if(type == 0x01)
            {
                if(!bindings.containsKey(keyCode))
                {
                    HotKeyBinding hotKeyBinding = new HotKeyBinding(1,keyCode);
                    bindings.put(keyCode,hotKeyBinding);
                }
            }else
            {
                LogUtils.LOGD2File("HotKeyManager","no implement reigstCustomKeys usbtype : "+type);
            }
        }
        return true;
    }
    public boolean unregisterCustomKey(int usbType,int keyCode){
        synchronized (lock){
            if(usbType == 0x01)
            {
                if(bindings.containsKey(keyCode))
                {
                    bindings.remove(keyCode);
                }
            }else{
                LogUtils.LOGD2File("HotKeyManager","no implement unregistCustomKeys usbtype : "+usbType);
            }
        }
        return true;
    }
    /**
     * While no bindings exist, presses are not recorded at all, so keys held before the first
     * registration never count as held.
     */
    public final void updateKeyState(int keyCode,int value){
        if(bindings.isEmpty())
            return;
        if(value > 0 ){
            // A repeated press of a key already held returns early and never reaches the bindings.
            if(pressedKeys.contains(keyCode)){
                return;
            }
            pressedKeys.add(keyCode);
        }else {
            // The Integer cast selects remove(Object); an int argument would remove by list index
            // instead.
            pressedKeys.remove((Integer) keyCode);
        }

        for(HotKeyBinding h:bindings.values()){
            // Each binding is guarded on its own, so one that throws does not stop the rest from
            // seeing the key.
            try{
                h.onKey(keyCode,value);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    public boolean setListener(GamepadListener listener)
    {
        this.listener = listener;
        return  true;
    }
    /**
     * Removes through the iterator, which avoids ConcurrentModificationException while the values
     * are traversed. It then clears every held key, so all combinations must be pressed afresh.
     */
    public boolean unregisterBindingsByType(int type){
        Iterator<HotKeyBinding> iterator = bindings.values().iterator();
        while(iterator.hasNext()){
            try{
                HotKeyBinding b = iterator.next();
                if(b.type == type){
                    iterator.remove();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        pressedKeys.clear();
        return true;
    }
    public boolean onKeyEvent(int keyCode,int value){
        updateKeyState(keyCode,value);
        return true;
    }
}
