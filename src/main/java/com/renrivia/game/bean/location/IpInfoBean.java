/*
 * Holds the result of looking up one IP address as four strings (ip, pro, city and addr), each
 * read and written only through plain getters and setters.
 */
package com.renrivia.game.bean.location;

/**
 * Operator lookup of an IP.
 */
public class IpInfoBean {
    private String ip;
    private String pro;
    private String city;
    private String addr;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

}
