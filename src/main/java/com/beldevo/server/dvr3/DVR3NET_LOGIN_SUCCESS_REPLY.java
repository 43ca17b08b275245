/*
 * Parses the device's reply to a successful login, a 348-byte block of rights masks, capability
 * counts, flags, function bits, addressing and version strings. deserialize skips an offset and
 * reads each field in wire order. It then resets the stream to where it started, so it only peeks
 * at the data. Multi-byte numbers are converted with ServerTool helpers, single bytes come from
 * readByte, and text fields are copied raw into fixed arrays.
 */
package com.beldevo.server.dvr3;

import com.beldevo.server.ServerTool;

import java.io.DataInputStream;
import java.io.IOException;

class DVR3NET_LOGIN_SUCCESS_REPLY
{
	int UserRight;//当前用户权限
	long authLiveCH;//实时监视访问权限
	long authRecordCH;//录像访问权限
	long authPlaybackCH;//回放访问权限
	long authBackupCH;//备份访问权限
	long authPTZCtrlCH;//云台控制权限
	long authRemoteViewCH;//客户端远程监视
	byte localVideoInputNum;//本地视频输入通道数
	byte audioInputNum;//音频输入通道数
	byte sensorInputNum;//传感器数量
	byte relayOutputNum;//告警输出数量
	int displayResolutionMask;//所支持分辨率的掩码，每一个bit对应一个，取值为1/0
	byte videoOuputNum;//视频输出个数，若为0，则表示遗留的AV口
	byte netVideoOutputNum;//网络传输视频路数
	byte netVideoInputNum;//网络传传输视频路数
	byte presetNumOneCH;//每路通道预制点数量
	byte IVSNum;//智能分析中指定报警区间的个数，例如有多少个移动检测，输入线等所有区间的总和
	byte cruiseNumOneCH;//巡航线数量
	byte presetNumOneCruise;//每条巡航线的预制点数量
	byte trackNumOneCH;//每路轨迹数量
	byte userNum;//用户数量
	byte netClientNum;//最高在线客户端
	byte netFirstStreamNum;//流数量
	byte deviceType;//设备类型，主要是为了区分不同平台
	byte doblueStream;//是否支持双码流
	byte audioStream;//是否支持声音串流
	byte talkAudio;//是否只支持二路语音对讲
	byte bPasswordCheck;//是否支持密码复杂性检查  
	byte defBrightness;//默认 亮度
	byte defContrast;//默认 对比度
	byte defSaturation;//默认 饱和度
	byte defHue;//默认 色彩
	short videoInputNum;//视频输入通道数（IPC接入个数＋本地）
	short deviceID;//设备ID，用于COM232 RS485 红外
	int videoFormat;//NTSC or PAL (0:NTSC 1:PAL)
	int[] function = new int[8];//参照枚举EFunctionID 0表示无效，1表示有效
	int deviceIP;//网络字节序 //设备IP （便于进行局域网判断）
	byte[] deviceMAC = new byte[8];//设备物理地址
	int buildDate;//设备软件Build Data
	int buildTime;//设备软件 Build Time
	byte[] deviceName = new byte[36];//设备名称
	byte[]  firmwareVersion = new byte[36];//设备应用层版本号
	byte[]  kernelVersion = new byte[64];//设备版本（包含内核的一些信息）
	byte[]  hardwareVersion = new byte[36];//设备硬件版本
	byte[]  MCUVersion = new byte[36];//设备MCU版本
	
	public static int GetStructSize(){
		// 348 = 4 + 6 longs × 8 + 4 bytes + 4 + 20 bytes + 2 shorts × 2 + 4 + 8 ints × 4 + 4 + 8 +
		// 4 + 4 + 36 + 36 + 64 + 36 + 36.
		return 348;
	}
	
	/**
	 * 字节数据流转换成相关DVR 参数
	 * @param dis
	 * @param iReadBefore
	 * @throws IOException
	 */
	public static DVR3NET_LOGIN_SUCCESS_REPLY deserialize(DataInputStream dis,int iReadBefore) throws IOException {
		
		
		ServerTool m_util=new ServerTool();
	 	DVR3NET_LOGIN_SUCCESS_REPLY daHead=new DVR3NET_LOGIN_SUCCESS_REPLY();
	    byte[] testbyte;
	    
	    // Marks before skipping, so reset rewinds past the iReadBefore prefix as well.
	    dis.mark(dis.available());
        dis.skip(iReadBefore);
	    
	    
	    // One 64-byte scratch buffer is reused for every numeric read, and each read fills it from
	    // index 0.
	    testbyte=new byte[64];
	    
	    dis.read(testbyte, 0, 4);
	    daHead.UserRight=m_util.bytes2int(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authLiveCH=m_util.byte2long(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authRecordCH=m_util.byte2long(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authPlaybackCH=m_util.byte2long(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authBackupCH=m_util.byte2long(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authPTZCtrlCH=m_util.byte2long(testbyte);
	    
	    dis.read(testbyte, 0, 8);
	    daHead.authRemoteViewCH=m_util.byte2long(testbyte);
	    
	    // readByte yields signed values, so a wire byte of 200 is stored here as -56. The same
	    // holds for every single-byte field below.
	    daHead.localVideoInputNum=dis.readByte();
	    daHead.audioInputNum=dis.readByte();
	    daHead.sensorInputNum=dis.readByte();
	    daHead.relayOutputNum=dis.readByte();
	    
	    dis.read(testbyte, 0, 4);
	    daHead.displayResolutionMask=m_util.bytes2int(testbyte);
	    
	    daHead.videoOuputNum=dis.readByte();
	    daHead.netVideoOutputNum=dis.readByte();
	    daHead.netVideoInputNum=dis.readByte();
	    // IVSNum is read fourth in this group, ahead of presetNumOneCH, unlike the field
	    // declarations. The read sequence fixes the wire layout, so keep it.
	    daHead.IVSNum=dis.readByte();
	    daHead.presetNumOneCH=dis.readByte();
	    daHead.cruiseNumOneCH=dis.readByte();
	    daHead.presetNumOneCruise=dis.readByte();
	    daHead.trackNumOneCH=dis.readByte();
	    daHead.userNum=dis.readByte();
	    daHead.netClientNum=dis.readByte();
	    daHead.netFirstStreamNum=dis.readByte();
	    daHead.deviceType=dis.readByte();
	    daHead.doblueStream=dis.readByte();
	    daHead.audioStream=dis.readByte();
	    daHead.talkAudio=dis.readByte();
	    daHead.bPasswordCheck=dis.readByte();
	    daHead.defBrightness=dis.readByte();
	    daHead.defContrast=dis.readByte();
	    daHead.defSaturation=dis.readByte();
	    daHead.defHue=dis.readByte();
	    
	    // The two shorts follow the twenty single bytes and start at offset 80 within the struct.
	    dis.read(testbyte, 0, 2);
	    daHead.videoInputNum=m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 2);
	    daHead.deviceID=m_util.bytes2short(testbyte);
	    
	    dis.read(testbyte, 0, 4);
	    daHead.videoFormat=m_util.bytes2int(testbyte);
	    
    	// Eight ints at offsets 88 to 119 fill function in index order.
    	for(int i=0;i<8;i++){
    		dis.read(testbyte, 0, 4);	    	    
    	    daHead.function[i]=m_util.bytes2int(testbyte);
    	    
    	}
    	
    	dis.read(testbyte, 0, 4);
    	daHead.deviceIP=m_util.bytes2int(testbyte);
    	
    	// The MAC is copied raw into its 8-byte array with no conversion.
    	dis.read(daHead.deviceMAC, 0, 8);
    	
    	dis.read(testbyte, 0, 4);
	    daHead.buildDate=m_util.bytes2int(testbyte);
	    
    	dis.read(testbyte, 0, 4);
	    daHead.buildTime=m_util.bytes2int(testbyte);
	    
    	// The five text fields, 208 bytes together, are copied as raw bytes. No character decoding
    	// or terminator handling happens here.
    	dis.read(daHead.deviceName, 0, 36);
    	dis.read(daHead.firmwareVersion, 0, 36);
    	dis.read(daHead.kernelVersion, 0, 64);
    	dis.read(daHead.hardwareVersion, 0, 36);
    	dis.read(daHead.MCUVersion, 0, 36);
   
		// Rewinds to the mark, so consuming the record is left to the caller, for example by
		// skipping iReadBefore + GetStructSize() bytes.
		dis.reset();
		return daHead;
	}
	
	
}
