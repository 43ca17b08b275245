/*
 * Groups a cruise index, channel, name and preset count with a list of PresetAtom entries that
 * starts empty.
 */
package com.beldevo.ui.configure.dvr3;

import java.util.ArrayList;

public class CruiseAtom {
	public int  m_iCruiseIndex;
	public ArrayList<PresetAtom> m_PresetArray      = new ArrayList<PresetAtom>();
	public int	m_iCruiseInChannel;
	public String m_strCrusieName;
	public int	m_iPrsetsNumInCrusie;
}
