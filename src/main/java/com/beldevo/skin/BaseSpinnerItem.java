package com.beldevo.skin;

// one row of a UIComboBox: the shown title and its value
public class BaseSpinnerItem
{
	private String	m_strTitle;
	private int		m_iValue;
	
	public BaseSpinnerItem(String strTitle, int iValue)
	{
		m_strTitle = strTitle;
		m_iValue = iValue;
	}
	
	public String GetItemTitle()
	{
		return m_strTitle;
	}
	
	public int GetItemValue()
	{
		return m_iValue;
	}
}
