package com.google.a;

import android.content.Context;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the pay SDK's online pay configuration: the values come from the config element of
 * the feedata text that it is handed, 0 or "" where absent.
 */
public class d {

	/** The loaded pay configuration. */
	public static class a {
		public static int a;		// pay mode
		public static int b;		// once-shop index
		public static int c;		// once-shop amount
		public static String d_3 = "";	// bonus URL
		public static String e = "";	// activity URL
		public static int f;		// shf on or off
		public static String g = "";	// gift sequence
		public static int h_2;		// gift delay
		public static int i;		// free button
	}

	public static void a(Context context, String requestId, String feedata, f callback) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(feedata));
			while (parser.next() != XmlPullParser.END_DOCUMENT && !"config".equals(parser.getName())) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		a.a = number(parser, "payMode");
		a.b = number(parser, "onceShopIndex");
		a.c = number(parser, "onceShopAmount");
		a.d_3 = text(parser, "bonusUrl");
		a.e = text(parser, "activityUrl");
		a.f = number(parser, "shf");
		a.g = text(parser, "giftSequence");
		a.h_2 = number(parser, "giftDelay");
		a.i = number(parser, "freeBtn");
		callback.a();
	}

	private static String text(XmlPullParser parser, String name) {
		String value = parser.getAttributeCount() > 0 ? parser.getAttributeValue(null, name) : null;
		return value == null ? "" : value;
	}

	private static int number(XmlPullParser parser, String name) {
		String value = text(parser, name);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}
}
