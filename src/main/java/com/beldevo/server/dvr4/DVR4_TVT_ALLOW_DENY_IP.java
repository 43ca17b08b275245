/*
 * Plain data holder for an IP rule: bAllow and enable flags, 32 address-range entries and one
 * schedule.
 */
package com.beldevo.server.dvr4;

class DVR4_TVT_ALLOW_DENY_IP {
	public short bAllow;
	public short enable;
	public DVR4_TVT_ALLOW_DENY_IP_IPList[] IPlist = new DVR4_TVT_ALLOW_DENY_IP_IPList[32];
	public DVR4_TVT_SCHEDULE schedule = new DVR4_TVT_SCHEDULE();
}
