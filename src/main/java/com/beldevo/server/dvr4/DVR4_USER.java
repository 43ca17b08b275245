/*
 * Holds a user's IP as an int and a fixed 68-byte user-name buffer.
 */
package com.beldevo.server.dvr4;

class DVR4_USER {
   public int IP;
   public byte[] userName;

   public DVR4_USER() {
       userName = new byte[68];
   }
}
