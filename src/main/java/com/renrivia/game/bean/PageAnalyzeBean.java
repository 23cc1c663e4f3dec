/*
 * Pairs an int action, such as CREATE or PAUSE, with a page name; analyzeType starts at 1001 in
 * every instance, and no method here changes it.
 */
package com.renrivia.game.bean;

public class PageAnalyzeBean {

	public static final int CREATE = 1;
	public static final int DESTROY = 2;
	public static final int RESUME = 3;
	public static final int PAUSE = 4;

	int analyzeType = 1001;

	int action;
	String pageName;

	public PageAnalyzeBean(int action, String pageName) {
		this.action = action;
		this.pageName = pageName;
	}


}
