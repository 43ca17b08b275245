package com.beldevo.ui.configure.dvr3;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.CMSMenuBar;
import com.beldevo.skin.DropView;
import com.beldevo.skin.UICheckBox;
import com.beldevo.ui.VideoViewInterface;
import com.beldevo.ui.configure.BaseConfigure;

public class AlarmConfigure extends BaseConfigure implements VideoViewInterface{
    private TextView m_iTitleView;
    private AbsoluteLayout m_iBaseViewLayout;
    private AbsoluteLayout m_pTriggerView;

    private int m_iScheduleLength;
    private byte[] m_pScheduleData;

    private TO_PTZ[] m_lAlarmToPTZ ;//use for to ptz  <sensor/videoloss/motion>

    private int[] m_lAlarmToBuzz;

    private int[] m_lAlarmToEmail;

    private long[] m_lAlarmToBigview ;

    private long[] m_lAlarmToOutput ;

    private long[] m_lAlarmToRecord ;

    private int m_lTriggerDiskSize;

    UICheckBox m_pTiggerBuzz;

    UICheckBox m_pTiggerEmail;

    DropView m_pTiggerFullscreen;

    UICheckBox[] m_pTiggerAlarmOut;

    UICheckBox[] m_pTiggerRecord;

    DropView[] m_pTiggerTypeCombo;

    DropView[] m_pTiggerNoCombo;

    DropView m_pScheduleChannelCombo;
    private CMSMenuBar m_iBottomTabBar;

    UICheckBox m_pAlarmOtherTiggerBuzz;
    UICheckBox m_pAlarmOtherTiggerEmail;
    DropView m_pAlarmOtherTiggerDiskCombo;
    int m_iTriggerChannel;




private void SaveTrigger()
    {
        // a trigger channel of sensor count + 2401 applies the settings to every sensor
        final int l_count = (m_iTriggerChannel == (m_iParent.m_iSensorCount+2401)) ? m_iParent.m_iSensorCount : 1;
        int l_index = 0, l_ix = 0, i = 0;
        long l_mask1;
        for (i = 0; i < l_count; i++) {
            l_index = (m_iTriggerChannel == (m_iParent.m_iSensorCount+2401)) ? i
                    : m_iTriggerChannel;

            m_lAlarmToBuzz[l_index] = (m_pTiggerBuzz
                    .GetCheckState()) ? 1 : 0;

            m_lAlarmToEmail[l_index] = (m_pTiggerEmail
                    .GetCheckState()) ? 1 : 0;

            // bigview
            m_lAlarmToBigview[l_index] = (m_pTiggerFullscreen
                    .GetIntValue() == 0) ? 0
                    : (1 << (m_pTiggerFullscreen.GetIntValue() - 1));

            // alarmtooutput
            for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iAlarmCount; l_mask1 <<= 1, l_ix++) {
                if (m_pTiggerAlarmOut[l_ix].GetCheckState()) {
                    m_lAlarmToOutput[l_index] |= l_mask1;
                } else {
                     m_lAlarmToOutput[l_index] &= ~l_mask1;
                }
            }

            // alarmtorecord
            if((Integer) m_iBottomTabBar.getTab().getTag() != 1004){
                for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iVideoCount; l_mask1 <<= 1, l_ix++) {
                    if (m_pTiggerRecord[l_ix].GetCheckState()) {
                        m_lAlarmToRecord[l_index] |= l_mask1;
                    } else {
                        m_lAlarmToRecord[l_index] &= ~l_mask1;
                    }
                }
            }


            // alarmtoptz
            if (!m_iParent.m_iParent.IsNVRDevice() ) {
                for (l_ix = 0; l_ix < m_iParent.m_iVideoCount; l_ix++) {

                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnablePreset = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 1 ? 1 : 0);
                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnableCruise = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 2 ? 1 : 0);
                    m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].cIsEnableTrack = (byte) (m_pTiggerTypeCombo[l_ix]
                            .GetIntValue() == 3 ? 1 : 0);
                    switch (m_pTiggerTypeCombo[l_ix].GetIntValue()) {
                        case 1:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToPreset = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                        case 2:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToCruise = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                        case 3:
                            m_lAlarmToPTZ[(m_iParent.m_iVideoCount * l_index) + l_ix].ucToTrack = (byte) m_pTiggerNoCombo[l_ix]
                                    .GetIntValue();
                            break;
                    }
                }
            }
        }
        CancelTrigger();
    }

private void SaveSchelude(final int  iTag){
    int iCount=0;
    NCFG_ITEM_HEAD schedule = new NCFG_ITEM_HEAD() ;
    switch(iTag) {
        case 1001:
            iCount = m_iParent.m_iVideoCount;
            schedule.itemID = 1286;
            break;
        case 1003:
            iCount = m_iParent.m_iSensorCount;
            schedule.itemID = 1284;
            break;
        case 1007:
            iCount = m_iParent.m_iAlarmCount;
            schedule.itemID = 1285;
            break;
    }
    int iSendLen = 0;
    NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
    blockhead.biSize = NCFG_BLOCK_HEAD.GetSize();
    blockhead.ItemNum=1;
    blockhead.netcfgver = 3;

    iSendLen += NCFG_BLOCK_HEAD.GetSize();

    schedule.num = (short) iCount;
    schedule.subLen = (short) WEEK_SCHEDULE.GetSize(); // sizeof(WEEK_SCHEDULE)
    schedule.len = schedule.num * schedule.subLen;
    iSendLen += (NCFG_ITEM_HEAD.GetSize() + schedule.len);

    //update time schedule at current selected tab
    SaveCurrentScheduleToChannel(m_pScheduleChannelCombo.GetIntValue());

    byte [] pCommandBuffer = null;

    pCommandBuffer = new byte[iSendLen];
    int offset = 0;
    offset = CombinedData.combinedNcfgBlockHead(blockhead,pCommandBuffer,offset);
    offset = CombinedData.combinedNcfgItemHead(schedule,pCommandBuffer,offset);
    ServerTool.le_byteArray2byteArray(m_pScheduleData, pCommandBuffer,offset);
    offset += m_iScheduleLength;

    if (m_iParent != null) {
        m_iParent.RequestSaveConfigureItemParams(pCommandBuffer,iSendLen);
        pCommandBuffer = null;
    }

}

    private void CancelTrigger()
    {
        if (m_pTriggerView != null)
        {
            m_pTriggerView.removeAllViews();
            removeView(m_pTriggerView);
            m_pTriggerView = null;
        }
        if (m_iBaseViewLayout != null)
        {
            m_iBaseViewLayout.setVisibility(View.VISIBLE);
        }
        ShowBaseLayout();
    }


private void SaveOtherAlarmTrigger()
    {
        int l_ix = 0;
        long l_mask1;
        m_lAlarmToBuzz[m_iTriggerChannel] = (m_pAlarmOtherTiggerBuzz
                .GetCheckState()) ? 1 : 0;
        if(m_iTriggerChannel == 0 || m_iTriggerChannel == 3){
            m_lAlarmToEmail[m_iTriggerChannel] = (m_pAlarmOtherTiggerEmail
                    .GetCheckState()) ? 1 : 0;
        }
        // alarmtooutput
        for (l_mask1 = 1, l_ix = 0; l_ix < m_iParent.m_iAlarmCount; l_mask1 <<= 1, l_ix++) {
            if (m_pTiggerAlarmOut[l_ix].GetCheckState()) {
                m_lAlarmToOutput[m_iTriggerChannel] |= l_mask1;
            } else {
                m_lAlarmToOutput[m_iTriggerChannel] &= ~l_mask1;
            }
        }

        if(m_iTriggerChannel == 0){
            m_lTriggerDiskSize = (m_pAlarmOtherTiggerDiskCombo.GetIntValue());
        }

        System.out.println("m_lTriggerDiskSize:::" + m_lTriggerDiskSize);

        CancelOtherAlarmTrigger();
    }


    private void CancelOtherAlarmTrigger()
    {
        if (m_pTriggerView != null)
        {
            m_pTriggerView.removeAllViews();
            removeView(m_pTriggerView);
            m_pTriggerView = null;
        }
        if (m_iBaseViewLayout != null)
        {
            m_iBaseViewLayout.setVisibility(View.VISIBLE);
        }
        ShowBaseLayout();
        m_iTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
        Log.e("AlarmConfigure", "Base_QueryConfigureParams,the buffer length is " + iDataLen);
        if (pDataBuffer == null || iDataLen <= 0 || iDataLen > pDataBuffer.length
                || iDataLen < NCFG_BLOCK_HEAD.GetSize()) {
            return;
        }
        int iPosition = 0,i;
        NCFG_ITEM_HEAD pItemHead;
        NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer,iPosition);
        if (pBlockHead.ItemNum > 0) {
            iPosition += NCFG_BLOCK_HEAD.GetSize();
            long lHeadLen = (long) iPosition + (long) pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize();
            if (lHeadLen > iDataLen) {
                return;
            }
            byte[] pRealData = new byte[iDataLen - iPosition
                    - pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
            int iRemain = pRealData.length;
            ServerTool.le_byteArray2Array(pDataBuffer, pRealData, iPosition
                    + pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize());
            for (i = 0; i < pBlockHead.ItemNum; i++) {
                pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer,iPosition);
                if (pItemHead.len < 0 || pItemHead.len > iRemain) {
                    break;
                }
                OnConfigureCommand(pItemHead.itemID, pRealData, pItemHead.len,
                        pItemHead.num);
                ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
                iRemain -= pItemHead.len;
                iPosition += NCFG_ITEM_HEAD.GetSize();
            }
        }

    }
}
