/*
 * Holds grid height and width as two shorts plus a 32-by-20 byte grid, 644 bytes in all per
 * GetSize.
 */
package com.beldevo.ui.configure.dvr3;

class MOTION_AREA_INFO {
 
    public short   		gridHeight;
    public short 		gridWidth;
    byte[] pData = new byte[32*20];
    
 
    public static int GetSize(){
            return (2*2) +
                    (32*20);
    }	
}
