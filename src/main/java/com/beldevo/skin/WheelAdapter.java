package com.beldevo.skin;

/**
 * Source of the strings a wheel shows, looked up by index.
 */
public interface WheelAdapter
{
	/**
	 * @brief 获取项目数量
	 */
    public int getItemsCount();
    
	/**
	 * @brief 获取指定索引的项目
	 */
    public String getItem(int index);
    /** 最大字符串长度 */
    public int getMaximumLength();
}
