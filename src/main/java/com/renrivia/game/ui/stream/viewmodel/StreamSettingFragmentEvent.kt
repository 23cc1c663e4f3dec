/*
 * Root of the settings fragment's event hierarchy, which declares no subclasses.
 */
package com.renrivia.game.ui.stream.viewmodel

sealed class StreamSettingFragmentEvent
