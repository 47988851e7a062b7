/*
 * Stand-in for the channel game SDK's AliLackActivityException: the SDK was called without an activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

	public AliLackActivityException(String message) {
		super(message);
	}
}
