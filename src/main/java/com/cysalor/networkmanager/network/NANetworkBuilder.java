/*
 * Mutable, chainable description of one HTTP request, which an NANetwork implementation reads back
 * through the getters. An instance starts from builder(method, url). Each setter then overwrites
 * one field and returns the same instance, so the last call to a setter wins. Params and body are
 * kept mutually exclusive by setParam and setBody.
 */
package com.cysalor.networkmanager.network;

import android.util.ArrayMap;
import android.webkit.URLUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class NANetworkBuilder {


    /**
     * Starts as an empty map; setHeader replaces the whole map rather than merging into it.
     */
    private Map<String, String> header = new ArrayMap<>();
    /**
     * Starts empty; becomes null once setBody is called.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * body stays null until setBody; url can change later through setUrlEndPoint.
     */
    private String url, body;
    /**
     * Fixed at construction; there is no setter.
     */
    private Method method;
    private NAAuthNetwork naAuthNetwork;
    /**
     * Target type for the response; null until setResponse is called.
     */
    private Type response;

    /**
     * All three timeouts stay 0 until their setter runs. How 0 is treated is up to the NANetwork
     * implementation.
     */
    private long connectTimeoutInMilliSecond = 0;
    private long readTimeoutInMilliSecond = 0;
    private long writeTimeoutInMilliSecond = 0;

    /**
     * Private, so instances come only from the static builder method.
     */
    private NANetworkBuilder(NANetworkBuilder.Method method, String url) {
        this.method = method;
        this.url = url;
    }

    public static NANetworkBuilder builder(Method method, String url){
        return new NANetworkBuilder(method, url);
    }


    /**Set Url.
     * if baseUrl String exists (example: https://google.com) so the
     * input url = "/route" make your URL(https://google.com/route) **/
    public NANetworkBuilder setUrlEndPoint(String url) {
        // A full valid URL replaces the current one. Any other value is appended to the current
        // url, so calling this with "/a" and then "/b" yields the starting url followed by "/a/b".
        if(URLUtil.isValidUrl(url))this.url = url;
        else this.url = getUrl() + url;
        return this;
    }
    /**if Auth request exists **/
    public NANetworkBuilder setAuth(NAAuthNetwork naAuthNetwork) {
        this.naAuthNetwork = naAuthNetwork;
        return this;
    }
    /**set headers as Map**/
    public NANetworkBuilder setHeader(Map<String, String> header) {
        // The caller's map is stored as given, so later changes to it show through, and null is
        // accepted.
        this.header = header;
        return this;
    }
    /**set params as Map, clears the body**/
    public NANetworkBuilder setParam(Map<String, Object> params) {
        // Clearing body here and params in setBody means whichever of the two is called last
        // decides what is sent.
        this.body = null;
        this.params = params;
        return this;
    }
    /**set Body as String, clears the params**/
    public NANetworkBuilder setBody(String body) {
        // Drops params, including any headerless defaults, so getParams returns null afterwards.
        this.params = null;
        this.body = body;
        return this;
    }
    /**set Type of response**/
    public NANetworkBuilder setResponse(final Type response) {
        // Stored as a reflective Type so generic types such as parameterized lists can be
        // described.
        this.response = response;
        return this;
    }
    /**set connect Timeout in Milli Second**/
    public NANetworkBuilder setConnectTimeout(long timeoutInMilliSecond) {
        // The value is stored unchecked, so negative numbers are accepted here.
        this.connectTimeoutInMilliSecond = timeoutInMilliSecond;
        return this;
    }
    /**set read Timeout in Milli Second**/
    public NANetworkBuilder setReadTimeout(long timeoutInMilliSecond) {
        this.readTimeoutInMilliSecond = timeoutInMilliSecond;
        return this;
    }

    /**set write Timeout in Milli Second**/
    public NANetworkBuilder setWriteTimeout(long timeoutInMilliSecond) {
        this.writeTimeoutInMilliSecond = timeoutInMilliSecond;
        return this;
    }

    /**
     * PATCH has no predicate of its own, so for a PATCH request all four of these return false.
     */
    public boolean isGET() {return method == Method.GET;}
    public boolean isPOST() {return method == Method.POST;}
    public boolean isPOSTForm() {return method == Method.POST_FORM;}
    public boolean isPUT() {return method == Method.PUT;}

    /**Getters**/
    public Map<String, String> getHeader() {return header;}
    /**
     * May be null after setBody, so callers should check before iterating.
     */
    public Map<String, Object> getParams() {return params;}
    public String getBody() {return body;}
    public NAAuthNetwork getNaAuthNetwork() {return naAuthNetwork;}
    public Type getResponse() {return response;}
    public String getUrl() {return url;}

    public long getConnectTimeout(){
        return connectTimeoutInMilliSecond;
    }
    public long getReadTimeout(){
        return readTimeoutInMilliSecond;
    }
    public long getWriteTimeout(){
        return writeTimeoutInMilliSecond;
    }

    /**Enum Method**/
    public enum Method {GET, POST, POST_FORM, PATCH, PUT}
}
