/*
 * Sends text to the remote side in one of two ways. Text made only of characters accepted by the
 * pattern is typed as simulated key presses, one character at a time. Any other text is handed
 * whole to StreamNotifyManager.copy2Cloud. Each character maps to a list of key codes, and
 * uppercase letters and shifted symbols put 59 before the plain key's code.
 */
package com.renrivia.game.ui.game.keyboard.view;

import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.manager.StreamNotifyManager;
import com.renrivia.game.ui.game.stream.KeyboardAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendText2CloudInterceptor {
	

	/**
	 * Each value list holds one or two codes and is never empty, which doKeyEvent depends on
	 * because it reads index 0 at once.
	 */
	HashMap<Character, List<Integer>> map;
	
	private KeyboardAdapter mkeyboardAdpter = StreamManager.getInstance().getKeyboardAdpter();
	
	public SendText2CloudInterceptor() {

		map = new HashMap<>();
		map.put('a', Arrays.asList(29));
		map.put('A', Arrays.asList(59, 29));
		map.put('b', Arrays.asList(30));
		map.put('B', Arrays.asList(59, 30));
		map.put('c', Arrays.asList(31));
		map.put('C', Arrays.asList(59, 31));
		map.put('d', Arrays.asList(32));
		map.put('D', Arrays.asList(59, 32));
		map.put('e', Arrays.asList(33));
		map.put('E', Arrays.asList(59, 33));
		map.put('f', Arrays.asList(34));
		map.put('F', Arrays.asList(59, 34));
		map.put('g', Arrays.asList(35));
		map.put('G', Arrays.asList(59, 35));
		map.put('h', Arrays.asList(36));
		map.put('H', Arrays.asList(59, 36));
		map.put('i', Arrays.asList(37));
		map.put('I', Arrays.asList(59, 37));
		map.put('j', Arrays.asList(38));
		map.put('J', Arrays.asList(59, 38));
		map.put('k', Arrays.asList(39));
		map.put('K', Arrays.asList(59, 39));
		map.put('l', Arrays.asList(40));
		map.put('L', Arrays.asList(59, 40));
		map.put('m', Arrays.asList(41));
		map.put('M', Arrays.asList(59, 41));
		map.put('n', Arrays.asList(42));
		map.put('N', Arrays.asList(59, 42));
		map.put('o', Arrays.asList(43));
		map.put('O', Arrays.asList(59, 43));
		map.put('p', Arrays.asList(44));
		map.put('P', Arrays.asList(59, 44));
		map.put('q', Arrays.asList(45));
		map.put('Q', Arrays.asList(59, 45));
		map.put('r', Arrays.asList(46));
		map.put('R', Arrays.asList(59, 46));
		map.put('s', Arrays.asList(47));
		map.put('S', Arrays.asList(59, 47));
		map.put('t', Arrays.asList(48));
		map.put('T', Arrays.asList(59, 48));
		map.put('u', Arrays.asList(49));
		map.put('U', Arrays.asList(59, 49));
		map.put('v', Arrays.asList(50));
		map.put('V', Arrays.asList(59, 50));
		map.put('w', Arrays.asList(51));
		map.put('W', Arrays.asList(59, 51));
		map.put('x', Arrays.asList(52));
		map.put('X', Arrays.asList(59, 52));
		map.put('y', Arrays.asList(53));
		map.put('Y', Arrays.asList(59, 53));
		map.put('z', Arrays.asList(54));
		map.put('Z', Arrays.asList(59, 54));
		map.put('`', Arrays.asList(68));
		map.put('~', Arrays.asList(59,68));
		map.put('1', Arrays.asList(8));
		map.put('!', Arrays.asList(59, 8));
		map.put('2', Arrays.asList(9));
		map.put('@', Arrays.asList(59, 9));
		map.put('3', Arrays.asList(10));
		map.put('#', Arrays.asList(59, 10));
		map.put('4', Arrays.asList(11));
		map.put('$', Arrays.asList(59, 11));
		map.put('5', Arrays.asList(12));
		map.put('%', Arrays.asList(59, 12));
		map.put('6', Arrays.asList(13));
		map.put('^', Arrays.asList(59, 13));
		map.put('7', Arrays.asList(14));
		map.put('&', Arrays.asList(59, 14));
		map.put('8', Arrays.asList(15));
		map.put('*', Arrays.asList(59, 15));
		map.put('9', Arrays.asList(16));
		map.put('(', Arrays.asList(59, 16));
		map.put('0', Arrays.asList(7));
		map.put(')', Arrays.asList(59, 7));
		map.put('-', Arrays.asList(69));
		map.put('_', Arrays.asList(59, 69));
		map.put('=', Arrays.asList(70));
		map.put('+', Arrays.asList(59, 70));
		map.put('[', Arrays.asList(71));
		map.put('{', Arrays.asList(59, 71));
		map.put(']', Arrays.asList(72));
		map.put('}', Arrays.asList(59, 72));
		map.put('\\', Arrays.asList(73));
		map.put('|', Arrays.asList(59, 73));
		map.put(';', Arrays.asList(74));
		map.put(':', Arrays.asList(59, 74));
		map.put('\'', Arrays.asList(75));
		map.put('"', Arrays.asList(59, 75));
		map.put(',', Arrays.asList(55));
		map.put('<', Arrays.asList(59, 55));
		map.put('.', Arrays.asList(56));
		map.put('>', Arrays.asList(59, 56));
		map.put('/', Arrays.asList(76));
		map.put('?', Arrays.asList(59, 76));
   }

	public void copy2Cloud(String data) {
		// Characters that pass the pattern but are not in the map, such as '=' when taken through
		// the range, are skipped without any event.
		if(isKeyEvent(data)) {
			char[] chars = data.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				char temp = chars[i];
				if(map.containsKey(temp)){
					doKeyEvent(map.get(temp));
				}
			}
		}else {
			// Text with a space, parentheses, square brackets or '>' fails the pattern, as does an
			// empty string, so it goes here as a whole.
			StreamNotifyManager.copy2Cloud(data);
		}
	}

    public void doKeyEvent(List<Integer> keys){
    	doKeyEvent(keys, 0);
    }
    
    /**
     * The recursion presses every code in list order and then releases them in reverse, so the
     * first code stays held around the rest; for 'A' the order is down 59, down 29, up 29, up 59.
     */
    private void doKeyEvent(List<Integer> keys, int index){
    	
    	int temp = keys.get(index);
    	
    	index++;
        // The second argument is 1 for key down and 0 for key up.
        mkeyboardAdpter.sendKey(temp, 1);
        if(index < keys.size())
        doKeyEvent(keys, index);
        mkeyboardAdpter.sendKey(temp, 0);
    }
    
    
    public boolean isKeyEvent(String text) {
    	//^[A-Za-z0-9`~!@#$%^&*_+-=+$\\{}|;':\",./?]+$
        Pattern p = Pattern.compile("^[A-Za-z0-9`~!@#$%^&*_+-=+$\\\\{}|;':\\\",./?]+$");
        Matcher matcher = p.matcher(text);
        return matcher.find();
    }

}
