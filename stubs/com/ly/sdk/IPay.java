/*
 * Stand-in for the LY SDK layer's pay plugin interface.
 */
package com.ly.sdk;

public interface IPay {

	void pay(PayParams data);
}
