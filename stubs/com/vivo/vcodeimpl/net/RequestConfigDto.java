package com.vivo.vcodeimpl.net;

/** Stand-in for the analytics SDK's module-config request body (outside code): device and app fields. */
public class RequestConfigDto {
    public String model;
    public int sdkInt;
    public String packageName;
    public String ids;

    public void setModel(String model) {
        this.model = model;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
