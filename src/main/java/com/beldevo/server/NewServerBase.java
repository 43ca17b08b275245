/*
 * Holds the connection, stream-buffer and device-state plumbing shared by device server clients.
 * ConnectServer creates a SocketEngine that calls back into SocketEngine_Response and
 * SocketEngine_RecDate; received bytes are appended to a 5 MB buffer and handed to ParseData,
 * which is empty here. Two java.util.Timer threads run beside the socket thread: one calls
 * SendHeartMessage every six seconds, and one compares a received-data counter once per reconnect
 * period. A break, whether reported by the socket or detected as a silent period, reaches the
 * owner through m_iDelegate.Server_Response. The request methods here do nothing, except
 * requestIFrame, which returns true; the rest of the class stores device properties and counts
 * entries in PTZ preset and cruise lists that it only reads.
 */
package com.beldevo.server;

import com.beldevo.net.engine.SocketEngine;
import com.beldevo.net.engine.SocketEngineInterface;
import com.beldevo.net.engine.SocketErrorCode;
import com.beldevo.server.newipc.IPC_NCFG_INFO_SUPPORT_FRAME_RATE;
import com.beldevo.ui.configure.dvr3.CruiseAtom;
import com.beldevo.ui.configure.dvr3.PresetAtom;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class NewServerBase implements SocketEngineInterface
{
    /**
     * Charset name for converting between bytes and Strings; ISO-8859-1 maps each byte value 0 to
     * 255 to exactly one char, so device strings round-trip without loss.
     */
    public final String STRINGCODEC = "ISO-8859-1";

    /**
     * Receives status callbacks; CloseConnection and DisConnectServer both set it to null, so no
     * callback reaches the owner after either one runs.
     */
    public NewServerBaseInterface m_iDelegate = null;
    /**
     * Created anew by each ConnectServer call and set to null on close; setServerType dereferences
     * it, so that call needs a live connection.
     */
    public SocketEngine m_iNetHandle = null;

    // Frame相关
    public byte[] m_iFrameBuffer = null;
    /**
     * Bytes from m_iBufferReadIndex up to m_iBufferWriteIndex in m_iFrameBuffer have been received
     * but not yet consumed; SocketEngine_RecDate moves that span to offset 0 when an append would
     * pass the 5 MB end.
     */
    public int m_iBufferWriteIndex = 0;
    public int m_iBufferReadIndex = 0;

    /**
     * A 1 MB scratch array whose fill length is kept in m_iOneFrameLen; this class only allocates
     * it and clears it on close.
     */
    public byte[] m_iOneFrameBuffer = null;
    public int m_iOneFrameLen = 0;

    // 版本检测用
    public static int VERSION_STRUCT_SIZE = 64;
    public boolean m_bVersionChecked = false;

    // 连接相关
    public String m_strUserName = null;
    public String m_strPassword = null;
    public String m_strAddress = null;
    public int m_iCmdPort = 0;
    /**
     * ConnectServer records the data port, but the socket it opens uses only the command port.
     */
    public int m_iDataPort = 0;

    // 主通道状态
    public int m_iLastAudioChannel = 0;

    // 心跳包定时器
    private Timer m_iHeartTimer = null;
    private TimerTask m_iHeartTask = null;

    /**
     * Each Start method replaces these references with a new Timer and task, and each Stop method
     * cancels them and sets them to null.
     */
    private Timer m_iTimeOutTimer = null;
    private TimerTask m_iTimeOutTask = null;
    /**
     * Incremented once for each received chunk in SocketEngine_RecDate and compared by
     * TimerOutCheck; both counters go back to zero after each check that sees data.
     */
    public int m_iTimerOutCount = 0;
    public int m_iLastTimerOutCount = 0;
    /**
     * Reconnect check period in seconds, taken from ConnectServer and multiplied by 1000 for
     * Timer.schedule.
     */
    private int m_iReconnectTime = 0;

    // Other
    public boolean m_b2708Device = false;
    public boolean m_bNeedShowFrameResource = true;
    public int m_iNetVideoInputNum = 0;

    public boolean m_bFuHanDevice = false;
    public boolean m_bNvrDevice = false;
    public boolean m_bSDIDevice = false;
    public boolean m_bMixingDevice = false;
    public boolean m_b2716XDMDevice = false;
    public boolean m_bAlarmDevice = false;
    private int m_iVideoChannelCount = 0;
    private int m_iAudioChannelCount = 0;
    private int m_iAlarmOutputCount = 0;
    private int m_iSensorCount = 0;
    private boolean m_bSupportAudio = false;
    private boolean m_bSupportTalk = false;
    private String m_strDeviceName = "";
    private String m_strDeviceID = "";
    private String m_strDeviceMAC = "";
    private String m_strDeviceSoftwareVersion = "";
    private String m_strDeviceBuildDate = "";
    private String m_strDeviceHardVersion = "";
    private String m_strDeviceMCUVersion = "";
    private String m_strDeviceKernelVersion = "";
    /**
     * Each authority value starts at the largest int or long and keeps it until a setter stores
     * another value.
     */
    private int m_iUserAuthority = Integer.MAX_VALUE;
    private long m_lPlaybackAuthority = Long.MAX_VALUE;
    private long m_lPTZAuthority = Long.MAX_VALUE;
    private long m_lLiveAuthority = Long.MAX_VALUE;
    private boolean m_bSupportPTZ = true;
    private long m_lVideoLossState = 0;
    private long m_lMotionState = 0;
    private long m_lSensorState = 0;
    private long m_lSwitchState = 0;
    private long m_lManualRecState = 0;
    private long m_lSensorRecState = 0;
    private long m_lMotionRecState = 0;
    private long m_lSheduleRecState = 0;
    private long m_lShelterState = 0;
    private long m_lIVSState = 0;
    private long m_lExceptionState = 0;
    public int m_iServerType = 0;

    // 播放状态
    public boolean m_bTalkPlaying = false;
    public boolean m_bAudioing = false;

    // PTZ
    public boolean m_bRequestPTZ = true;
    /**
     * Read by GetCruiseCount and GetPresetCount; this class never adds entries to either list.
     */
    public ArrayList<CruiseAtom> m_PtzCruiseArray = new ArrayList<CruiseAtom>();
    public ArrayList<PresetAtom> m_PtzPointArray = new ArrayList<PresetAtom>();

    // NVS
    public int m_iEncryptType = 0;
    public int m_iEncryptParam = 0;
    public int m_iDeviceType = 0;
    public int m_iProductType = 0;
    public int m_iConfigver = 0;
    public ArrayList<IPC_NCFG_INFO_SUPPORT_FRAME_RATE> m_iIpcFrameRate = null;

    // other
    public int m_iCurrentData = 0;
    public int m_iDVR4StreamID = 0;
    public boolean m_bDVR4ReplyRemoteLive = false;

    /**
     * Allocates the buffers up front: 0x00500000 is 5,242,880 bytes for the stream and 0x00100000
     * is 1,048,576 bytes for one frame. SocketEngine_RecDate writes into m_iFrameBuffer without a
     * null check, so it must exist before data arrives.
     */
    public NewServerBase(NewServerBaseInterface iDelegate)
    {
        m_iDelegate = iDelegate;
        m_iFrameBuffer = new byte[0x00500000]; // 5MB
        m_iOneFrameBuffer = new byte[0x00100000]; // 1MB
        m_iOneFrameLen = 0;
    }

    // 连接视频服务器
    public boolean ConnectServer(String strAddress, int iCMDPort,
                                 int iDataPort, String strUsername, String strPassword, int iReconnectTime)
    {
        m_strUserName = strUsername;
        m_strPassword = strPassword;
        m_iCmdPort = iCMDPort;
        m_iDataPort = iDataPort;
        m_strAddress = strAddress;
        m_iReconnectTime = iReconnectTime;
        // The engine gets this instance as its callback target, so socket events land in
        // SocketEngine_Response and SocketEngine_RecDate; the method returns whatever Connect
        // returns for the address and command port.
        m_iNetHandle = new SocketEngine(this);
        return m_iNetHandle.Connect(strAddress, iCMDPort);
    }

    public String getServerAddress()
    {
        return m_strAddress;
    }


    public void setServerAddress(String strAddress)
    {
        this.m_strAddress = strAddress;
    }


    public void setUserName(String strUsername)
    {
        m_strUserName = strUsername;
    }


    public String getUsername()
    {
        return m_strUserName;
    }


    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(String strPassword)
    {
        m_strPassword = strPassword;
    }


    /** 关闭连接 */
    public void CloseConnection()
    {
        // Timers stop first, so no heartbeat or timeout check runs while the connection is torn
        // down. The delegate is then cleared so later socket events report nothing.
        StopHeartTimer();
        StopTimeOutTimer();
        m_iDelegate = null;
        if (m_iNetHandle != null)
        {
            m_iNetHandle.DisConnect();
            m_iNetHandle = null;
        }
        // The buffers keep their allocation and are only zeroed, so this instance can buffer data
        // again after a new ConnectServer; DisConnectServer drops them instead.
        if (m_iFrameBuffer != null)
        {
            Arrays.fill(m_iFrameBuffer, (byte) 0x00);
        }

        if (m_iOneFrameBuffer != null)
        {
            Arrays.fill(m_iOneFrameBuffer, (byte) 0x00);
        }

        m_iBufferWriteIndex = 0;
        m_iBufferReadIndex = 0;
        m_iOneFrameLen = 0;
        System.gc();
    }

    /**
     * Same teardown as CloseConnection in a different order (socket first, timers last), and the
     * two buffers are set to null rather than zeroed.
     */
    public void DisConnectServer()
    {

        m_iDelegate = null;
        if (m_iNetHandle != null)
        {
            m_iNetHandle.DisConnect();
            m_iNetHandle = null;
        }
        m_iFrameBuffer = null;

        m_iOneFrameBuffer = null;
        m_iBufferWriteIndex = 0;
        m_iBufferReadIndex = 0;
        m_iOneFrameLen = 0;

        StopHeartTimer();
        StopTimeOutTimer();
        System.gc();
        System.out.println("newserverbase disconnectserver");
    }

    public void setChannel(int iChannel, boolean bStopChannel, boolean bMainStream)
    {

    }

    public void RequestLive(int iChannel)
    {
    }

    /**
     * Sends nothing and returns true for any channel.
     */
    public boolean requestIFrame(int iCurrentChannel)
    {
        return true;
    }



    // 请求音频
    public void RequestAuido(int iChannel)
    {
    }

    // 请求语音服务
    public void RequestTalk(boolean bOpen)
    {
    }



    // 发送语音数据
    public void RequestSendTalkData(byte[] iBuffer, int iBufferLen)
    {
    }

    // 请求PTZ控制
    public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed)
    {
    }

    // 请求进入配置
    public void RequestEnterConfigure()
    {
    }

    // 请求离开配置
    public void RequestLeaveConfigure()
    {
    }


    // 请求配置项参数
    public void RequestConfigureItemParams(ArrayList<Integer> iConfgureItemArray, boolean bDefault)
    {
    }

    // 保存参数
    public void RequestSaveConfigureItemParams(byte[] pDataBuffer, int iDataLen)
    {
    }

    /**
     * 属性配置设置
     */
    public void RequestAttributeSet(int cmd, byte[] pDataBuffer, int iDataLen)
    {
    }

    /**
     * 属性配置取消
     */
    public void RequestAttributeSetCancel(int cmd)
    {
    }

    // 邮箱检测
    public void CheckEmail(byte[] pDataBuffer, int iDataLen)
    {
    }

    // PTZ预览
    public void RequestPTZPreview(byte[] pDataBuffer, int iDataLen)
    {
    }

    // 巡航设置
    public void RequestPTZCruise()
    {
    }

    // 网络配置
    public void RequestNetworkItem()
    {
    }


    // 系统用户设置
    public void RequestUsersItem()
    {
    }

    // 搜索文件
    public void RequestSearchData(byte[] data)
    {

    }

    public void SendGetLastStreamError()
    {

    }


    public void RequestRemoteLiveData(int iCommandType, byte[] data)
    { // 请求与解码板直连的监控
    }


    public void OnReplyRemoteLive(int iChannel, int frameIndex, int streamID)
    { // 请求与解码板直连的监控返回

    }


    public void RequestData(int iCommandType, byte[] data)
    { // 请求数据

    }


    @Override
    public void SocketEngine_Response(int code)
    {
        // Only ERROR_CODE_BROKEN is acted on; any other code is ignored here.
        if (code == SocketErrorCode.ERROR_CODE_BROKEN)
        {
            // The delegate is notified before CloseConnection runs, because CloseConnection sets
            // m_iDelegate to null and the report would otherwise be lost.
            if (m_iDelegate != null)
            {
                m_iDelegate.Server_Response(ServerReplyCode.SRC_CONNECT_BROKEN, this);
            }
            // 释放Socket
            CloseConnection();
        }
    }


    @Override
    public void SocketEngine_RecDate(byte[] buffer, int bufferLen)
    {
        // Every chunk counts as activity for TimerOutCheck, including one that is dropped below.
        m_iTimerOutCount++;

        // When the append would pass 5 MB, the unconsumed span is copied out and back to offset 0.
        // Example: read index 4,000,000, write index 5,200,000 and 100,000 new bytes give
        // 5,300,000 > 5,242,880. So 1,200,000 bytes move to the front and the write index becomes
        // 1,200,000 before the append.
        if (m_iBufferWriteIndex + bufferLen > 0x00500000) // 5MB
        {
            int iUnUsedLen = m_iBufferWriteIndex - m_iBufferReadIndex;
            byte[] unUsedBuffer = new byte[iUnUsedLen];
            System.arraycopy(m_iFrameBuffer, m_iBufferReadIndex,
                    unUsedBuffer, 0, iUnUsedLen);
            m_iBufferReadIndex = 0;
            m_iBufferWriteIndex = 0;

            System.arraycopy(unUsedBuffer, 0, m_iFrameBuffer, 0, iUnUsedLen);
            m_iBufferWriteIndex += iUnUsedLen;
        }

        // If the chunk still does not fit after compaction, the unconsumed bytes plus the new
        // chunk exceed the buffer. The chunk is then dropped with only a console message, and the
        // same happens when bufferLen is larger than the array passed in.
        if (bufferLen > buffer.length || m_iBufferWriteIndex + bufferLen > m_iFrameBuffer.length)
        {
            System.out.println("-------SocketEngine_RecDate wrong wrong wrong----------");
            return;
        }

        System.arraycopy(buffer, 0, m_iFrameBuffer, m_iBufferWriteIndex, bufferLen);
        m_iBufferWriteIndex += bufferLen;

        // The stream covers only the unconsumed span. Nothing here advances m_iBufferReadIndex, so
        // unless ParseData moves it, the same bytes are offered again together with the next
        // chunk.
        ByteArrayInputStream bais =
                new ByteArrayInputStream(m_iFrameBuffer, m_iBufferReadIndex, (m_iBufferWriteIndex - m_iBufferReadIndex));
        DataInputStream dis = new DataInputStream(bais);
        ParseData(dis);
    }

    /**
     * Does nothing here; the stream it receives starts at m_iBufferReadIndex and ends at
     * m_iBufferWriteIndex.
     */
    public void ParseData(DataInputStream dis)
    {


    }




    // 心跳包定时器
    public void StartHeartTimer()
    {
        // Each call creates a new Timer thread; SendHeartMessage first runs 1000 ms after the
        // start, then every 6000 ms on that thread, not on the caller's thread.
        m_iHeartTimer = new Timer("Heart Timer");
        m_iHeartTask = new TimerTask()
        {
            @Override
            public void run()
            {
                SendHeartMessage();
            }
        };
        m_iHeartTimer.schedule(m_iHeartTask, 1000, 6000);
    }

    public void StopHeartTimer()
    {
        // Cancels the task, then the timer, and clears both; when nothing was started, both checks
        // fail and the call does nothing, which lets the close methods call it unconditionally.
        if (m_iHeartTask != null)
        {
            m_iHeartTask.cancel();
            m_iHeartTask = null;
        }

        if (m_iHeartTimer != null)
        {
            m_iHeartTimer.cancel();
            m_iHeartTimer = null;
        }
    }

    /**
     * Empty here, so the heartbeat timer fires without sending anything.
     */
    public void SendHeartMessage()
    {
    }

    // 断线重连定时器
    public void StartTimeOutTimer()
    { // 每隔重连时间检查一次是否收到数据
        // Both counters are zeroed so the first check judges only data received after this start.
        m_iLastTimerOutCount = 0;
        m_iTimerOutCount = 0;
        m_iTimeOutTimer = new Timer("TimeOut Timer");
        m_iTimeOutTask = new TimerTask()
        {
            @Override
            public void run()
            {
                TimerOutCheck();
            }
        };
        // The first check and each later one come m_iReconnectTime seconds apart; for example, 10
        // gives 10,000 ms. A value of 0 or less makes Timer.schedule throw
        // IllegalArgumentException, because the period must be positive.
        m_iTimeOutTimer.schedule(m_iTimeOutTask, m_iReconnectTime * 1000,
                m_iReconnectTime * 1000);
    }

    public void StopTimeOutTimer()
    {
        if (m_iTimeOutTask != null)
        {
            m_iTimeOutTask.cancel();
            m_iTimeOutTask = null;
        }
        if (m_iTimeOutTimer != null)
        {
            m_iTimeOutTimer.cancel();
            m_iTimeOutTimer = null;
        }
    }

    /**
     * Runs on the timeout timer thread; this class only ever sets m_iLastTimerOutCount to 0, and
     * with it at 0 the test means no chunk arrived during the period.
     */
    void TimerOutCheck()
    {
        if (m_iTimerOutCount <= m_iLastTimerOutCount)
        { // 检查周期内没有接收到数据
            // 网络断开通知
            StopTimeOutTimer();
            // The timer stops itself and reports the break once; it neither closes the socket nor
            // restarts itself.
            if (m_iDelegate != null)
            {
                m_iDelegate.Server_Response(ServerReplyCode.SRC_CONNECT_BROKEN, this);
            }
        } else
        {
            // Data did arrive, so the counters restart and the next period is judged only on its
            // own traffic.
            m_iLastTimerOutCount = 0;
            m_iTimerOutCount = 0;
        }
    }





    /**
     * Plain accessors for capability counts and identity strings; nothing here validates them or
     * derives other values from them.
     */
    public void setVideoChannelCount(int iVideoChannelCount)
    {
        this.m_iVideoChannelCount = iVideoChannelCount;
    }

    public int getVideoChannelCount()
    {
        return m_iVideoChannelCount;
    }

    public void setAudioChannelCount(int iAudioChannelCount)
    {
        this.m_iAudioChannelCount = iAudioChannelCount;
    }

    public int getAudioChannelCount()
    {
        return m_iAudioChannelCount;
    }

    public void setAlarmOutputCount(int iAlarmOutputCount)
    {
        this.m_iAlarmOutputCount = iAlarmOutputCount;
    }

    public int getAlarmOutPutCount()
    {
        return m_iAlarmOutputCount;
    }

    public void setSensorCount(int iSensorCount)
    {
        this.m_iSensorCount = iSensorCount;
    }

    public int getSensorCount()
    {
        return m_iSensorCount;
    }

    public void setSupportAudio(boolean bSupportAudio)
    {
        this.m_bSupportAudio = bSupportAudio;
    }

    public boolean isSupportAudio()
    {
        return m_bSupportAudio;
    }

    public void setSupportTalk(boolean bSupportTalk)
    {
        this.m_bSupportTalk = bSupportTalk;
    }

    public boolean getSupportTalk()
    {
        return m_bSupportTalk;
    }

    /**
     * Returns the same field as getSupportTalk.
     */
    public boolean isSupportTalk()
    {
        return m_bSupportTalk;
    }

    public void setUserAuthority(int iUserAuthority)
    {
        this.m_iUserAuthority = iUserAuthority;
    }

    public int getUserAuthority()
    {
        return m_iUserAuthority;
    }

    public void setPlaybackAuthority(long lPlaybackAuthority)
    {
        this.m_lPlaybackAuthority = lPlaybackAuthority;
    }

    public long getPlaybackAuthority()
    {
        return m_lPlaybackAuthority;
    }

    public void setPTZAuthority(long lPTZAuthority)
    {
        this.m_lPTZAuthority = lPTZAuthority;
    }

    public long getPTZAuthority()
    {
        return m_lPTZAuthority;
    }

    public void setPTZEnable(boolean bSupportPTZ)
    {
        this.m_bSupportPTZ = bSupportPTZ;
    }

    public boolean getPTZEnable()
    {
        return m_bSupportPTZ;
    }

    public void setLiveAuthority(long lLiveAuthority)
    {
        this.m_lLiveAuthority = lLiveAuthority;
    }

    public long getLiveAuthority()
    {
        return m_lLiveAuthority;
    }


    public void setDeviceName(String strDeviceName)
    {
        this.m_strDeviceName = strDeviceName;
    }

    public String getDeviceName()
    {
        return m_strDeviceName;
    }

    public void setDeviceID(String strDeviceID)
    {
        this.m_strDeviceID = strDeviceID;
    }

    public String getDeviceID()
    {
        return m_strDeviceID;
    }


    public void setDeviceMAC(String strDeviceMAC)
    {
        this.m_strDeviceMAC = strDeviceMAC;
    }

    public String getDeviceMAC()
    {
        return m_strDeviceMAC;
    }

    public void setDeviceSoftwareVersion(String strDeviceSoftwareVersion)
    {
        this.m_strDeviceSoftwareVersion = strDeviceSoftwareVersion;
    }


    public String getDeviceSoftwareVersion()
    {
        return m_strDeviceSoftwareVersion;
    }

    public void setDeviceBuildDate(String strDeviceBuildDate)
    {
        this.m_strDeviceBuildDate = strDeviceBuildDate;
    }

    public String getDeviceBuildDate()
    {
        return m_strDeviceBuildDate;
    }

    public void setDeviceHardVersion(String strDeviceHardVersion)
    {
        this.m_strDeviceHardVersion = strDeviceHardVersion;
    }

    public String getDeviceHardVersion()
    {
        return m_strDeviceHardVersion;
    }

    public void setDeviceMCUVersion(String strDeviceMCUVersion)
    {
        this.m_strDeviceMCUVersion = strDeviceMCUVersion;
    }

    public String getDeviceMCUVersion()
    {
        return m_strDeviceMCUVersion;
    }

    public void setDeviceKernelVersion(String strDeviceKernelVersion)
    {
        this.m_strDeviceKernelVersion = strDeviceKernelVersion;
    }

    public String getDeviceKernelVersion()
    {
        return m_strDeviceKernelVersion;
    }

    /**
     * The state values are stored and returned unchanged; this class never reads or decodes them.
     */
    public void setVideoLossState(long lVideoLossState)
    {
        this.m_lVideoLossState = lVideoLossState;
    }

    public long getVideoLossState()
    {
        return m_lVideoLossState;
    }

    public void setMotionState(long lMotionState)
    {
        this.m_lMotionState = lMotionState;
    }

    public long getMotionState()
    {
        return m_lMotionState;
    }

    public void setSensorState(long lSensorState)
    {
        this.m_lSensorState = lSensorState;
    }

    public long getSensorState()
    {
        return m_lSensorState;
    }

    public void setSwitchState(long lSwitchState)
    {
        this.m_lSwitchState = lSwitchState;
    }

    public long getSwitchState()
    {
        return m_lSwitchState;
    }

    public void setManualRecState(long lManualRecState)
    {
        this.m_lManualRecState = lManualRecState;
    }

    public long getManualRecState()
    {
        return m_lManualRecState;
    }

    public void setSensorRecState(long lSensorRecState)
    {
        this.m_lSensorRecState = lSensorRecState;
    }

    public long getSensorRecState()
    {
        return m_lSensorRecState;
    }

    public void setMotionRecState(long lMotionRecState)
    {
        this.m_lMotionRecState = lMotionRecState;
    }

    public long getMotionRecState()
    {
        return m_lMotionRecState;
    }

    public void setSheduleRecState(long lSheduleRecState)
    {
        this.m_lSheduleRecState = lSheduleRecState;
    }

    public long getSheduleRecState()
    {
        return m_lSheduleRecState;
    }

    public void setShelterState(long lShelter)
    {
        this.m_lShelterState = lShelter;
    }

    public long getShelterState()
    {
        return m_lShelterState;
    }

    public void setiVSState(long lIVS)
    {
        this.m_lIVSState = lIVS;
    }

    public long getiVSState()
    {
        return m_lIVSState;
    }

    public void setExceptionState(long lException)
    {
        this.m_lExceptionState = lException;
    }

    public long getExceptionState()
    {
        return m_lExceptionState;
    }

    public boolean isNvrDevice()
    {
        return m_bNvrDevice;
    }

    public void setNvrDevice(boolean bNvrDevice)
    {
        this.m_bNvrDevice = bNvrDevice;
    }

    public boolean isSDIDevice()
    {
        return m_bSDIDevice;
    }

    public void setSDIDevice(boolean bSDIDevice)
    {
        this.m_bSDIDevice = bSDIDevice;
    }

    public void setMixingDevice(boolean bMixDevice)
    {
        this.m_bMixingDevice = bMixDevice;
    }

    public boolean getMixingDevice()
    {
        return m_bMixingDevice;
    }

    public void set2716XDMDevice(boolean bXDMDevice)
    {
        this.m_b2716XDMDevice = bXDMDevice;
    }

    public boolean get2716XDMDevice()
    {
        return m_b2716XDMDevice;
    }

    public void setAlarmDevice(boolean bAlarmDevice)
    {
        this.m_bAlarmDevice = bAlarmDevice;
    }

    public boolean getAlarmDevice()
    {
        return m_bAlarmDevice;
    }

    /**
     * 立即同步时间
     */
    public void RequestNTPImmediately()
    {

    }

    // 烧白点
    public void RequestBadPixelCheck()
    {

    }

    /**
     * Any type other than ServerType_DVR3 also calls CreateUrgentData on the socket engine, so
     * ConnectServer must have run, and no close method since, or m_iNetHandle is null.
     */
    public void setServerType(int iServerType)
    {
        m_iServerType = iServerType;
        if (iServerType != ServerType.ServerType_DVR3)
        {
            m_iNetHandle.CreateUrgentData();
        }
    }

    public int getServerType()
    {
        return m_iServerType;
    }

    public void SetProductType(int iProductType)
    {
        m_iProductType = iProductType;
    }

    public int GetProductType()
    {
        return m_iProductType;
    }

    public void SetNeedRequestPtz(boolean bNeedRequest)
    {
        m_bRequestPTZ = bNeedRequest;
    }

    public boolean GetNeedRequestPtz()
    {
        return m_bRequestPTZ;
    }

    /**
     * 根据通道号获取预置点个数
     *
     * @return 预置点个数
     */
    public int GetPresetCount(int iChannel)
    {
        // Counts presets whose m_iPresetInChannel equals iChannel; for example, presets in
        // channels 0, 0 and 2 give 2 for channel 0 and 0 for channel 1. Every list entry must be
        // non-null here.
        int iReturn = 0;
        for (int i = 0; i < this.m_PtzPointArray.size(); i++)
        {
            PresetAtom pAtom = m_PtzPointArray.get(i);
            if (pAtom.m_iPresetInChannel == iChannel)
            {
                iReturn++;
            }
        }
        return iReturn;
    }

    /**
     * 根据通道号获取巡航个数
     *
     * @return 巡航个数
     */
    public int GetCruiseCount(int iChannel)
    {
        int iRetrun = 0;
        // Counts cruises whose m_iCruiseInChannel equals iChannel, treating a null list as empty
        // and skipping null entries.
        if (m_PtzCruiseArray != null)
        {
            int iCount = m_PtzCruiseArray.size();
            for (int i = 0; i < iCount; i++)
            {
                CruiseAtom pCruiseAtom = m_PtzCruiseArray.get(i);
                if (pCruiseAtom != null && pCruiseAtom.m_iCruiseInChannel == iChannel)
                {
                    iRetrun++;
                }
            }
            return iRetrun;
        }
        return iRetrun;
    }
}
