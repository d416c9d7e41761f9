package com.google.extra;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the pay SDK's gift list reader. An asset holds one feedata element with the app's
 * appId and appKey, and a gift element for each gift with its index, price and paycode.
 */
public class ConfigReader {

	private final List<PriceEntry> entries = new ArrayList<>();
	private String appId = "";
	private String appKey = "";

	public void load(Context context, String asset) {
		entries.clear();
		try (InputStream in = context.getAssets().open(asset)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("feedata")) {
					appId = parser.getAttributeValue(null, "appId");
					appKey = parser.getAttributeValue(null, "appKey");
				} else if (parser.getName().equals("gift")) {
					entries.add(new PriceEntry(Integer.parseInt(parser.getAttributeValue(null, "index")),
							Integer.parseInt(parser.getAttributeValue(null, "price")), parser.getAttributeValue(null, "paycode")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return entries.size();
	}

	public PriceEntry getEntry(int i) {
		return entries.get(i);
	}

	/** The gift with that index, or one with an empty pay code where there is none. */
	public PriceEntry findEntry(int index) {
		for (PriceEntry entry : entries) {
			if (entry.getIndex() == index) {
				return entry;
			}
		}
		return new PriceEntry(index, 0, "");
	}

	/** The pay code of the first gift at that price, "" where there is none. */
	public String getPaycode(int price) {
		for (PriceEntry entry : entries) {
			if (entry.getPrice() == price) {
				return entry.getPaycode();
			}
		}
		return "";
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
