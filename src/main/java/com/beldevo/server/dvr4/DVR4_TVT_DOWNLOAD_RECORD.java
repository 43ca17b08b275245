/*
 * Builds the request bytes for fetching recorded video or a backup file. serialize writes two flag
 * bytes, the channel count, the request index and the download type. It then writes either a play
 * start time padded with zeros or a backup time, followed by 32 per-channel stream types.
 * GetStructSize gives the 172-byte length counted for that layout.
 */
package com.beldevo.server.dvr4;

import com.beldevo.server.ServerTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/***************************************
 * description: 远程备份文件的结构.
 * 
 * function : download the backup files
 **************************************/
public class DVR4_TVT_DOWNLOAD_RECORD {
	
	public byte     	  	bSynchro;          	//开始下载同步操作方式
	public byte 			bWriteLog;				// 是否记录下载相关日志
	public short		    channelNum;        	//通道总数
	public int				indexNo;				//请求编号
	public int				downloadType;			//<DGC A=DVR4_TVT_DOWNLOAD_TYPE>//下载类型
	public DVR4_TVT_LOCAL_TIME    playTime = new DVR4_TVT_LOCAL_TIME();			//下载播放录像时,下载的开始时间
	public DVR4_BACKUPTIME     backupTime = new DVR4_BACKUPTIME(); 			//下载备份文件时的备份时间
	public int				streamType[] = new int[32];				// 码流类型 0-普通，1-子码流

	/**
	 * Four-byte values pass through ServerTool.ntohl before DataOutputStream writes them. The
	 * converted values are stored back into indexNo, downloadType and streamType, so each call
	 * changes those fields.
	 */
	public byte[] serialize() throws IOException{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(baos);
		byte[] testbyte;
		ServerTool m_util = new ServerTool();
		int i = 0;

		dos.write(bSynchro);
	    dos.write(bWriteLog);
	    testbyte=m_util.short2bytes(channelNum);
		dos.write(testbyte);
		indexNo=m_util.ntohl(indexNo);
		dos.writeInt(indexNo);
		downloadType=m_util.ntohl(downloadType);
		dos.writeInt(downloadType);
		
		if(downloadType==DVR4_TVT_DOWNLOAD_TYPE.TVT_DOWNLOAD_PLAY)
		{
		    dos.write(playTime.serialize());
		    // Sixteen zero bytes follow the play time, so this branch fills the same 32-byte time
		    // area that GetStructSize counts.
		    byte[] padding=new byte[16];
		    dos.write(padding);
		}
		else
		{
			dos.write(backupTime.serialize());
		}
		
		for(i=0;i<32;i++)
		{
			streamType[i] = m_util.ntohl(streamType[i]);
			dos.writeInt(streamType[i]);
		}
		return baos.toByteArray();
	}
	/**
	 * 1+1+2+4+4 header bytes, 16+16 for the time area and 32*4 stream types: 172 bytes.
	 */
	public static int GetStructSize(){
		return 1 + 1 + 2 + 4 + 4 + 16 + 16 +
				32*4;
	}
}
