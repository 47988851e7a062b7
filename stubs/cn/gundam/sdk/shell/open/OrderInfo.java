/*
 * Stand-in for the channel game SDK's OrderInfo, the order handed to the pay events.
 */
package cn.gundam.sdk.shell.open;

public class OrderInfo {
}
