package com.beldevo.server.dvr4;

/**
 * Holds 36 shortcut slots and 8 gesture slots. Each element is null until assigned.
 */
class DVR4_TVT_GUI_CONFIG {

	public short bToolbarHide;                                    		//< DGC A=DISABLE/ENABLE:1-enable S=:0<NO>1<YES> E= : <DGC|MS_ENABLE_STATUS>>
	public short	toolbarPos;												//< DGC A=ENUM S=:0<LEFT>1<TOP>2<RIGHT>3<BOTTOM> E= : <DGC|>>
	public DVR4_TVT_GUI_CONFIG_ShortCut[]   shortcut = new DVR4_TVT_GUI_CONFIG_ShortCut[36];  		//< DGC NEST>
	public DVR4_TVT_GUI_CONFIG_GESTURE[]    gesture = new DVR4_TVT_GUI_CONFIG_GESTURE[8];	    //< DGC NEST>
	
}
