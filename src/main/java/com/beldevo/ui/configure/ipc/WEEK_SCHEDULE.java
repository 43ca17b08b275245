/*
 * Decodes seven consecutive DATE_SCHEDULE records, one per weekday, from a byte array. Each record
 * is parsed at a running offset, which then advances by DATE_SCHEDULE.GetMemorySize.
 */
package com.beldevo.ui.configure.ipc;

import com.beldevo.server.ServerTool;

import java.io.IOException;

class WEEK_SCHEDULE {
	public DATE_SCHEDULE[] week = new DATE_SCHEDULE[7];
	public static int GetMemorySize(){
		// Fixed constant, not derived from DATE_SCHEDULE.GetMemorySize; change both together.
		return 1344;
	}
	public WEEK_SCHEDULE()
	{
		
	}
	public static WEEK_SCHEDULE deserialize(byte[] data, int iReadBefore) throws IOException {
		ServerTool m_util =new ServerTool();
		WEEK_SCHEDULE daHead = new WEEK_SCHEDULE();
		int offset = iReadBefore;
		for(int i=0;i<7;i++)
		{
			daHead.week[i] = DATE_SCHEDULE.deserialize(data, offset);
			offset += DATE_SCHEDULE.GetMemorySize();
		}
		return daHead;
	}
}
