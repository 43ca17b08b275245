/*
 * Package-private int codes 0 to 6 for move, preset set/go and cruise set/run/stop/delete.
 */
package com.beldevo.server.newipc;

/** 云台控制命令 */
public class PTZCMD {
    static final int 
    PTZCMD_MOVE		=	0,
	PTZCMD_PRESETSET =	1,
	PTZCMD_PRESETGO  = 2,
	PTZCMD_CRUISESET =3,
	PTZCMD_CRUISE_RUN =4,
	PTZCMD_CRUISE_STOP =5 ,
	PTZCMD_CRUISE_DEL = 6;
    
}
