package org.zalrilor.lib.ui;

/**
 * Transparent landscape host activity (the manifest gives it the translucent theme and landscape orientation).
 */
public class HorizontalTransDispatcherActivity extends DispatcherActivity {


}
