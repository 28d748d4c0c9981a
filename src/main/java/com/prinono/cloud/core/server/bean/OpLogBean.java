/*
 * One operation-log record as public fields; createtime and updatetime are kept as strings and are
 * never parsed here.
 */
package com.prinono.cloud.core.server.bean;

public class OpLogBean {

    public int id;
    public String rcmac;
    public int msid;
    public String uid;
    public String username;
    public String ip;
    public String createtime;
    public String updatetime;
    public String optype;

    /**
     * Prints all nine fields, ip and username included, with each String quoted.
     */
    @Override
    public String toString() {
        return "OpLogBean{" +
                "id=" + id +
                ", rcmac='" + rcmac + '\'' +
                ", msid=" + msid +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", ip='" + ip + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", optype='" + optype + '\'' +
                '}';
    }
}
