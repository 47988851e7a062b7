/*
 * Stand-in for the channel game SDK's event receiver base: a plain class whose @Subscribe methods
 * UCGameSdk calls by event number. Not the channel's code.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
