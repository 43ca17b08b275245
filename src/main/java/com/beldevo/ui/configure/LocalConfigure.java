/*
 * Local settings page with storage clip size, reserved size and audio alarm. SetupLayout, run by
 * the base SetupBaseLayout, puts a scrollable form under the base top band and fills it from
 * GlobalUnit statics. DefaultResponse resets the controls. SaveResponse checks the reserved size
 * against StorageCheck's reported size in MB, writes a Properties file through StoragePath, and
 * shows a tip. On a successful write it notifies GlobalMessageHandler. Whether the write succeeds
 * or fails, it copies the values back into GlobalUnit.
 */
package com.beldevo.ui.configure;

import android.content.Context;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.message.GlobalMessageHandler;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.BaseSpinnerItem;
import com.beldevo.skin.EditTextFilter;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UIComboBox;
import com.beldevo.storage.StorageCheck;
import com.beldevo.storage.StoragePath;
import com.beldevo.ui.ViewPositionDefine;

import java.util.ArrayList;
import java.util.Properties;

public class LocalConfigure  extends BaseConfigure
{
	private UIComboBox m_iClipSizeCombo   = null;		//ClipSize
	private UICheckBox  m_iAudioAlarmCheckBox  = null; //AudioAlarm

	private EditText m_iReserveEdit = null;
	
	public LocalConfigure(Context context)
	{
		super(context);
	}
	
	@Override
	public void SetupLayout() 
	{
		// Read from this layout's params, which must be set before the base class calls this hook.
		int iViewWidth = getLayoutParams().width;
		final int iViewHeight = getLayoutParams().height;
		
		// The X scale is also used for vertical gaps and item heights, so rows scale with width.
		final int iVDistance = ViewPositionDefine.ComputeXScale(10);
		final int iHDistance = ViewPositionDefine.ComputeXScale(20);
		final int iItemHeight = ViewPositionDefine.ComputeXScale(35);
		final int iOPControlWidth = ViewPositionDefine.ComputeXScale(200);
		
		int iTopPosition = iVDistance;
		int iButtonHeight = DEFAULT_BTN_HEIGHT;		//底部按钮高度
		
		//滚动容器
		ScrollView m_iScrollView = AddScrollViewToLayout(getContext(),this,iViewWidth,iViewHeight-DEFAULT_BTN_HEIGHT,0,DEFAULT_BTN_HEIGHT,1);
		// The scroll view starts below the top band, at y=DEFAULT_BTN_HEIGHT, and is shorter by
		// the same amount. Its own params then supply the size for the inner layout.
		iViewWidth = m_iScrollView.getLayoutParams().width;
		int iViewHeight1 = m_iScrollView.getLayoutParams().height;
		BaseAbsoluteLayout iLayout = AddOneABSLayout(getContext(),m_iScrollView, iViewWidth, iViewHeight1, 0, 0);
		
		TextView iTextView = AddTextViewToLayOut(getContext(),iLayout,getContext().getString(R.string.Configure_Local_Storage),iViewWidth-iHDistance*2,iItemHeight,iHDistance,iTopPosition,1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		iTextView.getPaint().setFakeBoldText(true);
		
		// Each row moves down by the item height plus the gap. At a scale of 1 that is 35+10=45
		// per row.
		iTopPosition += iItemHeight + iVDistance;
		
		// Labels are indented by two margins. The controls are right-aligned at
		// width-iHDistance-iOPControlWidth.
		AddTextViewToLayOut(getContext(),iLayout,getContext().getString(R.string.Configure_Local_ClipSize),iViewWidth-iHDistance*4,iItemHeight,iHDistance*2,iTopPosition,1);
		
		// Item values are sizes in MB. SetSelectedRowByValue later matches GlobalUnit.m_iClipSize
		// against them.
		ArrayList<BaseSpinnerItem> iFlipArray = new ArrayList<BaseSpinnerItem>();
		iFlipArray.add(new BaseSpinnerItem("2MB", 2));
		iFlipArray.add(new BaseSpinnerItem("4MB", 4));
		iFlipArray.add(new BaseSpinnerItem("6MB", 6));
		iFlipArray.add(new BaseSpinnerItem("8MB", 8));
		iFlipArray.add(new BaseSpinnerItem("10MB",10));
		iFlipArray.add(new BaseSpinnerItem("12MB", 12));
		
		m_iClipSizeCombo = AddComboToLayout(getContext(), iLayout, iFlipArray, iOPControlWidth, iItemHeight, iViewWidth-iHDistance-iOPControlWidth, iTopPosition, 1);

		iTopPosition += iItemHeight + iVDistance;
		
		AddTextViewToLayOut(getContext(),iLayout, getContext().getString(R.string.Configure_Local_ReserveSize), iViewWidth-iHDistance*4, iItemHeight, iHDistance*2, iTopPosition, 1);
		
		// Numeric-only input, starting at "1". This is replaced by the GlobalUnit value at the end
		// of layout.
		m_iReserveEdit = AddEditTextToLayOut(getContext(), iLayout, "1", iOPControlWidth, iItemHeight, iViewWidth-iHDistance-iOPControlWidth, iTopPosition, 1, InputType.TYPE_CLASS_NUMBER);
		InputFilter[] portFilter = new InputFilter[1];  
        portFilter[0] = new EditTextFilter(12);  
        // Replaces any existing filters with the single EditTextFilter.
        m_iReserveEdit.setFilters(portFilter);
        
		
		iTopPosition += iItemHeight + iVDistance;
		
		iTextView= AddTextViewToLayOut(getContext(),iLayout, getContext().getString(R.string.Configure_Local_Alarm), iViewWidth-iHDistance*2, iItemHeight, iHDistance, iTopPosition, 1);
		iTextView.setTextSize(GlobalUnit.m_SubTitleSize);
		iTextView.getPaint().setFakeBoldText(true);
		
		iTopPosition += iItemHeight + iVDistance;
		
		AddTextViewToLayOut(getContext(),iLayout, getContext().getString(R.string.Configure_Local_AudioAlarm), iViewWidth-iHDistance*4, iItemHeight, iHDistance*2, iTopPosition, 1);
		
		m_iAudioAlarmCheckBox = AddCheckBoxToLayout(getContext(),iLayout, "",false, iOPControlWidth, iItemHeight, iViewWidth-iHDistance-iOPControlWidth, iTopPosition, 1);
		
		iTopPosition += iItemHeight + iVDistance;
		
		
		// Fills the controls from the GlobalUnit statics only after all of them exist. This runs
		// each time the layout is built.
		m_iClipSizeCombo.SetSelectedRowByValue(GlobalUnit.m_iClipSize);
		m_iReserveEdit.setText(String.valueOf(GlobalUnit.m_iReserveredSize));
		m_iAudioAlarmCheckBox.SetCheckState(GlobalUnit.m_bAudioAlarm);
	}

	@Override
	public void DefaultResponse()
	{
		// Row 0 is 2MB. The reserved size goes back to 1, and audio alarm is turned on.
		m_iClipSizeCombo.SetSelectedRow(0);
		m_iReserveEdit.setText(String.valueOf(1));
		m_iAudioAlarmCheckBox.SetCheckState(true);
	}
	
	@Override
	public void SaveResponse()
	{
		// An empty field is set to "1" first, so the Long parse below gets digits and the saved
		// value matches what is shown.
		if(m_iReserveEdit.getText().toString().length()<=0)
		{
			m_iReserveEdit.setText("1");
		}
		
		// Both values are in MB. For example, a reserved 5000 against a reported 4096 shows the
		// message box and returns. In that case nothing is written and GlobalUnit is unchanged.
		long iReservedSize = Long.valueOf(m_iReserveEdit.getText().toString());
		long iAvailableSize = StorageCheck.GetFormatSizeInMB(StorageCheck.getTotalMemorySize());
		
		if(iReservedSize > iAvailableSize)
		{
			ShowMessageBox(getContext(),
					     getContext().getString(R.string.Configure_Local_Invalid_Disk_Size)+": "+iAvailableSize+" "+"MB");
			
			return;
		}
		
		// The keys are ClipSize, ReservedSize and AudiAlarm. Only their spelling here is visible,
		// so any reader of the file must use the same keys.
		Properties iProp = new Properties();
		//ClipSize
		iProp.put("ClipSize",m_iClipSizeCombo.GetValue().toString());
		//Reserved
		iProp.put("ReservedSize",m_iReserveEdit.getText().toString());
		// Parsing and writing back normalizes the shown text, so "007" becomes "7". The
		// ReservedSize property above already holds the raw "007".
		int iReserveSize = Integer.valueOf(m_iReserveEdit.getText().toString());
		m_iReserveEdit.setText(String.valueOf(iReserveSize));
		//AudiAlarm
		iProp.put("AudiAlarm",String.valueOf(m_iAudioAlarmCheckBox.GetCheckState()));

		// Only the size check returns early. Both outcomes fall through to the GlobalUnit update
		// below.
		if(StoragePath.WriteConfigureFile(iProp))
		{
			ShowTipMessage(getContext().getString(R.string.Configure_Save_Succeed));

			/*************************************************************
			 * 通知全局消息处理器
			 *************************************************************/
			Looper looper = Looper.myLooper();  
            // Bound to the current thread's looper. Since this runs from the Save click, that is
            // the UI thread.
            GlobalMessageHandler m_MessageHandler = new GlobalMessageHandler(looper);
			m_MessageHandler.sendEmptyMessage(1);
		}
		else
		{
			ShowTipMessage(getContext().getString(R.string.Configure_Save_Failed));
		}
		
		//设置到全局
		GlobalUnit.m_iClipSize = (int)m_iClipSizeCombo.GetValue();
		GlobalUnit.m_iReserveredSize = Integer.valueOf(m_iReserveEdit.getText().toString());
		GlobalUnit.m_bAudioAlarm = m_iAudioAlarmCheckBox.GetCheckState();
	}
}
