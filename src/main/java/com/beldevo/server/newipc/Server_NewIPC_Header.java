/*
 * Declares an empty public class that holds no fields, methods or state.
 */
package com.beldevo.server.newipc;

public class Server_NewIPC_Header {
}
