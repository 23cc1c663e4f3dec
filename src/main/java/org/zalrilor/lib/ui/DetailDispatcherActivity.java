/*
 * Separate activity class with the base dispatcher behaviour, launched by startDetail and
 * startSingle.
 */
package org.zalrilor.lib.ui;

public class DetailDispatcherActivity extends DispatcherActivity {


}
