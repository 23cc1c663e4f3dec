/*
 * Pairs a source input element with the gamepad control it drives: key holds a button, axis or hat
 * element, and binding holds the target button or axis. Each subclass constructor sets kind to
 * match its class. Element.kind is final, while Binding.kind can be reassigned later.
 */
package app.mapping;

public class ElementBinding {
    public Element key;
    public Binding binding;

    public abstract static class Element {
        public final GamepadInput.ElementKind kind;

        public Element(GamepadInput.ElementKind kind){
            this.kind = kind;
        }

    }

    public static class ButtonElement extends Element
    {
        public int buttonIndex;
        public ButtonElement(int buttonIndex){
            super(GamepadInput.ElementKind.BUTTON);
            this.buttonIndex = buttonIndex;
        }
    }

    /**
     * Stores the axis index with a min/max pair exactly as given; nothing here checks that min is
     * below max.
     */
    public static class AxisElement extends Element
    {
        public int axisIndex;
        public int axisMin;
        public int axisMax;

        public AxisElement(int index, int min, int max){
            super(GamepadInput.ElementKind.AXIS);
            this.axisIndex = index;
            this.axisMin = min;
            this.axisMax = max;
        }
    }

    /**
     * Holds the hat's x and y values as given, with no range enforced.
     */
    public static class HatElement extends Element
    {
        public int hatX;
        public int hatY;
        public HatElement(int x, int y){
            super(GamepadInput.ElementKind.HAT);
            this.hatX = x;
            this.hatY = y;
        }
    }

    public abstract static class Binding{
        public GamepadInput.ElementKind kind;

        public Binding(GamepadInput.ElementKind kind){
            this.kind = kind;
        }
    }

    public static class ButtonBinding extends Binding{
        public GamepadInput.ButtonCode button;

        public ButtonBinding(GamepadInput.ButtonCode button){
            super(GamepadInput.ElementKind.BUTTON);
            this.button = button;
        }
    }

    /**
     * low and high are stored as passed, with no check on their order.
     */
    public static class AxisBinding extends Binding{

        public GamepadInput.ElementCode axis;
        public int low;
        public int high;

        public AxisBinding(GamepadInput.ElementCode axis, int low, int high){
            super(GamepadInput.ElementKind.AXIS);
            this.axis = axis;
            this.low = low;
            this.high = high;
        }
    }
}
