/*
 * Decodes the 200-byte reply that follows a successful login. It carries PTZ limits, a run of
 * single-byte capability and audio flags, the audio sample rate, user rights, software version and
 * build date, MAC and device-name bytes, a customer ID, default picture settings and a 100-byte
 * unused tail. deserialize starts iReadBefore bytes into the array and reads each field in
 * declaration order. It uses ServerTool.bytes2int for 4-byte values and readByte for single bytes.
 */
package com.beldevo.server.newipc;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

class IPC_NET_LOGIN_SUCCESS_REPLY 
{
	//配置信息数据长度
	int ConfigDataLen;
	//PTZ预置点最大值
	int PTZPresetNum;
	//PTZ巡航路数最大值
	int PTZCruiseNum;
	////PTZ巡航路线一的预置点最大值
	int PTZPresetNumForCruise;
	//PTZ预置点名字最大值
	int PresetNameMaxLen;
	//PTZ巡航路线名字最大值
	int CruiseNameMaxLen;
	byte bSupportPTZ;
	byte videoFormat;
	byte sensorInNum;
	byte alarmOutNum;
	byte ucStreamCount;
	// 是否支持抓图
	byte bSupportSnap;	//0快照
	byte noused; // 备用
	byte ucLiveAudioStream;
	byte ucTalkAudioStream;
	byte audioEncodeType;
	byte audioBitWidth;
	byte audioChannel;
	int dwAudioSample; //音频采样频率
    
	//用户拥有权限
	int UserRight;
	//SOFTVER 
	int softwareVer;
	//软件创建日期
	int buildDate;
	//MAC
	byte MAC[] = new byte[6];
	//DeviceName
	byte deviceName[] = new byte[34];
	//Customer ID
	int nCustomerID;
	// 显示设置
	byte defBrightness;//亮度
	byte defContrast;
	byte defHue;
	byte defSaturation;//饱和度
	byte noused1[] = new byte[100];

   	/**
   	 * The size is 6 ints (24) + 12 flag bytes + dwAudioSample (4) + 3 ints (12) + MAC 6 + name 34
   	 * + customer ID 4 + 4 picture bytes + 100 unused = 200.
   	 */
   	public static int GetStructSize()
   	{
   		return 200;
   	}
                             

	public static IPC_NET_LOGIN_SUCCESS_REPLY deserialize(byte[] data, int iReadBefore) throws java.io.IOException 
    {
	      ByteArrayInputStream bais = new ByteArrayInputStream(data);
	      DataInputStream dis = new DataInputStream(bais);
	      ServerTool m_util = new ServerTool();
	      
	      IPC_NET_LOGIN_SUCCESS_REPLY daHead = new IPC_NET_LOGIN_SUCCESS_REPLY();
	      
	      dis.read(data, 0, iReadBefore);
	      
		  // Only the first 4 bytes of this 100-byte buffer are used, and each int read overwrites
		  // them.
		  byte[] testbyte = new byte[100];
	      
	      
		  dis.read(testbyte, 0, 4);
		  daHead.ConfigDataLen  = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.PTZPresetNum = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.PTZCruiseNum = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.PTZPresetNumForCruise = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.PresetNameMaxLen = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.CruiseNameMaxLen  = m_util.bytes2int(testbyte);
		  
          // Twelve single bytes follow the six ints, bringing the offset to 36 past iReadBefore
          // before dwAudioSample is read.
          daHead.bSupportPTZ = dis.readByte();
          daHead.videoFormat =  dis.readByte();
          daHead.sensorInNum = dis.readByte();
          daHead.alarmOutNum = dis.readByte();
          daHead.ucStreamCount = dis.readByte();
          daHead.  bSupportSnap = dis.readByte();	//0快照
          daHead.  noused= dis.readByte(); // 备用
          daHead.ucLiveAudioStream= dis.readByte();
          daHead. ucTalkAudioStream= dis.readByte();
          daHead.audioEncodeType = dis.readByte();
          daHead.audioBitWidth = dis.readByte();
          daHead.audioChannel = dis.readByte();

          dis.read(testbyte, 0, 4);
          daHead.dwAudioSample  = m_util.bytes2int(testbyte);
          
		  dis.read(testbyte, 0, 4);
		  daHead.UserRight = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.softwareVer = m_util.bytes2int(testbyte);
		  dis.read(testbyte, 0, 4);
		  daHead.buildDate = m_util.bytes2int(testbyte);
		  
		  // MAC and device name are copied raw into their fixed arrays; the name stays as 34 bytes
		  // with no text decoding.
		  dis.read(daHead.MAC, 0, 6);
		  dis.read(daHead.deviceName, 0, 34);
		  dis.read(testbyte, 0, 4);
		  daHead.nCustomerID  = m_util.bytes2int(testbyte);
          daHead.defBrightness = dis.readByte();
          daHead.defContrast = dis.readByte();
          daHead.defHue = dis.readByte();
          daHead.defSaturation = dis.readByte();		
		  // The 100 unused bytes are still read, so the stream ends at the 200-byte boundary.
		  dis.read(daHead.noused1, 0, 100);
		  
	      
	      bais.close();
	      dis.close();
	      return daHead;
    }
	
}
