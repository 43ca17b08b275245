/*
 * Decodes the device's 228-byte reply to a successful login. The reply holds four single-byte
 * picture settings, eighteen ints, two 64-bit values, then twenty-four ints in a PAL group and an
 * NTSC group of twelve each, and finally a 6-byte MAC and a 34-byte name. deserialize reads these
 * in declaration order from an offset into the stream and then resets it. The class has no
 * serialize, so it is only read from the wire.
 */
package com.beldevo.server.dvr2;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class NET_LOGIN_SUCCESS_REPLY {
	byte defBrightness;
	byte defHue;
	byte defSaturation;
	byte defContrast;
	
	int videoFormat;
	int videoInputNum;
	int sensorInNum;
	int alarmOutNum;
	int PTZPresetNum;
	int PTZCruiseNum;
	int PTZPresetNumForCruise;
	int PresetNameMaxLen;
	int CruiseNameMaxLen;
	int ConfigDataLen;
	int doblueStream;
	int audioStream;
	int twowayAduio;
	int UserRight;
	int bOperatePassword;
	int softwareVer;
	int buildDate;
	int deviceID;
	long chnnBits;
	long audioNum;
	
	int PAL_CIF_L;
	int PAL_CIF_L_CH;
	int PAL_CIF_N;
	int PAL_CIF_N_CH;
	int PAL_D1_L;
	int PAL_D1_L_CH;
	int PAL_D1_N;
	int PAL_D1_N_CH;
	int PAL_HD1_L;
	int PAL_HD1_L_CH;
	int PAL_HD1_N;
	int PAL_HD1_N_CH;
	
	int NTSC_CIF_L;
	int NTSC_CIF_L_CH;
	int NTSC_CIF_N;
	int NTSC_CIF_N_CH;
	int NTSC_D1_L;
	int NTSC_D1_L_CH;
	int NTSC_D1_N;
	int NTSC_D1_N_CH;
	int NTSC_HD1_L;
	int NTSC_HD1_L_CH;
	int NTSC_HD1_N;
	int NTSC_HD1_N_CH;
	
	byte[] MAC = new byte[6];
	byte[] deviceName = new byte[34];
	
	/**
	 * 4 one-byte fields + 18 ints (72) + 2 longs (16) + 24 ints (96) + 6 + 34 = 228.
	 */
	public static int GetStructSize(){
		return 228;
	}
	
	/**
	 * iReadBefore is skipped first, so the reply can be decoded from inside a larger buffered
	 * message without consuming it. The mark's read limit is available() at entry, which covers
	 * all the reads when the whole message is already buffered.
	 */
	public static NET_LOGIN_SUCCESS_REPLY deserialize(DataInputStream dis, int iReadBefore) throws IOException{
		ServerTool m_util = new ServerTool();
		NET_LOGIN_SUCCESS_REPLY daHead = new NET_LOGIN_SUCCESS_REPLY();
		
		dis.mark(dis.available());  
		dis.skip(iReadBefore);
		
		// readByte throws EOFException if the stream ends here.
		daHead.defBrightness = dis.readByte();
		daHead.defHue = dis.readByte();
		daHead.defSaturation = dis.readByte();
		daHead.defContrast = dis.readByte();
   	     	     
   	     	     
   	    // One 34-byte buffer is shared by all the int and long reads. Each read refills only its
   	    // first 4 or 8 bytes, and the remaining bytes keep earlier contents, which are passed to
   	    // bytes2int and byte2long along with the new ones.
   	    byte[] testbyte = new byte[34];
   	    dis.read(testbyte,0,4);
        daHead.videoFormat = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.videoInputNum = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.sensorInNum = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.alarmOutNum = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.PTZPresetNum = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.PTZCruiseNum = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.PTZPresetNumForCruise = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.PresetNameMaxLen = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.CruiseNameMaxLen = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.ConfigDataLen = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.doblueStream = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.audioStream = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.twowayAduio = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.UserRight = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.bOperatePassword = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.softwareVer = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.buildDate = m_util.bytes2int(testbyte);
        
        dis.read(testbyte,0,4);
        daHead.deviceID = m_util.bytes2int(testbyte);
        
        // The two 64-bit fields start 76 bytes into the record (4 + 72), right after the eighteen
        // ints.
        dis.read(testbyte,0,8);
   	   	daHead.chnnBits = m_util.byte2long(testbyte);
        
        dis.read(testbyte,0,8);
   	   	daHead.audioNum = m_util.byte2long(testbyte);
   	   	
        // The PAL group starts at byte 92 (76 + 16) and takes 48 bytes. Its order is CIF, D1 and
        // HD1, each as an L value, its _CH partner, an N value and its _CH partner.
        dis.read(testbyte,0,4); daHead.PAL_CIF_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_CIF_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_CIF_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_CIF_N_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_D1_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_D1_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_D1_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_D1_N_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_HD1_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_HD1_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_HD1_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.PAL_HD1_N_CH = m_util.bytes2int(testbyte);
        
        // The NTSC group starts at byte 140 (92 + 48) and uses the same twelve-field order as the
        // PAL group.
        dis.read(testbyte,0,4); daHead.NTSC_CIF_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_CIF_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_CIF_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_CIF_N_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_D1_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_D1_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_D1_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_D1_N_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_HD1_L = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_HD1_L_CH = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_HD1_N = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,4); daHead.NTSC_HD1_N_CH = m_util.bytes2int(testbyte);
        
        // MAC occupies bytes 188 to 193 and deviceName bytes 194 to 227, which ends the 228-byte
        // record. Both arrays are filled in place.
        dis.read(daHead.MAC,0,6);
        dis.read(daHead.deviceName,0,34); 
        
        // reset returns the stream to the position mark recorded, so the caller steps over
        // iReadBefore plus the 228 bytes itself.
        dis.reset();        
        
		return daHead;
	}
}
