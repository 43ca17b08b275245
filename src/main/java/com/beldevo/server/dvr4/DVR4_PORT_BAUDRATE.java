package com.beldevo.server.dvr4;

/**
 * Values are indexes from 0 to 13, not bit rates. For example, SBR_9600 is 6.
 */
class DVR4_PORT_BAUDRATE
{
	/*!< USART_BaudRate >*/
	/* 波特率 (110 bps) */
	public final static int SBR_110     = 0;

	/* 波特率 (300 bps) */
	public final static int SBR_300     = 1;

	/* 波特率 (600 bps) */
	public final static int SBR_600     = 2;

	/* 波特率 (1200 bps) */
	public final static int SBR_1200    = 3;

	/* 波特率 (2400 bps) */
	public final static int SBR_2400    = 4;

	/* 波特率 (4800 bps) */
	public final static int SBR_4800    = 5;

	/* 波特率 (9600 bps) */
	public final static int SBR_9600    = 6;

	/* 波特率 (19200 bps) */
	public final static int SBR_19200   = 7;

	/* 波特率 (38400 bps) */
	public final static int SBR_38400   = 8;

	/* 波特率 (57600 bps) */
	public final static int SBR_57600   = 9;

	/* 波特率 (115200 bps) */
	public final static int SBR_115200  = 10;

	/* 波特率 (230400 bps) */
	public final static int SBR_230400  = 11;

	/* 波特率 (460800 bps) */
	public final static int SBR_460800  = 12;

	/* 波特率 (921600 bps) */
	public final static int SBR_921600  = 13;

}
