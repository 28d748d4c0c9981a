/*
 * Metadata for one uploaded file; size is an int, so it cannot exceed 2147483647.
 */
package com.prinono.cloud.core.server.bean;

public class UploadFileBean {

    /**
     * id
     */
    public int id;

    /**
     * 上传文件名称
     */
    public String fileName;

    /**
     * 上传文件类型
     */
    public String type;

    /**
     * 文件地址
     */
    public String url;

    /**
     * 文件MD5值
     */
    public String fileMd5;

    /**
     * 文件的大小
     */
    public int size;

    /**
     * 备注信息
     */
    public String exdesc;

}
