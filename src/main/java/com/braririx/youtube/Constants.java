/*
 * A static layout width and height that the splash screen fills.
 */
package com.braririx.youtube;

public class Constants {
	public static int LAYOUT_width, LAYOUT_Hight;
}
