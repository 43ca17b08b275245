/*
 * Shows a localized help page from raw resources in a WebView. SetupLayout reads its width and
 * height from the layout params, so those must be set before it runs. When built without a
 * MainViewLayout parent, it also draws a title bar with a Close button that hides the view. In
 * that case the WebView sits under the bar and is shortened by the bar's height.
 */
package com.beldevo.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.beldevo.R;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.BaseAbsoluteLayout;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class HelpViewLayout extends BaseAbsoluteLayout{
	
	private WebView    m_iWebView = null;
	private MainViewLayout m_iParent = null;
	
	public HelpViewLayout(Context context, MainViewLayout iParent) {
		super(context);		
		m_iParent = iParent;
	}

	
	public void SetupLayout() {
		int iViewWidth = getLayoutParams().width;
		int iViewHeight = getLayoutParams().height;
		
		int iHDistance = ViewPositionDefine.ComputeXScale(20);
		
		
		int iTitleHeight = MAIN_UI.MAIN_UI_TITLE;		
		int iWebViewHeight = iViewHeight;
		
		int iButtonWidth = ViewPositionDefine.ComputeXScale(100);
		int iButtonHeight = iTitleHeight*7/8;
		
		int iTop = 0;
		
		if(m_iParent == null)
		{
			iWebViewHeight = iViewHeight-iTitleHeight;
			AddBGImageToView(getContext(), this, R.drawable.tableback, iViewWidth, iTitleHeight, 0, iTop);
			
			Button button = AddButtonToLayout(getContext(), this, this.getContext().getString(R.string.Playback_UI_Close), iButtonWidth, iButtonHeight, iHDistance, (iTitleHeight-iButtonHeight)/2+iTop, 1);
			button.setBackgroundResource(R.drawable.buttonback);
			button.setGravity(Gravity.CENTER);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					CloseResponse();
				}
			});
			
			iTop += iTitleHeight;
		}
		
		m_iWebView = new WebView(getContext());
		
		 addView(m_iWebView, new AbsoluteLayout.LayoutParams(iViewWidth, iWebViewHeight, 0, iTop));

		 String StreamEncode = "UTF-8";
		 
		 String htmldata = "<html><body>gee</body></html>";

		 int resId;
		 
		 // A language string containing zh-CN selects the Chinese page; any other language gets
		 // the English one.
		 if(GlobalUnit.m_strLanguage.indexOf("zh-CN") != -1)
			 resId = R.raw.help_cn;
		 else
			 resId = R.raw.help_en;
		 
		 String data=loadResToString(resId,getContext(),StreamEncode);
		 
		 // If loading yields null, the placeholder markup above is shown instead.
		 if(data != null)
			 htmldata =data;

		 m_iWebView.loadDataWithBaseURL("about:blank", htmldata,"text/html","UTF-8", "");
	}

	
	/**
	 * Reads the raw resource one byte at a time into a growable buffer, then decodes the bytes
	 * with the given charset name. An IOException is printed, and the bytes read before it are
	 * still decoded.
	 */
	public static String loadResToString(int resId, Context ctx, String encode)
	{
		InputStream is = ctx.getResources().openRawResource(resId);//读取文件
		ByteArrayBuffer bb = new ByteArrayBuffer(500);
		try
		{
			int current = 0;
			while((current = is.read())!= -1 )
			{
				bb.append(current);
			}		
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return EncodingUtils.getString(bb.toByteArray(), encode);
	}
	
	/**
	 * INVISIBLE hides the view while it keeps its space in the parent layout.
	 */
	public void    CloseResponse()
	{
		this.setVisibility(View.INVISIBLE);
	}
	
}
