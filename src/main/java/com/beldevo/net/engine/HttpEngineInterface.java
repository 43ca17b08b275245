/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.beldevo.net.engine;

public interface HttpEngineInterface {

}
