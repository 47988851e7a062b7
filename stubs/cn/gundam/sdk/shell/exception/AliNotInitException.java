/*
 * Stand-in for the channel game SDK's AliNotInitException: the SDK was called before initSdk succeeded.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

	public AliNotInitException(String message) {
		super(message);
	}
}
