/*
 * Holds the result and message strings that Gson fills from a server reply; AdsResponse extends it
 * to add the ads list.
 */
package com.galmerix.lib.ads.recomand.a;

public class BaseResponse {


    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
