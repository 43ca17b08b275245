/*
 * Callback contract through which NewServerBase reports to its owner: connection status, video,
 * audio and talk frames with their format headers, configuration and test replies, and SD card and
 * upgrade progress. In the class shown, only Server_Response is called, with SRC_CONNECT_BROKEN,
 * from the socket break handler and the timeout check. Callbacks stop once either close method
 * clears the delegate.
 */
package com.beldevo.server;

public interface NewServerBaseInterface
{
    /** 服务器状态回调 */
    public void Server_Response(int statusCode, NewServerBase server);

    /** 显示图像数据 */
    public void Server_VideoData(FrameAtom frame, NewServerBase server);

    /** 通道信息返回 */
    public void Server_VideoHeader(int iChannel, BITMAPINFOHEADER iHeader, NewServerBase server);

    /** 音频数据 */
    public void Server_AudioData(FrameAtom frame);

    /** 音频格式信息 */
    public void Server_AudioHeader(int iChannel, WAVEFORMATEX iFormat);

    /** 语音数据 */
    public void Server_TalkData(FrameAtom frame);

    /** 语音格式信息 */
    public void Server_TalkHeader(WAVEFORMATEX iFormat);

    /** 请求语音返回 */
    public void RequestTalkResult(boolean bResult);

    /** 查询配置参数返回 */
    public void Server_QueryConfigureParams(byte[] pDataBuffer, int iDataLen);

    /** 邮箱检测返回 */
    public void Server_CheckEmailResult(boolean bResult);

    /** 进入配置返回 */
    public void Server_EnterConfigureResult(boolean bResult);

    /** 保存配置返回 */
    public void Server_SaveConfigureResult(boolean bResult);

    /***************************************** 以上是Server相关 ********************************************/

    /** 关闭烧白点进度框 */
    public void Server_CloseBadPixelCheckProgressDialog(int iResult);

    public void ReplyRemoteData(byte[] pDataBuffer, int iDataLen); // 请求与解码板连接的监控

    /**
     * Carries the command type along with the payload, which ReplyRemoteData does not.
     */
    public void ReplyDeviceData(int iCommandType, byte[] pDataBuffer,
            int iDataLen); // 请求与解码板连接的监控

    public void MailTestReplied(byte[] pDataBuffer);

    public void FTPTestReplied(byte[] pDataBuffer);

    public void PopupSDCardFail(); // SD卡弹出失败

    public void PopupSDCardSucc(); // SD卡弹出成功

    public void FormatSDCardFail(); // SD卡格式化失败

    public void FormatSDCardReplyPercent(int iProcess); // SD卡格式化进度

    public void setM_iUpgradePercent(int iProcess); // 固件升级进度


}
