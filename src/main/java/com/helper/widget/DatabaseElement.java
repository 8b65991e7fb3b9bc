/*
 * Holds one saved widget record. It pairs the widget ID, kept as a string, with the RingtoneItem
 * that the widget plays, for DatabaseHandler.addContact to store.
 */
package com.helper.widget;

import com.meldeto.RingtoneItem;

public class DatabaseElement {

	String _widgetID;
	RingtoneItem ringtoneItem = null;

	public DatabaseElement() {
	}

	public DatabaseElement(String widgetID, RingtoneItem ringtoneItem) {

		this._widgetID = widgetID;
		this.ringtoneItem = ringtoneItem;
	}

	public String get_widgetID() {
		return _widgetID;
	}


	public RingtoneItem getRingtoneItem() {
		return ringtoneItem;
	}

	public void set_widgetID(String _widgetID) {
		this._widgetID = _widgetID;
	}


	public void setRingtoneItem(RingtoneItem ringtoneItem) {
		this.ringtoneItem = ringtoneItem;
	}

}
