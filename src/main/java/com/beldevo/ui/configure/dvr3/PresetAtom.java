/*
 * Plain public-field holder for one preset's index, channel, speed, time, enable flag and name.
 */
package com.beldevo.ui.configure.dvr3;

public class PresetAtom {
	public int m_iPresetIndex;
	public int m_iPresetInChannel;
	public int m_iWellSpeed;
	public short m_iWellTime;
	public int m_bPresetEnable;
	public String m_strPresetName;
}
