/*
 * Node of the singly linked mapping list that MappingMatcher walks through next; each new node
 * starts unlinked, and toString leaves out guidData and next.
 */
package app.mapping;

public class OriginJoystickItem {
    public Guid guidData;
    public String guid;
    public String name;
    public String mapping;
    public OriginJoystickItem next;

    public OriginJoystickItem(Guid guid,String guidString, String name, String mapping) {
        this.guidData = guid;
        this.guid = guidString;
        this.name = name;
        this.mapping = mapping;
        this.next = null;
    }

    @Override
    public String toString() {
        return "OriginJoystickItem{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", mapping='" + mapping + '\'' +
                '}';
    }
}
