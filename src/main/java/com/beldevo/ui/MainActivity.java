/*
 * Startup activity that measures the usable screen area and then hands off to MainView. It shows
 * an empty full-size AbsoluteLayout and waits for its first layout pass to learn the real width
 * and height. It stores these in GlobalUnit for the scaling done by the other layouts, then starts
 * MainView and finishes itself.
 */
package com.beldevo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

import com.beldevo.network.GlobalUnit;

public class MainActivity extends Activity {
    AbsoluteLayout layout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalUnit.HideStatusBar(this); 
        layout=new  AbsoluteLayout(this); 
        layout.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
     
        
        ViewTreeObserver vto2 = layout.getViewTreeObserver();  
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @Override  
            public void onGlobalLayout() {  
            	// Removing the listener at once makes the size capture and the launch happen only
            	// once.
            	layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
                GlobalUnit.m_iScreenWidth = layout.getWidth();
                GlobalUnit.m_iScreenHeight = layout.getHeight();
                Intent intent = new Intent(MainActivity.this, MainView.class);
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        });
        setContentView(layout);
        System.out.println("onCreate");
   }
}
