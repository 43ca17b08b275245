package com.beldevo.ui.configure.dvr3;

/**
 * @ClassName: WEEK_SCHEDULE
 * @Description: A week schedule information struct.
 *
 */
class WEEK_SCHEDULE{

	public DATE_SCHEDULE week[] = new DATE_SCHEDULE[7]; // a week
	
	/**
	 * Seven consecutive DATE_SCHEDULE blocks, one per weekday.
	 */
	public static int GetSize(){
		
		return DATE_SCHEDULE.GetSize() * 7;
	}
	
	
}
