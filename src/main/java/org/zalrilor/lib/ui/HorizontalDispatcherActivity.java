package org.zalrilor.lib.ui;

/**
 * Landscape host activity (the manifest fixes its orientation to landscape).
 */
public class HorizontalDispatcherActivity extends DispatcherActivity {


}
