package org.zalrilor.lib.ui;

/**
 * Transparent host activity that follows the sensor between the two landscape orientations (theme and orientation set in the manifest).
 */
public class SensorLandscaperTransActivity extends DispatcherActivity {


}
