/*
 * A named favorite group that holds a selection flag, a count and its list of DeviceItem entries.
 */
package com.beldevo.device;

import java.util.ArrayList;

public class FavoriteItem {
	public String m_strFavoriteName = "";
	public boolean m_bGroupSelect = false;
	public int m_iFavoriteCounts = 0;
	public ArrayList<DeviceItem> m_iFavoriteItems = new ArrayList<DeviceItem>();

	public FavoriteItem() {

	}
}
