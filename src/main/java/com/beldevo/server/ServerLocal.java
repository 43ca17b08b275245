/*
 * Finds devices on the local network over UDP multicast. ConnectDevice joins a group, and a timer
 * then sends a search every ten seconds while a thread reads replies. Each reply becomes a
 * ServerItem, added to m_DeviceInfo and passed to the registered callback only if it is new. The
 * timer thread, reader thread and caller all share the socket and list, and stopSearchDevice tears
 * them down.
 */
package com.beldevo.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ServerLocal {
	public static final int   MULTICAST_VER = 0x00010001;
	public static final int   MULTICAST_CMD_SEARCH = 1;
	private InetAddress m_BroadcastAddr = null;
	private volatile boolean m_bBroadcastStarted = false;
    private byte[] m_BroadcastBuffer  = new byte[1024];
    private MulticastSocket    m_MulticastSocket = null;
    private Timer m_PlayTimer;
    private TimerTask m_PlayTimerTask;
	private ArrayList<ServerItem> m_DeviceInfo = new ArrayList<ServerItem>();
	public static String TAG = "ServerLocal";
	/**
	 * Packs four chars into an int with ch0 in the low byte and ch3 in the high byte, each char
	 * first cut to a byte. For the letters used below, 'M' lands in bits 0 to 7 and 'D' in bits 24
	 * to 31.
	 */
	static int mmioFOURCC1( char ch0, char ch1, char ch2, char ch3)
	{
		return ( (byte)(ch0))    |
		( (byte)(ch1) << 8)  |
		( (byte)(ch2) << 16) |
		( (byte)(ch3) << 24);
	}
	public static final int   FLAG_MULTIHEAD = mmioFOURCC1('M','H','E','D');
	private static String LocalAddress = "234.55.55.55";
	private static int  LocalPort = 23456;
	/**
	 * Must run before SerachDevice, which sends through the address and socket set here. On an
	 * IOException the trace is printed and neither the timer nor the reader thread starts.
	 */
	public void ConnectDevice()
	{
		try {
			m_BroadcastAddr = InetAddress.getByName(LocalAddress);
			m_MulticastSocket = new MulticastSocket(LocalPort);
			m_MulticastSocket.joinGroup(m_BroadcastAddr);
			m_MulticastSocket.setTimeToLive(255);
			System.out.println(m_BroadcastAddr.isMulticastAddress());
			m_MulticastSocket.setBroadcast(true);
			startReceiveThread();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	private Thread thread;
	public Runnable doBackgroundThreadProcessing = new Runnable() {
        public void run() { backgroundThreadProcessing(); }
    }; 
	/**
	 * The first search goes out at once and repeats every 10,000 ms. The reader is created only
	 * while thread is null, which stopSearchDevice restores so that a later call starts a fresh
	 * one.
	 */
	public void startReceiveThread(){
		m_PlayTimer = new Timer();
		m_PlayTimerTask = new TimerTask() {
			public void run() {
				SerachDevice();
			}
		};
		
		m_PlayTimer.schedule(m_PlayTimerTask, 0, 10 * 1000);
		
		if(thread == null)
		{
			thread  =  new Thread(null, doBackgroundThreadProcessing, "find LAN device SocketThread");
			thread.start();
		}
	}
	
    public void backgroundThreadProcessing() 
    {
    	// The flag is volatile so that stopSearchDevice on another thread ends the loop; closing
    	// the socket there makes a blocked receive throw, and the loop then sees the flag cleared.
    	m_bBroadcastStarted = true;
    	while(m_bBroadcastStarted) 
    	{
    		 DatagramPacket  pakcet = new DatagramPacket(m_BroadcastBuffer, m_BroadcastBuffer.length); 
    		  try {
    			    if (m_MulticastSocket==null)
    			    {
    			    	System.out.println("--------------222222222222");
    			    	continue;
    			    }
    			    m_MulticastSocket.receive(pakcet);
    			    // The same 1024-byte buffer is reused for every packet, and deserialize reads
    			    // from offset 0 regardless of how many bytes arrived.
    			    MultiCastInfo   multicast_info = MultiCastInfo.deserialize(pakcet.getData(), 0);
    			    if (multicast_info.ipaddr==0)
    			    {
    			    	System.out.println("--------------11111111111111");
    			    	continue;
    			    }
    			    ServerItem    deviceinfo = new ServerItem();
    			    // The name is decoded as UTF-8, cut at the first NUL and trimmed. The address
    			    // becomes a dotted IP, a colon and the HTTP port, and user and password stay
    			    // empty.
    			    deviceinfo.SetServer(new String(multicast_info.DevName,"UTF-8").split("\0", -1)[0].trim(),
    			    		             IntToBinaryString(multicast_info.ipaddr) + ":" + multicast_info.nHttpPort,
    			    		             "", 
    			    		             "");
    			    addDevice(deviceinfo);
    			    System.out.println("=====================================");
    		  		} catch (IOException e)
    		  		{
    			          System.out.println("backgroundThreadProcessing " + e.toString());	    	      
    			          e.printStackTrace();
    		  		}
    		  		try{
    		  			Thread.sleep(10);
    		  		} catch(InterruptedException e){
    		  			e.printStackTrace();
    		  		}
    		  }
    }
    /**
     * An entry counts as a duplicate only when both name and address match. The list is rebuilt
     * here because stopSearchDevice sets it to null.
     */
    void addDevice(ServerItem deviceinfo)
    {
        if(m_DeviceInfo == null)
            m_DeviceInfo = new ArrayList<ServerItem>();
        
        boolean bUpdateFlag = false;
        for(int i= 0; i<m_DeviceInfo.size(); i++)
        {
        	ServerItem DeviceInfo = m_DeviceInfo.get(i);
            if(deviceinfo!=null)
            {
            	if(DeviceInfo.m_strServerName.equals(deviceinfo.m_strServerName) && DeviceInfo.m_strServerAddress.equals(deviceinfo.m_strServerAddress))
            	{
            		bUpdateFlag = true;
            		break;
            	}
            }
        }
        if(!bUpdateFlag) {
        	m_DeviceInfo.add(deviceinfo);
        	  System.out.println("----------add a device info----------");
        if (m_DeviceInterface!=null)
        	m_DeviceInterface.UpdateDeviceInfo(deviceinfo);
       }
    }
    /**
     * Matches on address alone and never notifies the callback.
     */
    public void deleteDevice(ServerItem deleteItem) {
    	
        if(m_DeviceInfo != null)
        {
            for(int i = 0; i<m_DeviceInfo.size(); i++) 
            {
                ServerItem ServerItem =  m_DeviceInfo.get(i);
                if(ServerItem.m_strServerAddress.equals(deleteItem.m_strServerAddress))
                {
                	m_DeviceInfo.remove(i);
                }
            }
        }
    }
    public void stopSearchDevice() 
    {
    	m_bBroadcastStarted  = false;
    	thread = null;
    	if (m_PlayTimer!=null)
    	  m_PlayTimer.cancel();
    	if (m_PlayTimerTask!=null)
    	   m_PlayTimerTask.cancel();
    	if(m_MulticastSocket != null)
    	{
    		 m_MulticastSocket.close();
    		 m_MulticastSocket = null;
    	}
    	if(m_DeviceInfo != null)
    	{
    		 m_DeviceInfo.clear();
    		 m_DeviceInfo = null;
    	}
   }
    /**
     * setData swaps in the serialized command and resets the length to that array's size, so
     * cmdBuff only seeds the constructor. Any exception, including a null socket after a failed
     * ConnectDevice, becomes a printed message.
     */
    public void SerachDevice() 
    {
       	MultiCastInfo  cmd = new MultiCastInfo();
    	cmd.head = FLAG_MULTIHEAD;
    	cmd.cmd = MULTICAST_CMD_SEARCH;
    	cmd.ver = MULTICAST_VER;
    	byte[] cmdBuff = new byte[MultiCastInfo.GetStructSize()];
    	try { 
    	DatagramPacket dataPacket = new DatagramPacket(cmdBuff, cmdBuff.length, m_BroadcastAddr, 23456);
    	dataPacket.setData(cmd.serialize());
		m_MulticastSocket.send(dataPacket);
    	}catch(Exception e) { 
    	System.out.println("send byte failed");
    	}
    }
    public String IntToBinaryString(int v) {
   	    StringBuffer sb = new StringBuffer("");
        sb.append(String.valueOf((v & 0xFF)));
        sb.append(".");
        sb.append(String.valueOf((v & 0xFFFF) >>> 8));
        sb.append(".");
   	    sb.append(String.valueOf((v & 0xFFFFFF) >>> 16));
        sb.append(".");
        sb.append(String.valueOf(v >>> 24));
        return sb.toString();
    }
	private UpdateDeviceInterface m_DeviceInterface;
	public void setUpdateDevice(UpdateDeviceInterface calInterface){
		m_DeviceInterface	= calInterface;
	}
	/**
	 * UpdateDeviceInfo runs on the receive thread, once for each device not already listed.
	 */
	public interface UpdateDeviceInterface{
		public void UpdateDeviceInfo(ServerItem iServerItem);
	}
}
