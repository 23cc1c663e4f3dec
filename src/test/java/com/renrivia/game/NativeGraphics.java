package com.renrivia.game;

/**
 * The JUnit category of the tests under {@code @GraphicsMode(NATIVE)}: Maven runs them in a JVM of their own (pom.xml,
 * execution native-graphics), as the native libraries the app loads can be held by one class loader of a JVM only.
 */
public interface NativeGraphics {
}
