/*
 * Public-field holder for an app's code, name, URL and image URL.
 */
package com.Belvozo.common;

public class OtherAppsDetail {
    public String appCode;
    public String appName;
    public String appURL;
    public String imageURL;
}
