// Stand-in for the e-sign SDK's result event, posted on EventBus; result is JSON with "res" and "key".
package com.esign.esignsdk.data;

public class AuthEvent {
    public String result;
}
