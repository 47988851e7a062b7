/*
 * Exposes only "pay" to the LYSDK plugin layer and hands each payment to the shared
 * CSSuperSDKManager.
 */
package com.soldetix.supersdk;

import com.ly.sdk.IPay;
import com.ly.sdk.PayParams;
import com.ly.sdk.utils.Arrays;

public class CSSuperSDKPay implements IPay {
    private String[] supportedMethods = { "pay" };

    public boolean isSupportMethod(String methodName)
    {
      return Arrays.contain(this.supportedMethods, methodName);
    }

    public void pay(PayParams data)
    {
    	CSSuperSDKManager.getInstance().pay(data);
    }
}
