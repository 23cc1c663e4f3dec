/*
 * Lets the auto-size helper read a SwAutoSizeLayoutInfo from any LayoutParams that implements it.
 */
package com.renrivia.autosize.methods;

import com.renrivia.autosize.core.SwAutoSizeLayoutInfo;

/**
 * 布局信息
 */

public interface ILayoutInfo {

    SwAutoSizeLayoutInfo getLayoutInfo();
}
