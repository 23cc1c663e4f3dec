package org.zalrilor.lib.ui;

/**
 * Transparent host activity (the manifest gives it a translucent theme).
 */
public class TransparentDispatcherActivity extends DispatcherActivity {


}
