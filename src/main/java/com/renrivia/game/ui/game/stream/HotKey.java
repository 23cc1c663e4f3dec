/*
 * Defines integer key codes for a keyboard as constant fields, grouped into function keys, digits,
 * letters, numeric keypad keys, editing and navigation keys, left and right modifier keys, and
 * punctuation keys. Each group uses its own numeric range, so a code's value shows which group it
 * belongs to.
 */
package com.renrivia.game.ui.game.stream;

public class HotKey {
    /**
     * Function keys F1 to F12 map straight to the numbers 1 to 12, so WIN_F7 is 7.
     */
    private final int WIN_F1 = 1;
    private final int WIN_F2 =2 ;
    private final int WIN_F3 =3 ;
    private final int WIN_F4 =4 ;
    private final int WIN_F5 =5 ;
    private final int WIN_F6 =6 ;
    private final int WIN_F7 =7 ;
    private final int WIN_F8 =8 ;
    private final int WIN_F9 =9 ;
    private final int WIN_F10=10;
    private final int WIN_F11=11;
    private final int WIN_F12=12;
    /**
     * The 0 key takes 0x30, which is the ASCII code of the character '0'.
     */
    private final int WIN_0=0x30;
    private final int WIN_1 =0x31;
    private final int WIN_2 =0x32;
    private final int WIN_3 =0x33;
    private final int WIN_4 =0x34;
    private final int WIN_5 =0x45;
    private final int WIN_6 =0x36;
    private final int WIN_7 =0x37;
    private final int WIN_8 =0x38;
    private final int WIN_9 =0x39;
    /**
     * Letters A to Z take their uppercase ASCII codes 0x41 to 0x5A in order, so WIN_A is 0x41
     * (65), WIN_M is 0x4D (77) and WIN_Z is 0x5A (90).
     */
    private final int WIN_A=0x41;
    private final int WIN_B=0x42;
    private final int WIN_C=0x43;
    private final int WIN_D=0x44;
    private final int WIN_E=0x45;
    private final int WIN_F=0x46;
    private final int WIN_G=0x47;
    private final int WIN_H=0x48;
    private final int WIN_I=0x49;
    private final int WIN_J=0x4A;
    private final int WIN_K=0x4B;
    private final int WIN_L=0x4C;
    private final int WIN_M=0x4D;
    private final int WIN_N=0x4E;
    private final int WIN_O=0x4F;
    private final int WIN_P=0x50;
    private final int WIN_Q=0x51;
    private final int WIN_R=0x52;
    private final int WIN_S=0x53;
    private final int WIN_T=0x54;
    private final int WIN_U=0x55;
    private final int WIN_V=0x56;
    private final int WIN_W=0x57;
    private final int WIN_X=0x58;
    private final int WIN_Y=0x59;
    private final int WIN_Z=0x5A;
    /**
     * Keypad digits run from 96 to 105, so WIN_NUMPAD_n equals 96 plus n; for example,
     * WIN_NUMPAD_7 is 103. The keypad operators, Enter and the decimal point follow, up to 111.
     */
    private final int WIN_NUMPAD_0=96;
    private final int WIN_NUMPAD_1=97;
    private final int WIN_NUMPAD_2=98;
    private final int WIN_NUMPAD_3=99;
    private final int WIN_NUMPAD_4=100;
    private final int WIN_NUMPAD_5=101;
    private final int WIN_NUMPAD_6=102;
    private final int WIN_NUMPAD_7=103;
    private final int WIN_NUMPAD_8=104;
    private final int WIN_NUMPAD_9=105;
    private final int WIN_NUMPAD_MULTIPLY=106;
    private final int WIN_NUMPAD_ADD=107;
    private final int WIN_NUMPAD_ENTER=108;
    private final int WIN_NUMPAD_SUBTRACT=109;
    private final int WIN_NUMPAD_DOT=110;
    private final int WIN_NUMPAD_DIVIDE=111;
    /**
     * Editing, lock and navigation keys take the codes 128 to 148, one number per key in
     * declaration order. For example, WIN_ESCAPE is 133 and WIN_PAGE_DOWN is 143.
     */
    private final int WIN_DEL=128;
    private final int WIN_TAB=129;
    private final int WIN_ENTER=130;
    private final int WIN_PAUSE=131;
    private final int WIN_CAPS_LOCK=132;
    private final int WIN_ESCAPE=133;
    private final int WIN_SPACE=134;
    private final int WIN_SYSRQ=135;
    private final int WIN_NUM_LOCK=136;
    private final int WIN_SCROLL_LOCK=137;
    private final int WIN_DPAD_LEFT=138;
    private final int WIN_DPAD_UP=139;
    private final int WIN_DPAD_RIGHT=140;
    private final int WIN_DPAD_DOWN=141;
    private final int WIN_PAGE_UP=142;
    private final int WIN_PAGE_DOWN=143;
    private final int WIN_MOVE_END=144;
    private final int WIN_MOVE_HOME=145;
    private final int WIN_INSERT=146;
    private final int WIN_FORWARD_DEL=147;
    private final int WIN_SUPER=148;
    /**
     * Shift, Ctrl and Alt each have separate left and right codes from 150 to 155, with the left
     * key one below the right.
     */
    private final int WIN_SHIFT_LEFT=150;
    private final int WIN_SHIFT_RIGHT=151;
    private final int WIN_CTRL_LEFT=152;
    private final int WIN_CTRL_RIGHT=153;
    private final int WIN_ALT_LEFT=154;
    private final int WIN_ALT_RIGHT=155;
    /**
     * Punctuation keys take the codes 192 to 202 in declaration order.
     */
    private final int WIN_EQUALS=192;
    private final int WIN_COMMA=193;
    private final int WIN_MINUS=194;
    private final int WIN_PERIOD=195;
    private final int WIN_SEMICOLON=196;
    private final int WIN_SLASH=197;
    private final int WIN_GRAVE=198;
    private final int WIN_LEFT_BRACKET=199;
    private final int WIN_BACKSLASH=200;
    private final int WIN_RIGHT_BRACKET=201;
    private final int WIN_APOSTROPHE=202;

    public void init(){

    }

}
