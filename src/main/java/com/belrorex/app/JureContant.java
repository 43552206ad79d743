/*
 * Holds four fully opaque ARGB color ints as shared static constants.
 */
package com.belrorex.app;

public class JureContant {
	
	public final static int COLOR_BLACK = 0xFF000000;
	public final static int COLOR_RED = 0xFFFF0000;
	public final static int COLOR_ORANGE = 0xFFFF7F00;
	public final static int COLOR_HUI = 0xFFA0A0A0;
}
