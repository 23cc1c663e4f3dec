package org.zalrilor.lib.ui;

/**
 * Host activity that follows the sensor between the two landscape orientations (set in the manifest).
 */
public class SensorLandscaperActivity extends DispatcherActivity {


}
