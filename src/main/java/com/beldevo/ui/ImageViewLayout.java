/*
 * Shows the image files found under two storage roots as a thumbnail grid, and lets the user open
 * one full-screen, step through the list, zoom or pan it by touch, and delete it. SetupLayout
 * rescans the folders through showImage, rebuilds the adapter rows in prepare, and wires the grid
 * so a tap records m_iCurPicIndex and calls SetupEditLayout. The edit screen replaces every child
 * view with a MyImageView plus a bottom bar whose buttons go back to the grid, move the index with
 * wrap-around, or delete after a confirmation. m_iCurPicIndex, m_FileList and m_ImageViewWidth are
 * shared by the grid, the edit screen and the touch handlers.
 */
package com.beldevo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldevo.R;
import com.beldevo.date.Time;
import com.beldevo.network.GlobalUnit;
import com.beldevo.skin.BaseAbsoluteLayout;
import com.beldevo.skin.UIToast;
import com.beldevo.storage.StoragePath;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ImageViewLayout extends BaseAbsoluteLayout
{			
	final static int Image_Delete_ID = 1002;
	
	final int TITLE_HEIGHT = 30;
	final int RETURN_BUTTON_HEIGHT = 24;
	final int RETURN_BUTTON_WIDTH = 40;
	final int OPERATION_BACK_HEIGHT = 30;
	final int CONTROL_BUTTON_WIDTH = 20;
	final int CONTROL_BUTTON_HEIGHT = 20;
	final int CONTROL_BUUTON_COUNT = 8;
	final int IMAGE_VIEW_HEIGHT = 180;
	private ImageView m_Image = null;
	private AbsoluteLayout layout = null;
	/**
	 * Index into m_FileList of the picture last opened; -1 until a grid item is tapped.
	 */
	private int m_iCurPicIndex = -1;
	private ArrayList<String> m_FileList = new ArrayList<String>();
	final static int ZOOM_MAX = 20;
    final static int ZOOM_DEFAULT = 10;
    /**
     * Zoom step kept between ZOOM_DEFAULT and ZOOM_MAX; divided by ZOOM_DEFAULT it gives a scale
     * from 1.0 to 2.0.
     */
    private int m_iZoomCount = ZOOM_DEFAULT;
    private float iScale = 0;
    int[] location = new int[2];
    /**
     * Width of this layout, captured at the start of SetupEditLayout; MyImageView clamps its frame
     * against it.
     */
    private int m_ImageViewWidth ;
    
    /**
     * Pointer positions and finger distances from the previous touch event, shared by the pan and
     * pinch handlers of MyImageView.
     */
    private float afterLenght;
    private float afterX;
    private float afterY;
    private float beforeLenght;
    private float beforeX;
    private float beforeY;
    
    private int iControlButtonHeight;
    private int iControlButtonWidth;
    private int iOperationBackHeight;
    private int iReturnButtonHeight;
    private int iReturnButtonWidth;
    private int iTitleHeight;
    
    private AbsoluteLayout.LayoutParams paramIS;
    private AbsoluteLayout.LayoutParams paramOriginalIS;
    
    private AbsoluteLayout absoluteiv;
    private MyImageView iv;
    private TextView tvtitle;
    private GridView gv;
    private ImageView ivsmall;
    private ImageView ivlarge;
    private ImageView ivdelete;
    private ImageView ivreturn;
    private ImageView ivswitcher;
    private RelativeLayout relative1;
    private RelativeLayout relative2;
  
    private ImageSwitcher is;
    private int[] imags = new int[] { R.drawable.capture, R.drawable.color, R.drawable.serverlist_modify, R.drawable.add1, R.drawable.channelconfigure,R.drawable.dis_eight};
    
    
    RelativeLayout relativeouter;

    LayoutInflater inflater;
    RelativeLayout relative;
    LinearLayout linear;
    
    TimerTask task;
    boolean ivselected = false;
    Timer timer = new Timer();
    Handler handler;    
    /**
     * One map per file with the path under the key "icon"; filled by prepare and read by
     * MyBaseAdapter.
     */
    private ArrayList data = new ArrayList();
  
    private LayoutInflater m_inflater;
    
    private Context m_context = null;
  
    private Button bclose;
    private Button bdelete;
    private Button bprevious;
    private Button bnext;
    
    MainViewLayout m_MainLayout = null;
    ImageViewLayout m_ImageLayout = null;
    
    
    private String m_strMacAddress = null;
    /**
     * Makes the image-count toast appear only on the first SetupLayout call for this instance.
     */
    private boolean m_bEnterFirstTime = true;

	public ImageViewLayout(Context context,String strMac)
	{
		super(context);
		m_context = context;
		// The address becomes the last folder level of the search path built in
		// CreateSearchFilePath.
		m_strMacAddress = strMac;

	}	
	
	private View.OnClickListener  DeleteClickListen = new View.OnClickListener() {
		@Override
		public void onClick(View arg0)
		{
			deleteImage();
		}
	};
	
	private View.OnClickListener  LargeClickListen = new View.OnClickListener() {
		@Override
		public void onClick(View arg0)
		{
			largeImage();
		}
	};

	
	private View.OnClickListener  SmallClickListen = new View.OnClickListener() {
		@Override
		public void onClick(View arg0)
		{
			smallImage();
		}
	};
	
	/**
	 * Builds the grid screen and can be called again to return from the edit screen; each call
	 * rescans disk, so deleted files disappear from the grid.
	 */
	public void SetupLayout()
	{
		m_inflater = LayoutInflater.from(getContext());
		RelativeLayout layout = (RelativeLayout)m_inflater.inflate(R.layout.pictureview1, null).findViewById(R.id.pictureview1_layout);
		removeAllViews();
		addView(layout);
		
		showImage();
				
		// Guards against a null list coming back from StoragePath.sortFileList.
		if(m_FileList == null)
		{
			m_FileList = new ArrayList<String>();
		}
		
		if(m_bEnterFirstTime)
		{
			UIToast iToast = new UIToast(getContext());
			iToast.SetupLayout(getResources().getString(R.string.Image_Sum_Toast_First_Half)+" "+m_FileList.size()+" "+getResources().getString(R.string.Image_Sum_Toast_Second_Half));
			iToast.Show();
			m_bEnterFirstTime = false;
		}
		
		
		// The rows must be rebuilt before the adapter is created because the adapter holds data by
		// reference.
		prepare();
		gv = (GridView) findViewById(R.id.gridview_image);
		gv.setSelector(R.layout.info_listview_shape);
		MyBaseAdapter sa = new MyBaseAdapter(getContext(), data,R.layout.gridview_image_item, new String[] {"icon"}, new int[] {R.id.iv1});
		gv.setVerticalScrollBarEnabled(false);
		gv.setAdapter(sa);
		// Scrolls back to the picture that was open before, so closing the edit screen keeps the
		// user's place.
		if(m_iCurPicIndex != -1)
		{
			gv.setSelection(m_iCurPicIndex);
		}
		
		// The TimerTask runs on the Timer's thread, so it posts message 1 here and the views are
		// hidden on the thread that created this handler.
		handler = new Handler() 
		{
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
					case 1:
					relative.setVisibility(View.INVISIBLE);
					linear.setVisibility(View.INVISIBLE);
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		task = new TimerTask()
		{

			@Override
			public void run() {
				Message msg=new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}   		
		};
		
		gv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{
				// Only the currently visible children exist, so their highlights are cleared here;
				// off-screen rows get the right highlight from getView through m_iCurPicIndex.
				for(int i = 0;i < gv.getChildCount();i++)
				{
				     gv.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
				}
				arg1.setBackgroundResource(R.layout.background_serverlist_gv);					
				m_iCurPicIndex = arg2;
				SetupEditLayout(m_FileList.get(arg2));
			}   		
		});
		

		
	}
	/**
	 * Both lists are cleared first so a rescan never keeps stale paths; the sorted result then
	 * replaces m_FileList entirely.
	 */
	void showImage()
	{
		m_FileList.clear();
		StoragePath.m_FileList.clear();

		StoragePath.searchImage(CreateSearchFilePath("sdcard"));
		StoragePath.searchImage(CreateSearchFilePath(StoragePath.MOBILE_STORAGE));
		
		m_FileList = StoragePath.sortFileList();
	}

	/**
	 * Empties data in place rather than replacing it, keeping the list object that an adapter may
	 * already hold.
	 */
	public void prepare() {
		
		try{
			while(data.size()>0)
	        {
	        	data.remove(0);
	        }
	        
	        for(int i = 0;i < m_FileList.size();i++)
	        {
				HashMap<String, Object> appInfo =new HashMap<String, Object>();
				appInfo.put("icon", m_FileList.get(i));
	        	data.add(appInfo);
	        }
		}catch(Exception err)
		{
			err.printStackTrace();
		}
	
	} 
	
	/**
	 * Removes the path from the list before deleting the file; the boolean result of File.delete
	 * is not checked.
	 */
	void deleteImage()
	{
		if(m_iCurPicIndex < m_FileList.size())
		{
			String strFilePath = m_FileList.get(m_iCurPicIndex);
			m_FileList.remove(m_iCurPicIndex);
			File DelFile = new File(strFilePath);
			DelFile.delete();
	    }

	}
	
	void largeImage()
	{
		zoomImage(true);
	}
	
	void smallImage()
	{
		zoomImage(false);
	}	

	/**
	 * The step is applied first and undone if it leaves the range, returning without touching the
	 * layout; for example at 20 a zoom-in goes to 21, is reset to 20 and nothing changes. At step
	 * 11 the scale is 1.1, giving 1056 by 858; each step changes the size by 96 by 78 and moves
	 * the origin by 48 and 36.
	 */
	void zoomImage(boolean bLarge)
	{
		if(m_iCurPicIndex < m_FileList.size())
		{
			paramIS = (AbsoluteLayout.LayoutParams)is.getLayoutParams();
			if( bLarge)
			{
				m_iZoomCount++;
				if(m_iZoomCount > ZOOM_MAX)
				{
					m_iZoomCount = ZOOM_MAX;
					return;
				}
				paramIS.x = paramIS.x -48;
	            paramIS.y = paramIS.y - 36;
			}
			else
			{
				m_iZoomCount--;
				if(m_iZoomCount < ZOOM_DEFAULT)
				{
	                m_iZoomCount = ZOOM_DEFAULT;
	                return;
				}
	            paramIS.x = paramIS.x + 48;
	            paramIS.y = paramIS.y + 36;
			}
			iScale = (float) m_iZoomCount/ (float) ZOOM_DEFAULT;
            int iNewWidth = (int) (960.0F * iScale);              
            int iNewHeight = (int) (780.0F * iScale);
            paramIS.width = iNewWidth;
            paramIS.height = iNewHeight; 
			is.setLayoutParams(paramIS);
		}
	}	
	
	/**
	 * Needs this view's layout params to hold pixel sizes, since the bar and image area are sized
	 * from getLayoutParams rather than from a measure pass.
	 */
	public void SetupEditLayout(String filename)
	{
		// Read before removeAllViews while the grid is still laid out; the touch handlers depend
		// on this width.
		m_ImageViewWidth = getWidth();
		
		removeAllViews();	
		int iHDistance = ViewPositionDefine.ComputeXScale(10);
		int iViewWidth = this.getLayoutParams().width;
		int iViewHeight = this.getLayoutParams().height;
		int iButtonWidth = ViewPositionDefine.ComputeXScale(100);
		int iButtonHeight = ViewPositionDefine.ComputeYScale(50);

		
		AbsoluteLayout layout = AddOneABSLayout(getContext(), this, iViewWidth, iViewHeight, 0, 0);
		
		AbsoluteLayout iBottomLayout = AddOneABSLayout(getContext(), layout, iViewWidth, MAIN_UI.MAIN_UI_TITLE, 0,iViewHeight - MAIN_UI.MAIN_UI_TITLE);
		iBottomLayout.setBackgroundResource(R.drawable.tableback);
		
		// The buttons are right-aligned from right to left: close, delete, next, previous, each
		// one button width plus a gap further left, and centred vertically in the bar by (bar
		// height minus button height)/2.
		bclose = AddButtonToLayout(getContext(),iBottomLayout,getContext().getString(R.string.Image_UI_Edit_Close), iButtonWidth, iButtonHeight, iViewWidth - iButtonWidth - iHDistance,(MAIN_UI.MAIN_UI_TITLE - iButtonHeight)/2, 1);
		bclose.setGravity(Gravity.CENTER);
		bclose.setTextSize(GlobalUnit.m_SubTitleSize);
		bclose.setTextColor(Color.WHITE);
		bclose.setBackgroundResource(R.drawable.buttonback);
		
		bdelete = AddButtonToLayout(getContext(),iBottomLayout,getContext().getString(R.string.Image_UI_Edit_Delete), iButtonWidth, iButtonHeight, iViewWidth - 2*iButtonWidth-2*iHDistance,(MAIN_UI.MAIN_UI_TITLE - iButtonHeight)/2,1);
		bdelete.setGravity(Gravity.CENTER);
		bdelete.setTextSize(GlobalUnit.m_SubTitleSize);
		bdelete.setTextColor(Color.WHITE);
		bdelete.setBackgroundResource(R.drawable.buttonback);
		
		bnext = AddButtonToLayout(getContext(),iBottomLayout,getContext().getString(R.string.Image_UI_Edit_Next), iButtonWidth, iButtonHeight, iViewWidth - 3*iButtonWidth-3*iHDistance,(MAIN_UI.MAIN_UI_TITLE - iButtonHeight)/2,1);
		bnext.setGravity(Gravity.CENTER);
		bnext.setTextSize(GlobalUnit.m_SubTitleSize);
		bnext.setTextColor(Color.WHITE);
		bnext.setBackgroundResource(R.drawable.buttonback);
		
		bprevious = AddButtonToLayout(getContext(),iBottomLayout,getContext().getString(R.string.Image_UI_Edit_Previous), iButtonWidth, iButtonHeight, iViewWidth - 4*iButtonWidth-4*iHDistance,(MAIN_UI.MAIN_UI_TITLE - iButtonHeight)/2,1);
		bprevious.setGravity(Gravity.CENTER);
		bprevious.setTextSize(GlobalUnit.m_SubTitleSize);
		bprevious.setTextColor(Color.WHITE);
		bprevious.setBackgroundResource(R.drawable.buttonback);
		
		
		// Spans the whole bar from the left gap; the text is set later from the file name.
		tvtitle = AddTextViewToLayOut(getContext(), iBottomLayout, "", iViewWidth, MAIN_UI.MAIN_UI_TITLE, iHDistance, 0, 1);
		tvtitle.setGravity(Gravity.CENTER_VERTICAL);
				
		RelativeLayout iImageLayout = new RelativeLayout(getContext());		
		iImageLayout.setLayoutParams(new RelativeLayout.LayoutParams(iViewWidth,iViewHeight - MAIN_UI.MAIN_UI_TITLE));
		iImageLayout.setGravity(Gravity.CENTER);
		layout.addView(iImageLayout);
		
		iv = new MyImageView(getContext());
		iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		iImageLayout.addView(iv);
				
		Bitmap bitmap = BitmapFactory.decodeFile(filename);
		// A file that fails to decode clears the image instead of throwing; otherwise it is
		// stretched to a fixed 1280 by 800 bitmap and FIT_XY fills the view.
		iv.setImageBitmap(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap,1280,800, true)); 
		iv.setScaleType(ScaleType.FIT_XY);
		
		
	    // The file name must be a number of seconds followed by ".jpg", and its parent folder a
	    // number; folder "0" is shown as "Cam1". A name that does not fit this pattern makes
	    // substring or Long.valueOf throw.
	    String seconds = filename.substring(filename.lastIndexOf("/")+1,filename.lastIndexOf(".jpg"));
	    String secondstime = Time.Change1970SecondToTimeString(Long.valueOf(seconds), "-");
	    String secondsdate = Time.Change1970SecondToDateString(Long.valueOf(seconds), "-");
		String strcam = new File(filename).getParentFile().getName();
		String strcam1 = String.valueOf(Integer.valueOf(strcam).intValue()+1);
		
		tvtitle.setText("Cam"+strcam1+"  "+secondsdate+"  "+secondstime);

		
		bclose.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				SetupLayout();
			}			
		});
		
		bdelete.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				// The dialog answer comes back through ChooseAlertDialog_Positive_Clicked with
				// this same ID.
				ShowChooseAlertDialog(m_context,getResources().getString(R.string.Image_Delete_Alert),Image_Delete_ID);
			}			
		});
		
		bnext.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				showNextImage();
			}			
		});
		
		bprevious.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				showPreviousImage();
			}			
		});
		
	}
	
	/**
	 * Acts only for the delete confirmation; SetupLayout then rescans disk and returns to the
	 * grid.
	 */
	public void ChooseAlertDialog_Positive_Clicked(int whichButton)
	{
		if(whichButton == Image_Delete_ID)
		{					
			deleteImage();
			SetupLayout();
		}
	}
	
	/**
	 * Two pointers pinch-zoom and one pointer pans; iv is only assigned in SetupEditLayout, so
	 * before the first edit screen the event is not consumed.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bret = true;
		if(this.iv != null)
		{
			if(event.getPointerCount() == 2)
			{
				this.iv.scaleWithFinger(event);
			}
			else if(event.getPointerCount() == 1)
			{
				this.iv.moveWithFinger(event);
			}
		}
		else
		{
			bret = false;
		}
		return bret;
	}
	
	/**
	 * Each level is created with mkdir, which makes one folder only, so pathHead must already
	 * exist. Any level that cannot be created makes the method return null.
	 */
	public String CreateSearchFilePath(String pathHead)
	{
		String strPath = null;
		strPath = pathHead;
		
		strPath = strPath + "/SuperCam";
        if (CreateDirectory(strPath)) 
        {
        	strPath = strPath + "/CaptureFile";
        	
        	if (CreateDirectory(strPath)) 
        	{
        		strPath = strPath + "/" + m_strMacAddress;
        		
        		if(CreateDirectory(strPath))
        		{
        			return strPath;
        		}
        	}
        }
        return null;
	}
	/**
	 * An existing path counts as success even if it is a file rather than a folder.
	 */
	public static boolean CreateDirectory(String strPath) 
	{
		File pFileDir = new File(strPath);

		if (pFileDir.exists()) {
			return true;
		}
		return pFileDir.mkdir();
	}
	
	/**
	 * Adapter that shows one thumbnail per map in mAppList, taking the path from the first key and
	 * the target view from the first ID.
	 */
	public class MyBaseAdapter extends BaseAdapter 
	{
        private LayoutInflater mInflater; 
        private ArrayList<HashMap<String, Object>> mAppList;

        private int[] valueViewID;
        private String[] keyString;
        
        /**
         * The key and ID arrays are copied, so later changes to the caller's arrays do not affect
         * the adapter.
         */
        public MyBaseAdapter(Context c, ArrayList<HashMap<String, Object>> appList, int resource, String[] from, int[] to) {
            super();
            mAppList = appList;                
            keyString = new String[from.length];
            valueViewID = new int[to.length];
            System.arraycopy(from, 0, keyString, 0, from.length);
            System.arraycopy(to, 0, valueViewID, 0, to.length);
            mInflater = (LayoutInflater) c 
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);                
        }

        @Override
        public int getCount() {
            return mAppList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAppList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row and decodes the file on every call, ignoring convertView; the
         * thumbnail is scaled to 120 by 120 in ViewPositionDefine units.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {       
           
            HashMap<String, Object> appInfo = mAppList.get(position);
            String filename = (String)appInfo.get(keyString[0]);
            Bitmap bitmap = BitmapFactory.decodeFile(filename);
            
            View view = mInflater.inflate(R.layout.gridview_image_item,null);
            ImageView image = (ImageView)view.findViewById(valueViewID[0]);
            
            image.setImageBitmap(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap,ViewPositionDefine.ComputeXScale(120),ViewPositionDefine.ComputeYScale(120), true)); 
            image.setScaleType(ScaleType.FIT_XY);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            params.setMargins(5, 5, 5, 5);
            image.setLayoutParams(params);

            // Restores the highlight on rows recreated while scrolling, matching the one set by
            // the item-click listener.
            if(m_iCurPicIndex == position)
            {
				view.setBackgroundResource(R.layout.background_serverlist_gv);
            }               
            return view; 
            
         }
      }
	
	
	public void showNextImage()
	{
		changeImage(true);
	}
	
	public void showPreviousImage()
	{
		changeImage(false);
	}	
	
	/**
	 * Wraps at both ends: with five files, next from index 4 gives 0 and previous from 0 gives 4.
	 * Needs a non-empty list and the title view built by SetupEditLayout.
	 */
	public void changeImage(boolean bNext)
	{
		if(bNext)
		{
			m_iCurPicIndex++;
			if(m_iCurPicIndex >= m_FileList.size())
			{
				m_iCurPicIndex = 0;
			}			
		}
		else
		{
			m_iCurPicIndex--;
			if(m_iCurPicIndex < 0)
			{
				m_iCurPicIndex = m_FileList.size()-1;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeFile(m_FileList.get(m_iCurPicIndex));
		
		if(iv != null)
		{
			// Resets the layout params so a frame changed by earlier panning or pinching does not
			// carry over to the new picture.
			iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
			iv.setImageBitmap(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap,1280,800, true));
			iv.setScaleType(ScaleType.FIT_XY);
		}
	
		String filename = m_FileList.get(m_iCurPicIndex);
	    // Same name parsing as in SetupEditLayout: seconds from the file name, camera number from
	    // the parent folder plus one.
	    String seconds = filename.substring(filename.lastIndexOf("/")+1,filename.lastIndexOf(".jpg"));
	    String secondstime = Time.Change1970SecondToTimeString(Long.valueOf(seconds), "-");
	    String secondsdate = Time.Change1970SecondToDateString(Long.valueOf(seconds), "-");
		String strcam = new File(filename).getParentFile().getName();
		
		strcam = String.valueOf(Integer.valueOf(strcam).intValue()+1);
		tvtitle.setText("Cam"+strcam+"  "+secondsdate+"  "+secondstime);
	}


	/**
	 * Moves and resizes itself by calling setFrame directly rather than changing layout params.
	 */
	class MyImageView extends ImageView 
	{  
	      
	    public MyImageView(Context context) 
	    {  
	        super(context);  
	    }  
	  
	    /**
	     * Height of the image area, recorded while the view is at its unzoomed width; 0 until
	     * then, which turns off the clamping below.
	     */
	    private int iivheight = 0;
	    /**
	     * Halved per pinch event, so each move event changes every side by 5 percent of the
	     * current size.
	     */
	    private float scale = 0.1f;
	      
          
        /**
         * Shifts all four edges by the same amount, so the size is kept.
         */
        private void setLocation(int x, int y) 
        {  
            setFrame(getLeft() + x, getTop() + y, getRight() + x, getBottom() + y);
        }  
          
        /**
         * temp is a fraction of the current size added to or removed from each side; at width 1000
         * and temp 0.05, growing gives 1100 and shrinking gives 900.
         */
        private void setScale(float temp, int flag) 
        {  
            if (flag == 0) 
            {  
            	// grow on every side
                setFrame(getLeft() - (int) (getWidth() * temp),  
                        getTop() - (int) (getHeight() * temp),  
                        getRight() + (int) (getWidth() * temp),  
                        getBottom() + (int) (getHeight() * temp));  
                float f1 = (float) getWidth() / getHeight();
            } 
            else 
            {  
            	// shrink on every side
                setFrame(getLeft() + (int) (getWidth() * temp),  
                        getTop() + (int) (getHeight() * temp),  
                        getRight() - (int) (getWidth() * temp),  
                        getBottom() - (int) (getHeight() * temp));  
                float f1 = (float) getWidth() / getHeight();
            }  
        }
          
        public void moveWithFinger(MotionEvent event) 
        {
        	
            // Size taken before this event moves the frame; the release branch uses it to tell a
            // shrunken image from a full-width one.
            int iWidth = this.getWidth();
            int iHeight = this.getHeight();
           
            
   	     	if(this.getWidth() == m_ImageViewWidth)
	        {
   	     		iivheight = this.getHeight();
	        }
    	  	switch (event.getAction()) 
	         {  
	             case MotionEvent.ACTION_DOWN:  

	            	 beforeX = event.getX();  
	            	 beforeY = event.getY();  

	                 break;  
	             case MotionEvent.ACTION_MOVE:  

	            	 afterX = event.getX();  
	            	 afterY = event.getY();  
	            	 // Moves by the distance since the last event, then stores the new point so
	            	 // the next move is measured from here.
	            	 setLocation((int) (afterX - beforeX), (int) (afterY - beforeY));  
	            	 beforeX = afterX;  
	            	 beforeY = afterY;  
	                 break;  
	             case MotionEvent.ACTION_UP:  
	            	 // On release, an image narrower than the view that sticks out past any edge
	            	 // is re-centred in the view width by iivheight area.
	            	 if(iivheight > 0)   
		       	     {    
		       	        if(iWidth < m_ImageViewWidth)  
		       	        {  
			       	        if(this.getLeft() < 0 || this.getTop() < 0 || this.getRight() > m_ImageViewWidth || this.getBottom() > MAIN_UI.MAIN_UI_TITLE + iivheight)
			       	        {
			       	        	this.setFrame(m_ImageViewWidth/2 - iWidth/2, iivheight/2 - iHeight/2,m_ImageViewWidth/2 + iWidth/2, iivheight/2 + iHeight/2);  
			       	        }
		       	        }  	       		

	       	        	// An image at least as wide as the view is pushed back so no gap shows;
	       	        	// with view width 1000, width 1200 and left 50, the frame becomes 0 to
	       	        	// 1200.
	       	        	if(this.getWidth()  >= m_ImageViewWidth )
	       	        	{
		       	        	if(this.getLeft() > 0)  
		       	            {  
			       	            this.setFrame(0, this.getTop(), this.getRight()-this.getLeft(), this.getBottom());  
		       	            }  
			       	        if(this.getTop() > 0)  
			       	        {  
				       	        this.setFrame(this.getLeft(), 0, this.getRight(), this.getBottom()-this.getTop());  
			       	        }  
			       	        if(this.getRight() < m_ImageViewWidth)  
			       	        {  
				       	        this.setFrame(this.getLeft() + (m_ImageViewWidth-this.getRight()), this.getTop(), m_ImageViewWidth, this.getBottom());  
			       	        }  
			       	        if(this.getBottom() < iivheight)  
			       	        {  
				       	        this.setFrame(this.getLeft(), this.getTop() + iivheight - this.getBottom(), this.getRight(), iivheight);  
			       	        }  
	       	        	}
		       	     }  
	            	 break;
   	          }    
          }  
          
        public void scaleWithFinger(MotionEvent event) 
        {
	     	if(this.getWidth() == m_ImageViewWidth)
	        {
   	     		iivheight = this.getHeight();
	        }
	   
     	  	// Index 1 exists because onTouchEvent calls this only when there are two pointers.
     	  	float moveX = event.getX(1) - event.getX(0);  
     	  	float moveY = event.getY(1) - event.getY(0);  
	        switch (event.getAction()) 
	        {  
	            case MotionEvent.ACTION_DOWN:  

	            	beforeLenght = (float) Math.sqrt((moveX * moveX + moveY * moveY));  
	                break;  
	            case MotionEvent.ACTION_MOVE:  

	            	// Only the sign of the distance change matters: each move event grows or
	            	// shrinks by a fixed step, however far the fingers moved.
	            	afterLenght = (float) Math.sqrt((moveX * moveX + moveY * moveY));  
	                float gapLenght = afterLenght - beforeLenght;  
	                if (gapLenght == 0) 
	                {  
	                    break;  
	                }  
	                if (gapLenght > 0) 
	                {  
	                    this.setScale(scale/2, 0);  // grow
	                } 
	                else 
	                {  
	                    this.setScale(scale/2, 1);  // shrink
	                }  
	                beforeLenght = afterLenght;  

	                break;  
	            case MotionEvent.ACTION_UP:  

	                break;  
	            case MotionEvent.ACTION_POINTER_UP:  
	            case MotionEvent.ACTION_POINTER_2_UP:  

	                // shrunk to half the view width or less: clamp to half size, centered
	                if (this.getWidth()*2 <= m_ImageViewWidth)  
	                {  
	                    if(iivheight != 0)
	                    {
                            // With view width 1000 and iivheight 600 this gives 250,150 to
                            // 750,450.
                            this.setFrame(m_ImageViewWidth/4, iivheight/4, m_ImageViewWidth*3/4, iivheight*3/4);  
	                    }
	                }  
	                // grown to twice the view width or more: clamp to double size, centered
	                else if (this.getWidth()/2 >= m_ImageViewWidth) 
	                {  
	                    if(iivheight != 0)
	                    {
	                        // With view width 1000 and iivheight 600 this gives -500,-300 to
	                        // 1500,900.
	                        this.setFrame(-m_ImageViewWidth/2, -iivheight/2, m_ImageViewWidth*3/2, iivheight*3/2);  
	                    }	                	
	                }  
	                
	                break;  
	            default:  
	                break;  
		        
	          }

          }    	    
	}	
}
