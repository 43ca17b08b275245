/*
 * Builds and runs the login screen: a scaled panel with a network-type drop-down, server address,
 * user and password fields, a login button, a help overlay and a server-list side panel.
 * SetupLayout must run first, because it sizes everything from this view's layout params and the
 * GlobalUnit screen size, then fills the fields from the saved login file through initData.
 * Pressing login checks the fields, shows a progress dialog through the handler and calls
 * MainViewLayout.Login on a new thread. m_bLogining blocks repeat presses until LoginEnd clears it
 * and dismisses the dialog. WriteLoingItem saves the fields in the same @-separated format that
 * initData reads, and choosing a server in the list fills them through OnGroupClick.
 */
package com.beldevo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.beldevo.R;
import com.beldevo.device.DeviceItem;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.DropView;
import com.beldevo.storage.StoragePath;
import com.beldevo.ui.configure.dvr3.ComboItem;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class LoginViewLayout extends BaseAbsoluteLayout implements ServerListViewLayout2.ServerListInterface{
    /**
     * Receives the Login call; when null, LoginResponse starts a thread that does nothing and
     * leaves m_bLogining set.
     */
    MainViewLayout m_iParent = null;
    
    /**
     * Size of this view, read from its layout params in SetupLayout; zero until then.
     */
    private int m_iViewWidth = 0;
    private int m_iViewHeight = 0;
    
    /**
     * Size of the centered login panel, scaled from a 450x536 design on a 1280x800 base.
     */
    private int m_iLoginWidth = 0;
    private int m_iLoginHeight = 0;
    
    private AbsoluteLayout m_iBaseLayout = null;
    private AbsoluteLayout m_iLoginLayout = null;
    
    private EditText m_pServerAddress = null;
    private ImageView m_pOpenServer = null;
    
    private EditText m_pAccount = null;
    private EditText m_pPassword = null;
    private DropView m_pNetworkType = null;
    private Button m_pLogin = null;
    private Button m_pHelp = null;

    private ServerListViewLayout2 m_ServerList = null;

    /**
     * True while a login attempt is in progress; LoginResponse ignores clicks while it is set and
     * LoginEnd clears it.
     */
    boolean m_bLogining = false;
    
    /**
     * Created on first use and set back to null by SetupLayout, so the next use rebuilds it
     * against the new layout.
     */
    private HelpViewLayout m_iHelpLayout = null;
    
    private ServerListViewLayout2 m_ServerListLayout = null;

    /**
     * Created only when the handler processes its message, so it can still be null if LoginEnd
     * runs first.
     */
    private ProgressDialog m_pd = null;
    
    /**
     * Any message shows an indeterminate, non-cancelable progress dialog; posting through a
     * Handler creates the dialog on the thread that built this view instead of on the login
     * thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            m_pd = ProgressDialog.show(getContext(),"", getContext().getResources().getString(R.string.Login_Connect_Server), true, false);
        }
    };
    
	public LoginViewLayout(MainViewLayout iParent, Context context) {
        super(context);
        m_iParent = iParent;
    }

	// Login file format: networkType@address@user@password@
	void initData(){
		// Null means no saved login, so the defaults set in SetupLoginUI stay.
		String strContent = StoragePath.ReadLoginFile();
		if(strContent == null)
			return;
		// Each field ends at the next @. For example "1@host@admin@abc@" gives type 1, address
		// host, user admin and password abc; text after the fourth @ is ignored.
		int iIndex  = strContent.indexOf("@");
		int iNetworkType = 0;
		if(iIndex != -1){
			iNetworkType = Integer.parseInt(strContent.substring(0, iIndex));
		}else{
			return;
		}
		strContent = strContent.substring(iIndex+"@".length()); 
		
		String strServerAddress = "";
		iIndex  = strContent.indexOf("@");
		if(iIndex != -1){
			strServerAddress = strContent.substring(0, iIndex);
		}else{
			return;
		}
		strContent = strContent.substring(iIndex+"@".length()); 
		
		String strUsername  = "";
		iIndex  = strContent.indexOf("@");
		if(iIndex != -1){
			strUsername = strContent.substring(0, iIndex);
		}else{
			return;
		}
		strContent = strContent.substring(iIndex+"@".length()); 
		
		String strPassword  = "";
		iIndex  = strContent.indexOf("@");
		if(iIndex != -1){
			strPassword = strContent.substring(0, iIndex);
		}else{
			return;
		}
		strContent = strContent.substring(iIndex+"@".length()); 
		
		// The widgets are updated only here, so a file that lacks any separator changes nothing.
		m_pNetworkType.SetIntValue(iNetworkType);
		m_pServerAddress.setText(strServerAddress);
		m_pAccount.setText(strUsername);
		m_pPassword.setText(strPassword);
	}
	
    /**
     * Restores the button alpha that the click handler dimmed, and clears the flag so
     * LoginResponse accepts another attempt.
     */
    public void LoginEnd()
    {
        m_pLogin.getBackground().setAlpha(255);
        m_bLogining = false;
        if(m_pd != null)
        {
           m_pd.dismiss();
        }
    }
    
    /**
     * Overwrites the login file (append false) with the trimmed field values in the format
     * initData parses; an IOException is only printed, so the user never learns that a save
     * failed.
     */
    public void WriteLoingItem(){
    	try{
	    	String strPath = StoragePath.getLoginFilePath();
	    	FileWriter writer = new FileWriter(strPath, false);
	    	String strMessage = ""+m_pNetworkType.GetIntValue()+"@"+m_pServerAddress.getText().toString().trim() + "@" + m_pAccount.getText().toString().trim()+"@"+m_pPassword.getText().toString().trim()+"@";
	        
	        writer.write(strMessage);
	        writer.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
    }
    
    public void SetupLayout(boolean bLogoff){
    	// Clears all children and drops the help and server-list references, so both are rebuilt
    	// lazily for the new size.
    	removeAllViews();
    	m_iHelpLayout = null;
    	m_ServerListLayout = null;
    	// The layout params must hold pixel sizes; the negative match or wrap constants would make
    	// every derived size negative.
    	m_iViewWidth = getLayoutParams().width;
        m_iViewHeight = getLayoutParams().height;
        
        // At 1280x800 the panel is 450x536; at 1920x1200 it is 675x804.
        m_iLoginWidth = m_iViewWidth * 450 / 1280;
        m_iLoginHeight = m_iViewHeight * 536 / 800;
        
        m_iBaseLayout = AddOneABSLayout(getContext(), this, m_iViewWidth, m_iViewHeight, 0, 0);
        m_iBaseLayout.setBackgroundResource(R.drawable.login_ui);
        SetupLoginUI();
        
        // Must run after SetupLoginUI because it writes into the widgets created there.
        initData();
    }
    
    void SetupLoginUI(){
    	ArrayList<ComboItem> iNetworkList = new ArrayList<ComboItem>();
    	
        ComboItem item = new ComboItem();
        item.iItemValue = 0;
        item.iItemString = getContext().getString(R.string.Login_Video_Quality_Normal);
        iNetworkList.add(item);
        
        item = new ComboItem();
        item.iItemValue = 1;
        item.iItemString = getContext().getString(R.string.Login_Video_Quality_Better);
        iNetworkList.add(item);

    	// Gaps and widths scale from the 1280x800 design by the screen size, while the panel uses
    	// this view's size; at 1280x800 the label width is 450 - 250 - 2*40 = 120.
    	int iHDistance = GlobalUnit.m_iScreenWidth*40/1280;
    	int iVDistance = GlobalUnit.m_iScreenHeight*20/800;
    	int iEditWidth = GlobalUnit.m_iScreenWidth * 250 /1280;
    	int iTextWidth = m_iLoginWidth - iEditWidth - iHDistance*2;
    	int iButtonWidth = ViewPositionDefine.ComputeXScale(24);
    	int iHelpButtonWidth = ViewPositionDefine.ComputeXScale(35);
    	int iTextHeight = GlobalUnit.m_iScreenHeight*35/800;
    	int iLoginWidth = GlobalUnit.m_iScreenWidth * 230 / 1280;
    	// Centers the panel vertically; the horizontal offset below uses the same formula.
    	int iTop = (m_iViewHeight - m_iLoginHeight)/2;
    	
    	m_iLoginLayout = AddOneABSLayout(getContext(), m_iBaseLayout, m_iLoginWidth, m_iLoginHeight, (m_iViewWidth-m_iLoginWidth)/2, iTop);
    
    	iTop = 0;
    	AddImageViewToLayOut(getContext(), m_iLoginLayout, R.drawable.login_edit_back, m_iLoginWidth, m_iLoginHeight, 0, iTop, 1);
    
    	// The form rows start 228/800 of the screen height below the panel top, which leaves the
    	// upper part of the background image uncovered.
    	iTop = GlobalUnit.m_iScreenHeight*228/800;
    	AbsoluteLayout iLoginLayout = AddOneABSLayout(getContext(), m_iLoginLayout, m_iLoginWidth, m_iLoginHeight - iTop, 0, iTop);
    	
    	iTop = (iVDistance /2);
    	AddTextViewToLayOut(getContext(), iLoginLayout, getContext().getResources().getString(R.string.networktype),iTextWidth, iTextHeight, iHDistance, iTop, 1);
        m_pNetworkType = AddDropViewToLayout(getContext(), iLoginLayout, iEditWidth, iTextHeight, iEditWidth, iTextHeight+iHDistance*2, true, iHDistance+iTextWidth, iTop, 1);
        m_pNetworkType.setValues(iNetworkList);
        // The default is entry 1 until initData applies a saved value.
        m_pNetworkType.SetIntValue(1);
        
    	// Each row moves down by one text height plus the vertical gap.
    	iTop += iTextHeight + iVDistance;
        AddTextViewToLayOut(getContext(), iLoginLayout, getContext().getString(R.string.Login_Lable_ServerAddress), iTextWidth, iTextHeight, iHDistance, iTop, 1);
        m_pServerAddress = AddEditTextToLayOut(getContext(), iLoginLayout, "", iEditWidth, iTextHeight, iHDistance + iTextWidth, iTop, 1, 1);
        m_pServerAddress.setHint(getContext().getString(R.string.Login_Text_ServerAddress));
        m_pServerAddress.setSingleLine();
        
        // Clickable container, one button wide, placed over the right end of the address field; it
        // holds the triangle.
        AbsoluteLayout relativelayout= new AbsoluteLayout(getContext());  
        relativelayout.setLayoutParams(new AbsoluteLayout.LayoutParams(iButtonWidth, iTextHeight, iHDistance + iTextWidth + iEditWidth - iButtonWidth, iTop));  
        iLoginLayout.addView(relativelayout);
         
        // Downward triangle that opens the server list
        Path path = new Path();  
        // The triangle is drawn in a 15x8 box, and PathShape scales it to the drop view's triangle
        // size so both arrows match.
        path.moveTo(0,0);  
        path.lineTo(15,0);  
        path.lineTo(7,8);  
        path.close();  
        ShapeDrawable sd1 = new ShapeDrawable(new PathShape(path,
               15,8));  
        sd1.getPaint().setColor(Color.GRAY);  
        sd1.getPaint().setStyle(Paint.Style.FILL); 
        
        int iImageWidth = m_pNetworkType.GetTriangleWidth();
        int iImageHeight = m_pNetworkType.GetTriangleHeight();
        
        m_pOpenServer = new ImageView(getContext());	
        // Centers the triangle inside the container.
        m_pOpenServer.setLayoutParams(new  AbsoluteLayout.LayoutParams(iImageWidth, iImageHeight, (iButtonWidth - iImageWidth)/2, (iTextHeight - iImageHeight)/2));  
        m_pOpenServer.setBackgroundDrawable(sd1);
        relativelayout.addView(m_pOpenServer);
        
        relativelayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the list panel; later clicks only show it again.
                if (m_ServerListLayout == null)
                    SetupServerListUI();
                else
                    m_ServerListLayout.ShowLayout();
            }
        });
        
    	iTop += iTextHeight + iVDistance;
    	AddTextViewToLayOut(getContext(), iLoginLayout, getContext().getString(R.string.Login_Text_User), iTextWidth, iTextHeight, iHDistance, iTop, 1);
    	m_pAccount = AddEditTextToLayOut(getContext(), iLoginLayout, "", iEditWidth, iTextHeight, iHDistance + iTextWidth, iTop, 1, 1);
    	m_pAccount.setHint(getContext().getString(R.string.Login_Text_UserName));
    	m_pAccount.setSingleLine();
    	
    	iTop += iTextHeight + iVDistance;
    	AddTextViewToLayOut(getContext(), iLoginLayout, getContext().getString(R.string.Login_Text_User_Password), iTextWidth, iTextHeight, iHDistance, iTop, 1);
    	m_pPassword = AddEditTextToLayOut(getContext(), iLoginLayout, "", iEditWidth, iTextHeight, iHDistance + iTextWidth, iTop, 1, InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
    	m_pPassword.setHint(getContext().getString(R.string.Login_Text_Password));
    	
    	// Adds an extra gap of 15 scaled units above the button row.
    	iTop += iTextHeight + iVDistance+ViewPositionDefine.ComputeXScale(15);
    	// Centered horizontally in the panel.
    	m_pLogin = AddButtonToLayout(getContext(), iLoginLayout, getContext().getString(R.string.Login_Button_Login), iLoginWidth, iTextHeight, (m_iLoginWidth-iLoginWidth)/2, iTop, 1);
    	m_pLogin.setGravity(Gravity.CENTER);
        m_pLogin.getBackground().setAlpha(255);
        m_pLogin.setOnClickListener(new OnClickListener(){
               @Override
                public void onClick(View v) {
                    // Dims the button for the length of the attempt; LoginEnd sets full alpha
                    // again.
                    v.getBackground().setAlpha(100);
                    LoginResponse();
                }
        });
        m_pLogin.setBackgroundResource(R.drawable.login_btn_bk);
    	
    	// Sits one horizontal gap to the right of the login button and is centered vertically on
    	// that row.
    	m_pHelp = AddButtonToLayout(getContext(), iLoginLayout, "", iHelpButtonWidth, iHelpButtonWidth, (m_iLoginWidth-iLoginWidth)/2 + iLoginWidth+iHDistance, iTop + (iTextHeight - iHelpButtonWidth)/2, 1);
    	m_pHelp.setBackgroundResource(R.drawable.help_in_login);
    	m_pHelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HelpResponse();
			}
		});
    }
    
    
    void SetupHelpUI(){
    	// Full-screen overlay added above the login UI; it starts hidden so that the first toggle
    	// in HelpResponse shows it.
    	m_iHelpLayout=new  HelpViewLayout(getContext(), null); 
    	m_iHelpLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(GlobalUnit.m_iScreenWidth, GlobalUnit.m_iScreenHeight, 0, 0));
    	addView(m_iHelpLayout);
    	m_iHelpLayout.SetupLayout();
    	m_iHelpLayout.setVisibility(View.INVISIBLE);	
    }
    
    void SetupServerListUI(){
    	int iHDistance = 5;
    	int iViewWidth = getLayoutParams().width;
        int iViewHeight = getLayoutParams().height;
        
        m_ServerListLayout=new  ServerListViewLayout2(getContext(), m_iParent);
    	// Right-quarter panel inset by 5 pixels; for a 1280x800 view it is 320x790 at (955, 5).
    	addView(m_ServerListLayout, new AbsoluteLayout.LayoutParams(iViewWidth/4, iViewHeight - 10, iViewWidth*3/4 - iHDistance, iHDistance));  
    	m_ServerListLayout.SetupLayout();
    	m_ServerListLayout.SetServerListType(ServerListType.SERVER_LIST_TYPE_LOGIN);
    	// Registering this view makes a group pick call OnGroupClick, which fills the fields.
    	m_ServerListLayout.SetServerListInterface(this);
    }
    
    public void LoginResponse(){
        if(!m_bLogining)
        {
            m_bLogining = true;
            
            final int iVideoType = m_pNetworkType.GetIntValue();
            // These values are not trimmed here, unlike in WriteLoingItem.
            final String strServerAddress = m_pServerAddress.getText().toString();
            final String strUserName = m_pAccount.getText().toString();
            final String strPassword = m_pPassword.getText().toString();
                     
            // Only the address and user name are required, and an empty password is allowed; each
            // rejection clears the flag so the user can retry.
            if (strServerAddress.equals("")) {
                ShowMessageBox(getContext(), getContext()
                        .getString(R.string.Login_Alert_Empty_Address));
                m_bLogining = false;
            } else if (strUserName.equals("")) {
                ShowMessageBox(getContext(), getContext()
                        .getString(R.string.Login_Alert_Empty_Username));
                m_bLogining = false;
            } else {       
                // Shows the dialog through the handler, then runs the parent's Login off the UI
                // thread; the flag stays set until LoginEnd.
                handler.sendEmptyMessage(0);
                Thread thread = new Thread(){
                    public void run() {
                        super.run();
                        if (m_iParent != null)
                        {
                        	m_iParent.Login(strServerAddress, strUserName, strPassword, iVideoType);
                        }  
                    };
                };
                thread.start(); 
            }
        }
    }
    
    void HelpResponse(){
    	// Builds the overlay on first use, then toggles its visibility on each press.
    	if(m_iHelpLayout == null)
    		SetupHelpUI();
    	if(m_iHelpLayout.getVisibility() == View.INVISIBLE)
    		m_iHelpLayout.setVisibility(View.VISIBLE);	
    	else
    		m_iHelpLayout.setVisibility(View.INVISIBLE);	
    }

    @Override
    public void OnGroupClick(String strServerAddress, String strAccount, String strPassword) {
        m_pServerAddress.setText(strServerAddress);
        // Moves the cursor to the end of the chosen address.
        m_pServerAddress.setSelection(strServerAddress.length());
        m_pAccount.setText(strAccount);
        m_pPassword.setText(strPassword);
    }

    /**
     * The login screen ignores channel clicks and moves and returns false for both.
     */
    @Override
    public boolean OnChannelClick(String strAddress, int iChannel) {
        return false;
    }

    @Override
    public boolean OnChannelMove(String strAddress, int iChannel,int rawx,int rawy) {
        return false;
    }

    /**
     * Multi-device selection has no effect here.
     */
    @Override
    public void OnChoiceClick(ArrayList<DeviceItem> items) {
    }

    /**
     * Null until the server list is first opened, and null again after each SetupLayout.
     */
    public ServerListViewLayout2 GetServerList() {
        return m_ServerListLayout;
    }

}
