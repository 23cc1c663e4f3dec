/*
 * A single-method interface that returns an item's data as a String.
 */
package com.renrivia.wheel.interfaces;

/**
 * 滑轮数据接口
 * 
 */
public interface IWhellData {

	String getData();

}
