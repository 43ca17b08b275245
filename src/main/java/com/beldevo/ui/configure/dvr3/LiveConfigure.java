/*
 * Edits per-channel camera names and their show-name flags on a remote device through a
 * configuration screen. SetupLayout first requests item 64516. Its reply passes through
 * Base_QueryConfigureParams to OnConfigureCommand, which stores the name length limit and then
 * requests items 513 and 514. Parsing item 514 posts a message to m_iUIhandler, which builds the
 * rows with InitUI the first time and refreshes them with UpdateUI after that. Parsing, the rows
 * and SaveResponse all share m_iCameraName and m_iShowCameraName, and SaveResponse packs both
 * items into one block and sends it.
 */
package com.beldevo.ui.configure.dvr3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.server.ServerTool;
import com.beldevo.skin.UICheckBox;
import com.beldevo.skin.UICheckBoxInterface;
import com.beldevo.skin.UIToast;
import com.beldevo.ui.ViewPositionDefine;
import com.beldevo.ui.configure.BaseConfigure;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LiveConfigure extends BaseConfigure{
	
	private TextView		m_iTitleView;
	/**
	 * Holds the names decoded from item 513, one per channel; SaveResponse overwrites the entries
	 * with the text of the edit fields.
	 */
	private List<String > 	m_iCameraName;
	/**
	 * Holds the flags decoded from item 514; a value of 1 shows the box checked and any other
	 * value unchecked, and SaveResponse writes back 0 or 1.
	 */
	private List<Integer> 	m_iShowCameraName;
	private EditText     	m_iNameView[];
	private UICheckBox      m_iShowNameView[];
	private EditText      	m_iAllChannelNameView;
	private UICheckBox      m_iAllSelectView;
	private UICheckBox      m_iAllShowNameView;
	private ScrollView		m_iViewScroll;
	private int 	        m_iViewWidth;
	private int 	        m_iViewHeight;	
	private float      		m_iWidthDensity;
	private float      		m_iHeightDensity;
	/**
	 * Holds the limit read from item 64516 for the name filter; it stays 0 if no reply has carried
	 * at least 4 bytes.
	 */
	int m_lChannelNameMaxLen;
	
	public LiveConfigure (Context context){
		super(context);
	}
	
	/**
	 * Attached only to the choose-all checkbox; it ignores the channel argument and forwards the
	 * new state.
	 */
	UICheckBoxInterface  m_iCheckBoxClick	= 
		new UICheckBoxInterface(){

		public void UICheckBoxInterface_Clicked(int iChannel,boolean bCheckState) {
			CheckBoxNotify(bCheckState);
		}
	};
	
	@Override
	public void SetupLayout() {
		m_iViewWidth  		= getLayoutParams().width;
		m_iViewHeight 		= getLayoutParams().height;
		// Scale factors against a 480 by 800 baseline: a view 720 pixels wide gives 1.5, so 10
		// baseline units become 15 pixels.
		m_iWidthDensity  	= m_iViewWidth  / 480.f;
		m_iHeightDensity	= m_iViewHeight / 800.f;	
		
		int TitleHeight = ViewPositionDefine.ComputeXScale(40);
		int TitleLeft   = (int)(10*m_iWidthDensity);
		int TitleTop	= DEFAULT_BTN_HEIGHT + (int)(10*m_iHeightDensity);
		m_iTitleView	= 
			AddTextViewToLayOut(getContext(),this,getContext().getString(R.string.Configure_Live_UI_Name),m_iViewWidth,TitleHeight,TitleLeft/2,TitleTop,1);
		m_iTitleView.setGravity(Gravity.CENTER_VERTICAL);
		m_iTitleView.setTextSize(GlobalUnit.m_SubTitleSize);		
		
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// capability item that carries the channel name length limit
		pConfigureList.add(64516);		
		if(m_iParent!=null)
			m_iParent.RequestConfigureItemParams(pConfigureList,false);	
		
		// The progress view stays up until InitUI runs, which happens only after the replies for
		// 64516, 513 and 514 arrive in turn.
		ShowProgressView();
	}	
	
	private void InitUI() {
		
		int Width1    = (int)(0.2*m_iViewWidth);
		int Height1   = (int)(50*m_iHeightDensity);		
		int Left1 	  = 0;
		
		int Width2    =  (int)(0.2*m_iViewWidth);
		int Height2   =  Height1;		
		int Left2 	  =  Left1+Width1;
		
		// The name column takes what the two 20 percent columns leave, minus a margin: at width
		// 480 and density 1 the widths are 96 + 96 + 248, plus 40 of margin, which makes 480.
		int Width3    = m_iViewWidth - Width1 - Width2 - (int)(40*m_iWidthDensity);
		int Height3   = Height1;		
		int Left3 	  = Left2+Width2;	
		
		int viewTop = DEFAULT_BTN_HEIGHT + (int)(10*m_iHeightDensity) + m_iTitleView.getLayoutParams().height + (int)(10*m_iHeightDensity);	
		AddTextViewToLayOut(getContext(),this,getContext().getString(R.string.Configure_Channel),Width1,Height1,Left1,viewTop,1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(),this,getContext().getString(R.string.Configure_Live_ShowName),Width2,Height2,Left2,viewTop,1).setGravity(Gravity.CENTER);
		AddTextViewToLayOut(getContext(),this,getContext().getString(R.string.Configure_Live_CamearName),Width3,Height3,Left3,viewTop,1).setGravity(Gravity.CENTER);
		
		viewTop = viewTop + Height1;
		int viewHeight = m_iViewHeight - viewTop;
		m_iViewScroll = AddScrollViewToLayout(getContext(),this,m_iViewWidth,viewHeight,0,viewTop,1);
		
		// The arrays are sized from the parent's channel count, so the lists from items 513 and
		// 514 must hold at least that many entries before rows are filled.
		m_iShowNameView	= new UICheckBox[m_iParent.m_iVideoCount];
		m_iNameView 	= new EditText[m_iParent.m_iVideoCount];
		
		AbsoluteLayout layout =	AddOneABSLayout(getContext(),m_iViewScroll,m_iViewWidth, viewHeight ,0, 0);
		
		
		int Top = 0;
		Top += (int)(10*m_iHeightDensity); 	
	
			InputFilter filter[]={new com.beldevo.skin.EditTextFilter(m_lChannelNameMaxLen)}; 
			// Runs one step past the last channel: on the extra pass, where i equals the count, it
			// builds the choose-all row instead of a channel row.
			for(int i = 0; i <= m_iParent.m_iVideoCount; i ++){		
				if(i == m_iParent.m_iVideoCount){
					Top = Top+ (int)(10*m_iHeightDensity); 
					m_iAllSelectView  	 = AddCheckBoxToLayout(getContext(),layout,getContext().getString(R.string.Configure_Alarm_Motion_ChooseAll),false,Width1,Height1,3,Top,1);
					// Centers the checkbox roughly in its column: with Width2 96 and Height2 50 it
					// sits at Left2 + 27.
					m_iAllShowNameView   = AddCheckBoxToLayout(getContext(),layout,"",false,Width2,Height2,Left2+(Width2-Height2+8)/2,Top,1);
					m_iAllChannelNameView= AddEditTextToLayOut(getContext(),layout,"",Width3, Height3,Left3,Top,1,1);
				}else{
					AddTextViewToLayOut(getContext(),layout,(i+1)+"",Width1,Height1,Left1,Top,1).setGravity(Gravity.CENTER);				
					m_iShowNameView[i] = AddCheckBoxToLayout(getContext(),layout,"",false,Width2,Height2,Left2+(Width2-Height2+8)/2,Top,1);
					m_iNameView[i] 	   = AddEditTextToLayOut(getContext(),layout,"",Width3, Height3,Left3,Top,1,1);
					
					m_iShowNameView[i].SetCheckState(m_iShowCameraName.get(i) == 1);
					m_iNameView[i].setText(m_iCameraName.get(i));
					m_iNameView[i].setFilters(filter);
				}
				Top = Top + (int)(10*m_iHeightDensity) + Height1;
			}	
			
			AddTextViewToLayOut(getContext(),layout,"",m_iViewWidth,200,0,Top,1);	
		
			// Only the choose-all box gets the delegate; SaveResponse reads the states of the
			// per-channel boxes directly.
			m_iAllSelectView.SetDelegate(m_iCheckBoxClick);		
			m_iAllChannelNameView.setEnabled(false);
		
			// While choose-all is unchecked, locks the master show-name box, using the same switch
			// that CheckBoxNotify uses.
			if(!m_iAllSelectView.GetCheckState()){	
					m_iAllShowNameView.setCheckClick(false);		
			}
			HideProgressView();
	}

	/**
	 * Refreshes the existing rows in place after a later 513/514 reply, such as one requested by
	 * DefaultResponse.
	 */
	private void UpdateUI() {
		for(int i = 0; i < m_iParent.m_iVideoCount; i ++){
			m_iShowNameView[i].SetCheckState(m_iShowCameraName.get(i) == 1);
			m_iNameView[i].setText(m_iCameraName.get(i));
		}	
		m_iAllSelectView.SetCheckState(false);
		m_iAllShowNameView.setCheckClick(false);	
	}

	Handler m_iUIhandler = new Handler() {

		// Runs after item 514 is parsed; the scroll view serves as the built-once marker because
		// InitUI creates it.
		public void handleMessage(Message msg) {
			if (m_iViewScroll == null)
				InitUI();
			else
				UpdateUI();
		}
	};

	/**
	 * A checked choose-all locks every channel checkbox and name field and unlocks the master
	 * show-name box; unchecked reverses all three.
	 */
	private void CheckBoxNotify(boolean bCheckState) {
		for(int i = 0; i < m_iParent.m_iVideoCount; i ++){
			m_iShowNameView[i].setCheckClick(!bCheckState);
			m_iNameView[i].setEnabled(!bCheckState);
		}	
		m_iAllShowNameView.setCheckClick(bCheckState);	
	}		

    @Override
    public void DefaultResponse() {
    	// Makes the same request as the initial load but passes true; the reply reaches UpdateUI
    	// because the rows already exist.
    	QueryConfigureItem(true);
    }    
    /**
     * Both ids go in one request; rows are built only when 514 is parsed, so the names from 513
     * must already be stored by then.
     */
    private void QueryConfigureItem (boolean bDefault){
		ArrayList<Integer> pConfigureList = new ArrayList<Integer>();
		// camera names and show-name flags
		pConfigureList.add(513);
		pConfigureList.add(514);
		if(m_iParent!=null)
			m_iParent.RequestConfigureItemParams(pConfigureList,bDefault);
		pConfigureList.clear();
	}	
	public void SaveResponse() {
		int iCount = m_iParent.m_iVideoCount;
		NCFG_BLOCK_HEAD blockhead = new NCFG_BLOCK_HEAD();
		blockhead.biSize  = NCFG_BLOCK_HEAD.GetSize();
		blockhead.ItemNum = 2;
		blockhead.netcfgver = 0x03;	
		
		NCFG_ITEM_HEAD CameraNameHead = new NCFG_ITEM_HEAD();
		
		CameraNameHead.itemID = 513;
		CameraNameHead.num = (short) m_iParent.m_iVideoCount;
		CameraNameHead.subLen = (short) NCFG_INFO_SHORT_NAME.GetSize();
		// The item length is count times entry size: 4 channels give 4 * 36 = 144 bytes of names.
		CameraNameHead.len = (short) (CameraNameHead.num * CameraNameHead.subLen);
		
		NCFG_ITEM_HEAD CameraShowHead = new NCFG_ITEM_HEAD();
		CameraShowHead.itemID = 514;
		CameraShowHead.num = (short) m_iParent.m_iVideoCount;
		CameraShowHead.subLen = 4;
		CameraShowHead.len = (short) (CameraShowHead.num * CameraShowHead.subLen);
		
		// For 4 channels: 12 + 2 * 8 + 144 + 16 = 188 bytes.
		int iTotalLen = NCFG_BLOCK_HEAD.GetSize() + (NCFG_ITEM_HEAD.GetSize() *2) + CameraNameHead.len + CameraShowHead.len;
			byte[] pCommandBuffer = 
				new byte[iTotalLen];

			int offset = CombinedData.combinedNcfgBlockHead(blockhead, pCommandBuffer, 0);
			offset = CombinedData.combinedNcfgItemHead(CameraNameHead, pCommandBuffer, offset);
			offset = CombinedData.combinedNcfgItemHead(CameraShowHead, pCommandBuffer, offset);

			// Starts at the first name slot, 12 + 16 = 28; the flag for channel i goes at 28 + 36
			// * count + 4 * i, which is 172 for channel 0 of 4.
			int iBeginPosition = offset;
			
			// With choose-all checked, the master show-name box decides every channel's flag;
			// otherwise each channel's own box does.
			boolean bChooseAll = m_iAllSelectView.GetCheckState() ;
			boolean bExistBlank =false;
			for (int i = 0; i < iCount; i++){
				// The shared lists are updated before validation, so a channel that fails leaves
				// its own entry and earlier entries already changed even though nothing is sent.
				m_iCameraName.set(i, m_iNameView[i].getText().toString());
				
				if (bChooseAll) {
					if(m_iAllShowNameView.GetCheckState()) {
						m_iShowCameraName.set(i, 1);
					}
					else{
						m_iShowCameraName.set(i, 0);
					}
				} else {
					if((m_iShowNameView[i].GetCheckState())) {
						m_iShowCameraName.set(i, 1);
					}
					else{
						m_iShowCameraName.set(i, 0);
					}		
				}
				
				// A name passes only if, trimmed, it is non-empty and encodes to at most 36 bytes
				// in the platform default charset; the first failure stops the loop.
				if (m_iCameraName.get(i).toString().trim().length() <= 0 || 
						m_iCameraName.get(i).toString().trim().getBytes().length > 36) {
					bExistBlank = true;		
					break;
				}else{
					NCFG_INFO_SHORT_NAME name = new NCFG_INFO_SHORT_NAME();
					// Copies the bytes of the field text, not the trimmed string checked above,
					// into the name buffer.
					ServerTool.le_byteArray2Array(m_iNameView[i].getText().toString().getBytes(), name.name, 0);
					
					int i1 = 0;
					if (bChooseAll) {
						if(m_iAllShowNameView.GetCheckState()) {
							i1= 1;
						}
						else{
							i1= 0;
						}
					} else {
						if((m_iShowNameView[i].GetCheckState())) {
							i1= 1;
						}
						else{
							i1 = 0;
						}		
					}
					
					offset = CombinedData.combinedNcfgInfoShortName(name, pCommandBuffer, offset);
					// show-name flags follow the block of all camera names
					ServerTool.le_int2byteArray(i1, pCommandBuffer, (NCFG_INFO_SHORT_NAME.GetSize()*iCount) + iBeginPosition);
					iBeginPosition +=4;
				}
			}
			
			// After any rejected name a toast is shown and the partly filled buffer is dropped
			// unsent.
			if(bExistBlank){
				UIToast iToast = new UIToast(getContext());
				iToast.SetupLayout(getContext().getString(R.string.Configure_Live_ChannelNameBlank));
				iToast.Show();
			}else {
				if(m_iParent != null){		
					m_iParent.RequestSaveConfigureItemParams(pCommandBuffer, iTotalLen);
				}
				pCommandBuffer = null;
			}
			
	}

    /**
     * Expects a 12-byte block head, then ItemNum item heads of 8 bytes each, then the payloads of
     * all items in head order.
     */
    @Override
    public void Base_QueryConfigureParams(byte[] pDataBuffer, int iDataLen) {
		Log.e("LiveConfigure",
				"Base_QueryConfigureParams,the buffer length is "+ iDataLen);
    	// Ignores null or empty input, lengths beyond the buffer, and anything shorter than a
    	// block head.
    	if (pDataBuffer == null ||  iDataLen <= 0) {
			return;
		}
    	if (iDataLen > pDataBuffer.length || iDataLen < NCFG_BLOCK_HEAD.GetSize()) {
			return;
		}
    	int iPosition = 0;
    	NCFG_BLOCK_HEAD pBlockHead = CombinedData.parseNcfgBlockHead(pDataBuffer, iPosition);
    	
		
		if(pBlockHead.ItemNum > 0) {
			iPosition += NCFG_BLOCK_HEAD.GetSize();
			// Rejects a count whose heads would not fit: with iDataLen 100, the 88 bytes after the
			// block head allow at most 11 heads.
			if (pBlockHead.ItemNum > (iDataLen - iPosition) / NCFG_ITEM_HEAD.GetSize()) {
				return;
			}
			// Copies only the payload region: iDataLen 36 with one head leaves 36 - 12 - 8 = 16
			// bytes.
			byte[] pRealData = new byte[iDataLen-iPosition-pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize()];
			ServerTool.le_byteArray2Array(pDataBuffer, pRealData, pBlockHead.ItemNum * NCFG_ITEM_HEAD.GetSize() + iPosition);
			NCFG_ITEM_HEAD pItemHead;
			int iRemainLen = pRealData.length;
			for(int i = 0;i<pBlockHead.ItemNum;i++){
				pItemHead = CombinedData.parseNcfgItemHead(pDataBuffer, iPosition);
				// A negative length, or one longer than the unread payload, ends processing of
				// this item and all later ones.
				if (pItemHead.len < 0 || pItemHead.len > iRemainLen) {
					break;
				}
				OnConfigureCommand(pItemHead.itemID,pRealData,pItemHead.len,pItemHead.num);
				// Shifts the unread payload to the front of pRealData, so the next item's data
				// begins at index 0, where OnConfigureCommand reads.
				ServerTool.le_byteArray2Array(pRealData, pRealData, pItemHead.len);
				iRemainLen -= pItemHead.len;
				iPosition += NCFG_ITEM_HEAD.GetSize();
			}
		}
    }

	/**
	 * 513 and 514 each replace their list wholesale instead of merging into it.
	 */
	private void OnConfigureCommand(int iConfigureItem,byte[] pData,int iLength,int iItemNum){
		Log.e("LiveConfigure",
				"iConfigureItem is "+ iConfigureItem);
		switch (iConfigureItem) {
		case 513: {
			// Each name takes a fixed 36-byte slot, so a 144-byte item yields 4 names; any
			// remainder is ignored.
			int iCount = iLength / NCFG_INFO_SHORT_NAME.GetSize();
			m_iCameraName = new ArrayList<String>();
			for (int i = 0;i < iCount ; i ++){
				NCFG_INFO_SHORT_NAME pName = CombinedData.parseNcfgInfoShortName(pData,NCFG_INFO_SHORT_NAME.GetSize() * i);
				try {
					// Keeps the text before the first NUL, dropping the padding; limit -1 keeps
					// element 0 present even for an all-zero slot, which would otherwise split
					// into an empty array.
					String iCameraName = new String(pName.name,"UTF-8").split("\0", -1)[0].trim();
					int end = iCameraName.indexOf("\0");
					if (end > 0) {
						iCameraName = iCameraName.substring(0, end);
					}
					m_iCameraName.add(iCameraName);
					System.out.println("iCameraName is "+iCameraName);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 514: {
			// Flags are 4-byte little-endian ints, so a 16-byte item gives 4 flags.
			int iCount = iLength / 4;
			m_iShowCameraName = new ArrayList<Integer>();
			for (int i = 0;i < iCount ; i = i+1){
				int lbShowName = 0;
				lbShowName =  ServerTool.le_byteArray2int(pData,i*4);
				m_iShowCameraName.add(lbShowName);
			}
			// Row building runs on the thread that created the handler, once both lists are ready.
			m_iUIhandler.sendEmptyMessage(0);
			break;
		}		
		// item 64516 arrives as a signed short id
		case -1020: {
			// Reads the limit only when at least 4 bytes are present; otherwise the previous value
			// stays.
			if (iLength >= 4 && pData.length >= 4) {
				m_lChannelNameMaxLen = ServerTool.le_byteArray2int(pData, 0);
			}
			// Requests names and flags whether or not the limit was read, so loading always
			// continues.
			QueryConfigureItem(false);
			break;
		}
		default:
			break;
		}
	}		

}
