/*
 * Integer codes that tell analytics report kinds apart: page events and web API errors.
 */
package com.renrivia.game.net.analyze;

public class Type {
    public static final int PAGE = 1001;
    public static final int WEB_API_ERROR = 1002;
}
