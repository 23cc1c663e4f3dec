/*
 * Parses a mapping string of comma-separated "element:binding" pairs into ElementBinding entries
 * appended to GameController.elements, which EventDispatcher searches in list order. parseMapping
 * strips metadata fields, splits the text into pairs and calls addElement for each one. addElement
 * decodes the left side into an output target (an axis with a low-high range, or a button) and the
 * right side into a physical input (an axis range, a button index or a hat with a mask). A
 * malformed pair makes the parse throw and leaves elements empty.
 */
package gamepad2;

import app.mapping.ElementBinding;
import app.mapping.GameController;
import app.mapping.GamepadInput;

public class MappingParser {
    /**
     * The entry is added only after both sides have parsed, so a throw here adds nothing.
     * Integer.parseInt throws NumberFormatException on non-digit indexes.
     */
    public static void addElement(GameController gCtrl, String element, String binding) {

        ElementBinding eb;

        eb = new ElementBinding();

        char elementSign = '\0';
        // An optional leading sign selects half of the output axis.
        if (!element.isEmpty() && (element.charAt(0) == '+' || element.charAt(0) == '-')) {
            elementSign = element.charAt(0);
            element = element.substring(1);
        }

        // Parse the joystick element
        GamepadInput.ElementCode code = GamepadInput.ElementCode.fromName(element);
        // The axis lookup is tested first, so a name valid both as an axis and as a button becomes
        // an axis target.
        GamepadInput.ButtonCode bbind = GamepadInput.ButtonCode.fromName(element);

        if (code != GamepadInput.ElementCode.INVALID) {
            ElementBinding.AxisBinding abind;

            abind = new ElementBinding.AxisBinding(code, 0, 0);
            // Triggers always span 0..32767, whatever the sign.
            if ((code == GamepadInput.ElementCode.LEFT_TRIGGER || code == GamepadInput.ElementCode.RIGHT_TRIGGER))  {
                abind.low = 0;
                abind.high = 32767;
            } else if (elementSign == '+') {
                abind.low = 0;
                abind.high = 32767;
            } else if (elementSign == '-') {
                // A high of -32768 makes the input's far end drive the output toward the negative
                // limit.
                abind.low = 0;
                abind.high = -32768;
            } else {
                abind.low = -32768;
                abind.high = 32767;
            }
            eb.binding = abind;
        } else if (bbind != GamepadInput.ButtonCode.INVALID)  {
            ElementBinding.ButtonBinding bbind2;

            bbind2 = new ElementBinding.ButtonBinding(bbind);
            eb.binding = bbind2;
        } else {
            throw new IllegalArgumentException("Unexpected controller element: " + element);
        }

        // Parse the joystick mapping
        char bindSign = '\0';
        // On the input side the sign selects a half of the device axis, and a trailing '~' swaps
        // the ends of the range.
        if (!binding.isEmpty() && (binding.charAt(0) == '+' || binding.charAt(0) == '-')) {
            bindSign = binding.charAt(0);
            binding = binding.substring(1);
        }

        boolean invert = false;
        if (!binding.isEmpty() && binding.charAt(binding.length() - 1) == '~') {
            invert = true;
            binding  = binding.substring(0, binding.length() - 1);
        }

        // Example: "-a1~" first gives min 0 and max -32768, and the swap turns that into min
        // -32768 and max 0. "+a2~" gives 32767..0. With no sign the full range -32768..32767 is
        // used, reversed by '~'.
        if (!binding.isEmpty() && binding.charAt(0) == 'a' && binding.length() > 1) {
            int axisIndex = Integer.parseInt(binding.substring(1));
            ElementBinding.AxisElement aelement = new ElementBinding.AxisElement(axisIndex, -32768, 32767);
            if (bindSign == '+') {
                aelement.axisMin = 0;
                aelement.axisMax = 32767;
            } else if (bindSign == '-') {
                aelement.axisMin = 0;
                aelement.axisMax = -32768;
            }
            if (invert) {
                int tmp = aelement.axisMin;
                aelement.axisMin = aelement.axisMax;
                aelement.axisMax = tmp;
            }
            eb.key = aelement;
        } else if (!binding.isEmpty() && binding.charAt(0) == 'b' && binding.length() > 1) {
            int button_index = Integer.parseInt(binding.substring(1));
            ElementBinding.ButtonElement belement = new ElementBinding.ButtonElement(button_index);
            eb.key = belement;
        } else if (!binding.isEmpty() && binding.charAt(0) == 'h' && binding.length() >= 4 && binding.charAt(2) == '.') {
            // Only single digits are read: the hat number at position 1 and the mask at position
            // 3, so "h0.12" gives hat 0 and mask 1.
            int hat = Integer.parseInt(binding.substring(1, 2));
            int hat_mask = Integer.parseInt(binding.substring(3, 4));
            ElementBinding.HatElement helement = new ElementBinding.HatElement(hat, hat_mask);
            eb.key = helement;
        } else {
            throw new IllegalArgumentException("Unexpected joystick element: " + binding);
        }

        gCtrl.elements.add(eb);
    }


    // マッピング用パーサーコード
    public static void parseMapping(GameController gCtrl, String mapping) {
        // Each pattern includes its trailing comma, so only metadata fields followed by ',' are
        // removed.
        mapping = mapping.replaceAll("sdk>=:\\d+,", "");
        mapping = mapping.replaceAll("sdk<=:\\d+,", "");
        mapping = mapping.replaceAll("hint:[^,]+,", "");
        mapping = mapping.replaceAll("crc:[^,]+,", "");
        mapping = mapping.replaceAll("type:[^,]+,", "");
        mapping = mapping.replaceAll("platform:[^,]+,", "");

        int i;
        StringBuilder element = new StringBuilder(20);
        StringBuilder binding = new StringBuilder(20);
        boolean is_element = true;

        try {
            // ':' switches to the binding side, and a further ':' in the same pair is ignored. ','
            // ends a pair, and spaces are dropped anywhere.
            for (i = 0; i < mapping.length(); i++) {
                char c = mapping.charAt(i);
                if (c == ':') {
                    is_element = false;
                } else if (c == ' ') {
                    // Just ignore spaces
                } else if (c == ',') {
                    addElement(gCtrl, element.toString(), binding.toString());
                    element.setLength(0);
                    binding.setLength(0);
                    is_element = true;
                } else if (is_element) {
                    // Each name is limited to 19 characters; the 20th throws, and the message
                    // shows the first 10.
                    if (element.length() >= 19) {
                        throw new IllegalArgumentException(String.format("Button name too long: %s...", element.substring(0, 10)));
                    }
                    element.append(c);
                } else {
                    if (binding.length() >= 19) {
                        throw new IllegalArgumentException(String.format("Joystick button name too long: %s...", binding.substring(0, 10)));
                    }
                    binding.append(c);
                }
            }
            // The last pair needs no trailing comma.
            if (element.length() > 0 || binding.length() > 0) {
                addElement(gCtrl, element.toString(), binding.toString());
            }
        } catch (Exception e) {
            DebugLog.logError("MappingParser ", "Controller config parse error: " + e.getMessage());
            // Clearing drops every entry, including pairs that parsed before the failure.
            // Rethrowing compiles without a throws clause because only unchecked exceptions can
            // reach this catch.
            gCtrl.elements.clear();
            throw e;
        }
    }
}
