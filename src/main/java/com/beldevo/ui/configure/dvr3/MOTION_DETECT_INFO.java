/*
 * Combines an int sensitivity with an embedded area record; GetSize adds the two to 648 bytes.
 */
package com.beldevo.ui.configure.dvr3;

class MOTION_DETECT_INFO {
   
    public int   			sensitivity;
    
    MOTION_AREA_INFO areaInfo = new MOTION_AREA_INFO();
    
    public static int GetSize(){
            return (4) +
            		MOTION_AREA_INFO.GetSize();
    }	
}
