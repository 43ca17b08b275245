/*
 * Drives a control connection to a PC-based DVR and opens one extra data connection for each live
 * video channel. Incoming bytes enter ParseData, which skips a version block once, sends the
 * command ID and the login, then splits the stream into packets by header length and hands each
 * complete one to ParseCmdPacket. ParseCmdPacket fills in login details, state lights and talk
 * status, then notifies the delegate. Outgoing commands are built by EncodeSendPacket, or directly
 * for PTZ, and go out through m_iNetHandle. Channel requests create or tear down Server_PCDVR_Data
 * links held in m_pDataLinkList, and those links call back through the data interface methods at
 * the end, which pass frames and headers on to the delegate.
 */
package com.beldevo.server.pcdvr;

import android.util.Log;

import com.beldevo.network.GlobalUnit;
import com.beldevo.server.BITMAPINFOHEADER;
import com.beldevo.server.FrameAtom;
import com.beldevo.server.NewServerBase;
import com.beldevo.server.NewServerBaseInterface;
import com.beldevo.server.ServerReplyCode;
import com.beldevo.server.ServerTool;
import com.beldevo.server.ServerType;
import com.beldevo.server.WAVEFORMATEX;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/*****************************************************
 * PCDVR服务器对象
 ****************************************************/
public class Server_PCDVR extends NewServerBase implements
        Server_PCDVR_Data_Interface {

    /**
     * Size in bytes of a serialized packet header; each incoming packet is this header followed by
     * header.len payload bytes.
     */
    int PACKHEADSIZE = NewCard_PackDataHeader.GetStructSize();
    /**
     * Holds one data link per requested channel, each matched by its m_iLastVideoChannel;
     * requestLive checks this list so that repeated calls there do not open a second link for the
     * same channel.
     */
    private ArrayList<Server_PCDVR_Data> m_pDataLinkList = new ArrayList<Server_PCDVR_Data>();
    /**
     * Set false when a channel is opened from an idle state or when RequestLive(0) clears
     * everything, and true after any later request.
     */
    boolean m_bFirstTiem = false;
    /**
     * Last value passed to requestLive or RequestLive; zero means nothing is live yet. RequestLive
     * reads it as a bit mask of channels.
     */
    int m_iLastVideoChannel = 0;

    public Server_PCDVR(NewServerBaseInterface delegate) {
        super(delegate);
    }

    /** 解析接收到的数据 **/
    @Override
    public void ParseData(DataInputStream dis) {
        int iDataLen = 0;
        NewCard_PackDataHeader iHeader = null;
        while (true) {
            try {
                // available() counts the bytes still buffered, so every check below works on the
                // unread remainder.
                iDataLen = dis.available();
                // The first VERSION_STRUCT_SIZE bytes of the stream are a version block that is
                // discarded unread; login starts only once that block has fully arrived, and
                // continue re-reads the remaining count.
                if ((false == m_bVersionChecked)
                        && (iDataLen >= VERSION_STRUCT_SIZE)) {
                    dis.skip(VERSION_STRUCT_SIZE);
                    m_bVersionChecked = true;
                    m_iBufferReadIndex += VERSION_STRUCT_SIZE;
                    // 登陆服务器
                    LoginToServer();
                    continue;
                }
                // Fewer bytes than one header means the packet is still incomplete, so they are
                // left for the next call.
                if (iDataLen < PACKHEADSIZE) {
                    break;
                }
                iHeader = NewCard_PackDataHeader.deserialize(dis, 0);
                // A negative length or a payload that has not fully arrived stops parsing; for
                // example, with a 12-byte header, 20 available bytes and len 10, 20-12=8 is less
                // than 10, so it waits for more data.
                if (iHeader.len < 0
                        || iDataLen - PACKHEADSIZE < iHeader.len) {
                    break;
                }
                // ParseCmdPacket is passed offset 0, the same offset used for the header just
                // read, and reads that header again itself.
                ParseCmdPacket(dis, 0);
                // 拼包 结束
                m_iBufferReadIndex += PACKHEADSIZE + iHeader.len;
                dis.skip(PACKHEADSIZE + iHeader.len);
            } catch (IOException e) {
                Log.v(e.getStackTrace()[0].getMethodName(),
                        e.toString());
                break;
            }
        }

    }

    /** 解析登录回复 **/
    void ParseLoginReplyStruct(DataInputStream dis, int iReadBefore) {
        // parse login header
        NewCard_LoginInfor iLoginReply = null;
        try {
            // The reply body starts after the header and one extra byte, which the caller has
            // already added into iReadBefore.
            iLoginReply = NewCard_LoginInfor.deserialize(dis, iReadBefore);
        } catch (IOException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        }
        // parse to member variables
        setServerType(ServerType.ServerType_PCDVR);
        // Channel counts and audio support come from the login reply; both the audio channel count
        // and audio support are taken from alarmOutNum, and talk is reported as unsupported.
        setVideoChannelCount(iLoginReply.videoInputNum);
        setAudioChannelCount(iLoginReply.alarmOutNum);
        setSupportAudio(iLoginReply.alarmOutNum > 0);
        setSupportTalk(false);
        setDeviceName("PCDVR");
        setDeviceID(String.valueOf(0));
        // Builds six hyphen-separated hexadecimal groups from the first six DeviceMAC bytes,
        // choosing each leading zero by the byte's unsigned value.
        String strMac = String.format("%s%X-%s%X-%s%X-%s%X-%s%X-%s%X",
                (((int) iLoginReply.DeviceMAC[0] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[0],
                (((int) iLoginReply.DeviceMAC[1] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[1],
                (((int) iLoginReply.DeviceMAC[2] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[2],
                (((int) iLoginReply.DeviceMAC[3] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[3],
                (((int) iLoginReply.DeviceMAC[4] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[4],
                (((int) iLoginReply.DeviceMAC[5] & 0xFF) >= 10 ? ""
                        : "0"), iLoginReply.DeviceMAC[5]);
        setDeviceMAC(strMac);
        setDeviceSoftwareVersion(String.valueOf(iLoginReply.softwareVer));
        setDeviceBuildDate(String.valueOf(iLoginReply.buildDate));
    }

    /**
     * 报文处理函数
     * 
     * @param dis
     *            DataInputStream
     * @param iReadBefore
     *            int
     */
    void ParseCmdPacket(DataInputStream dis, int iReadBefore) {
        NewCard_PackDataHeader iHeader = null;
        try {
            // Reads the header at the offset given by iReadBefore; cmd selects the handler, and
            // each body offset below adds PACKHEADSIZE plus one separator byte.
            iHeader = NewCard_PackDataHeader.deserialize(dis,
                    iReadBefore);
            switch (iHeader.cmd) {
                // Login reply: the device properties are filled in before the delegate hears of
                // success, so they are already set when its callback runs.
                case 48: // PCDVR 登陆
                    System.out.println("Login succeed");
                    ParseLoginReplyStruct(dis, PACKHEADSIZE + iReadBefore
                            + 1);
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_SUCCEED, this);
                    }
                    break;
                case 58:
                    System.out.println("login failed");
                    // Login failure: the body after the header and the separator byte holds a
                    // 4-byte error code, which is stored in GlobalUnit before the delegate is told
                    // and the connection is closed.
                    dis.mark(dis.available());
                    dis.skip(PACKHEADSIZE + iReadBefore + 1);
                    ServerTool m_util = new ServerTool();
                    byte[] testbyte = new byte[4];
                    dis.read(testbyte, 0, 4);
                    GlobalUnit.iErrorCode = m_util.bytes2int(testbyte);
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LOGIN_FAILED, this);
                    }
                    // 关闭
                    CloseConnection();
                    break;
                // The state commands here share one layout: a CARDSTATE body whose iState goes to
                // the matching state setter, followed by the same SRC_LIGHT_STATE notification.
                case 5064: {
                    // 视频丢失
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setVideoLossState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                case 5065: {
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setSwitchState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                case 5069: {
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setSheduleRecState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                case 5070: {
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setManualRecState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                case 5079: {
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setMotionState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                case 5080: {
                    CARDSTATE iState = CARDSTATE.deserialize(dis,
                            PACKHEADSIZE + iReadBefore + 1);
                    setSensorState(iState.iState);
                    // notify listener
                    if (m_iDelegate != null) {
                        m_iDelegate.Server_Response(ServerReplyCode.SRC_LIGHT_STATE, this);
                    }
                    break;
                }
                // Talk request replies set m_bTalkPlaying and report the outcome; any cmd not
                // listed matches no case, and ParseData still skips past its bytes.
                case 720897:
                    System.out.println("--------request talk success-------");
                    m_bTalkPlaying = true;
                    if (m_iDelegate != null) {
                        m_iDelegate.RequestTalkResult(true);
                    }
                    break;
                case 720898:
                    System.out.println("--------request talk fail-------");
                    m_bTalkPlaying = false;
                    if (m_iDelegate != null) {
                        m_iDelegate.RequestTalkResult(false);
                    }
                    break;
            }
        } catch (IOException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        }
    }

    /**
     * 发送数据
     * 
     * @param iHeader
     *            NewCard_PackDataHeader
     * @param iBuffer
     *            byte[]
     * @param iBufferLen
     *            int
     */
    void EncodeSendPacket(NewCard_PackDataHeader iHeader, byte[] iBuffer,
                          int iBufferLen) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The length is raised by one to cover the zero separator byte written after the
            // header; this changes the caller's header object, so reusing a header without
            // resetting len would send a wrong length.
            iHeader.len++;
            dos.write(iHeader.serialize());
            dos.write(0);
            // Only the first iBufferLen bytes of the payload are written; for example,
            // SendCommandID passes 4, and its header then carries 5.
            dos.write(iBuffer, 0, iBufferLen);
            // With no network handle the packet is built and then dropped without an error.
            if (m_iNetHandle != null) {
                m_iNetHandle.SendData(baos.toByteArray(), baos.size());
            }
            baos.close();
            dos.close();
        } catch (IOException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        }
    }

    /** 发送命令信息 **/
    void SendCommandID() {
        NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
        iHeader.cmd = 0;
        iHeader.len = 4;

        ServerTool iTool = new ServerTool();
        // Command 0 carries the fixed identifier 10086 as four bytes after ServerTool's byte-order
        // conversion.
        int iCommandID = iTool.ntohl(10086);
        byte[] int2byte = iTool.int2bytes(iCommandID);
        EncodeSendPacket(iHeader, int2byte, iHeader.len);
    }

    /** 登录服务器 **/
    void LoginToServer() {
        // The command ID packet is sent before the login packet, and login runs only after
        // ParseData has skipped the version block.
        SendCommandID();
        NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
        NewCard_UserInfor iUserInfo = new NewCard_UserInfor();
        iHeader.cmd = 48;
        iHeader.len = NewCard_UserInfor.GetStructSize();

        iUserInfo.connectType = 3;
        try {
            // Name and password are encoded as ISO-8859-1, one byte per character, so
            // String.length() equals the byte count; longer values are cut to the field size.
            System.arraycopy(m_strUserName.getBytes("ISO-8859-1"), 0,
                    iUserInfo.username, 0, Math.min(m_strUserName.length(), iUserInfo.username.length));
            System.arraycopy(m_strPassword.getBytes("ISO-8859-1"), 0,
                    iUserInfo.userpassword, 0, Math.min(m_strPassword.length(), iUserInfo.userpassword.length));
            EncodeSendPacket(iHeader, iUserInfo.serialize(), iHeader.len);
        } catch (UnsupportedEncodingException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        } catch (IOException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        }
    }

    /**
     * 与服务器断开
     */
    @Override
    public void DisConnectServer() {
        // Walks the list backwards so that removing index i never shifts entries that have not
        // been visited yet.
        for (int i = m_pDataLinkList.size() - 1; i >= 0; i--) {
            Server_PCDVR_Data iDataLink = m_pDataLinkList.get(i);
            iDataLink.DisConnectServer();
            m_pDataLinkList.remove(i);
        }
        // Nulling the handle afterwards makes later sends do nothing, since each send here first
        // checks it for null.
        if (m_iNetHandle != null) {
            m_iNetHandle.DisConnect();
            m_iNetHandle = null;
        }
    }

    void AddDataLinkToList(final int iChannel) {
        System.out.println("add channel:" + String.valueOf(iChannel));
        final Server_PCDVR_Data iDataLink = new Server_PCDVR_Data(this,
                iChannel);
        // Connecting and requesting live video run on a new thread, so the caller is not held up
        // by network setup; the link joins the list at once, before it has connected.
        Thread thread = new Thread() {
            @Override
            public void run() {
                iDataLink.ConnectServer(m_strAddress, m_iDataPort,
                        0, "", "", 0);
                iDataLink.RequestLive();
            }
        };
        thread.start();
        m_pDataLinkList.add(iDataLink);
    }

    void RemoveDataLinkToList(int iChannel) {
        // Removes only the first link whose channel matches; the disconnect runs on its own thread
        // while the entry leaves the list immediately.
        for (int i = 0; i < m_pDataLinkList.size(); i++) {
            final Server_PCDVR_Data iDataLink = m_pDataLinkList.get(i);
            if (iDataLink.m_iLastVideoChannel == iChannel) {
                System.out.println("remove channel:" + String.valueOf(iChannel));
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        iDataLink.DisConnectServer();
                    }
                };
                thread.start();
                m_pDataLinkList.remove(i);
                break;
            }
        }
    }

    @Override
    public void setChannel(int iChannel, boolean bStopChannel,
            boolean bIsMainCodeStream) {
        // Starting a channel goes through requestLive, and stopping one removes that channel's
        // link.
        if (!bStopChannel) {
            requestLive(iChannel);
        } else {
            RemoveDataLinkToList(iChannel);
        }
    }

    public void requestLive(int iChannel) {
        // Returns early if a link for this channel already exists.
        for (Server_PCDVR_Data iDataLink : m_pDataLinkList) {
            if (iDataLink.m_iLastVideoChannel == iChannel) {
                return;
            }
        }
        // Both branches add a link and differ only in m_bFirstTiem, which ends up false when
        // nothing was live before.
        if (m_iLastVideoChannel == 0) {
            AddDataLinkToList(iChannel);
            m_bFirstTiem = false;
        } else {
            AddDataLinkToList(iChannel);
            m_bFirstTiem = true;
        }
        m_iLastVideoChannel = iChannel;
    }

    /** 播放视频 **/
    @Override
    public void RequestLive(int iChannel) {
        // Here iChannel is a bit mask in which bit i stands for channel index i, and it is
        // compared against the previous mask in m_iLastVideoChannel.
        int iMask = 0X1;
        // A mask of zero stops every channel whose bit was set in the previous mask.
        if (iChannel == 0) {
            for (int i = 0; i < getVideoChannelCount(); i++) {
                int iTestDiff = (iMask << i) & m_iLastVideoChannel;
                if (iTestDiff != 0) {
                    RemoveDataLinkToList(i);
                }
            }
            m_bFirstTiem = false;
        } else {
            if (m_iLastVideoChannel == 0) {
                for (int i = 0; i < getVideoChannelCount(); i++) {
                    int iTestDiff = (iMask << i) & iChannel;
                    if (iTestDiff != 0) {
                        AddDataLinkToList(i);
                    }
                }
            } else {
                // Only changed bits act; for example, previous mask 0b0101 and new mask 0b0110 add
                // channel 1 and remove channel 0, and leave channel 2 running.
                for (int i = 0; i < getVideoChannelCount(); i++) {
                    int iTestLastLiveChannel = (iMask << i)
                            & m_iLastVideoChannel;
                    int iTestCurrentChannel = (iMask << i) & iChannel;
                    if ((iTestLastLiveChannel == 0)
                            && (iTestCurrentChannel != 0)) {
                        AddDataLinkToList(i);
                    }
                    if ((iTestLastLiveChannel != 0)
                            && (iTestCurrentChannel == 0)) {
                        RemoveDataLinkToList(i);
                    }
                }
            }
            m_bFirstTiem = true;
        }
        // Storing the mask makes the next call compare against it.
        m_iLastVideoChannel = iChannel;
    }

    @Override
    public boolean requestIFrame(int iCurrentChannel) {
        // 需要根据通道请求I帧
        for (int i = 0; i < m_pDataLinkList.size(); i++) {
            Server_PCDVR_Data iDataLink = m_pDataLinkList.get(i);
            if (iCurrentChannel == iDataLink.m_iLastVideoChannel) {
                iDataLink.RequestIFrame(iCurrentChannel);
            }
        }
        return true;
    }

    /** 请求音频 **/
    @Override
    public void RequestAuido(int iChannel) {
        // iChannel is one-based while link channels are zero-based; for example, iChannel 3 turns
        // on audio for the link on channel 2 and stores 3, and a later call with 0 turns audio off
        // on that same link.
        m_bAudioing = (iChannel != 0);
        for (int i = 0; i < m_pDataLinkList.size(); i++) {
            Server_PCDVR_Data iDataLink = m_pDataLinkList.get(i);
            if (iChannel == 0) {
                if (iDataLink.m_iLastVideoChannel == m_iLastAudioChannel - 1) {
                    iDataLink.RequestAudio(false);
                }
            } else {
                if (iDataLink.m_iLastVideoChannel == iChannel - 1) {
                    m_iLastAudioChannel = iChannel;
                    iDataLink.RequestAudio(true);
                }
            }
        }
    }

    @Override
    public void RequestPtz(int iChannel, int iCommand, int iPointIndex, int iSpeed) {
        // Maps the caller's PTZ codes to the device's: 16 becomes 128, 22 becomes 512 and 23
        // becomes 0, while other codes above 4 drop by 4 before 7 and 8 are swapped; for example,
        // 11 becomes 7 and then 8, and 5 becomes 1.
        if (iCommand == 16) {
            iCommand = 128;
        } else if (iCommand == 22) {
            iCommand = 512;
        } else if (iCommand == 23) {
            iCommand = 0;
        } else {
            if (iCommand > 4) {
                iCommand -= 4;
            }
            // 命令 7 与 8 互换
            if (iCommand == 7) {
                iCommand = 8;
            } else if (iCommand == 8) {
                iCommand = 7;
            }
        }
        NewCard_PackDataHeader iHeader = new NewCard_PackDataHeader();
        iHeader.cmd = 5071;
        // The length counts the PTZ struct plus the single channel byte written after the header;
        // the packet is built here rather than in EncodeSendPacket, which would write a zero in
        // that position.
        iHeader.len = NewCard_PTZCMD.GetStructSize() + 1;
        iHeader.reserve = iChannel;
        NewCard_PTZCMD iPtz = new NewCard_PTZCMD();
        ServerTool iTool = new ServerTool();
        // Each PTZ field takes only the first two bytes of the byte-order-converted int.
        byte[] int2byte = iTool
                .int2bytes(iTool.ntohl(iChannel));
        System.arraycopy(int2byte, 0, iPtz.channel_id, 0, 2);
        int2byte = iTool.int2bytes(iTool.ntohl(iCommand));
        System.arraycopy(int2byte, 0, iPtz.cmd, 0, 2);
        int2byte = iTool.int2bytes(iTool.ntohl(iPointIndex));
        System.arraycopy(int2byte, 0, iPtz.reserve, 0, 2);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(iHeader.serialize());
            // The byte after the header carries the low 8 bits of the channel in place of a zero
            // separator.
            dos.write((byte) iChannel);
            dos.write(iPtz.serialize(), 0, NewCard_PTZCMD
                    .GetStructSize());
            if (m_iNetHandle != null) {
                m_iNetHandle.SendData(baos.toByteArray(), baos.size());
            }
            baos.close();
            dos.close();
        } catch (IOException e) {
            Log.v(e.getStackTrace()[0].getMethodName(),
                    e.toString());
        }
    }

    @Override
    public void Server_PCDVR_Data_AudioData(FrameAtom frame) {
        // Audio frames from data links are passed on only while RequestAuido has audio switched
        // on; otherwise they are dropped.
        if (m_iDelegate != null && m_bAudioing == true) {
            m_iDelegate.Server_AudioData(frame);
        }
    }

    @Override
    public void Server_PCDVR_Data_AudioHeader(int channel, WAVEFORMATEX header) {
        // Audio headers pass the same m_bAudioing check as audio frames.
        if (m_iDelegate != null && m_bAudioing == true) {
            m_iDelegate.Server_AudioHeader(channel, header);
        }
    }

    /** 视频数据传输 返回数据帧的结构体 **/
    @Override
    public void Server_PCDVR_Data_VideoData(FrameAtom frame) {
        // Video frames are always passed on when a delegate is set, with this server given as the
        // source.
        if (m_iDelegate != null) {
            m_iDelegate.Server_VideoData(frame, this);
        }
    }

    /** 转发视频头 **/
    @Override
    public void Server_PCDVR_Data_VideoHeader(int channel, BITMAPINFOHEADER header) {
        // Video headers keep the channel number supplied by the data link.
        if (m_iDelegate != null) {
            m_iDelegate.Server_VideoHeader(channel, header, this);
        }
    }
}
