package com.beldevo.skin;

// WheelAdapter over an array: the items are shown by toString()
public class ArrayWheelAdapter<T> implements WheelAdapter
{
	private T[] m_iItems;
	
	public ArrayWheelAdapter(T[] items)
	{
		m_iItems = items;
	}
	
	public int getItemsCount()
	{
		return m_iItems.length;
	}
	
	public String getItem(int index)
	{
		if (index < 0 || index >= m_iItems.length)
		{
			return null;
		}
		return m_iItems[index].toString();
	}
	
	public int getMaximumLength()
	{
		int iMax = 0;
		for (int i = 0; i < m_iItems.length; i++)
		{
			iMax = Math.max(iMax, m_iItems[i].toString().length());
		}
		return iMax;
	}
}
