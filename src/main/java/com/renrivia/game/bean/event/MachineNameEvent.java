/*
 * Carries one machine name as an event object; the empty constructor leaves it null until
 * setMachineName is called, while the other sets it at once.
 */
package com.renrivia.game.bean.event;

/**
 * Name of the connected cloud machine.
 */
public class MachineNameEvent {
    private String machineName;

    public MachineNameEvent() {
    }

    public MachineNameEvent(String machineName) {
        this.machineName = machineName;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

}
