/*
 * Holds command identifiers as string constants, each equal to its own field name, so that code
 * can refer to the constant and not retype the literal.
 */
package com.prinono.cloud.core.channel.netty.bean;

/**
 * The fields only name strings; nothing in this class checks or sends them, so adding a command
 * means adding a constant whose value matches what the other side expects.
 */
public class CommandReq {

    public static final String restore = "restore";

    public static final String copy = "copy";

    public static final String copytime = "copytime";

    public static final String reboot = "reboot";

    public static final String rock = "rock";

    public static final String operatelist = "operatelist";

    public static final String remove = "remove";

    public static final String action = "action";

    public static final String quit = "quit";

    public static final String operateinfo = "operateinfo";

    public static final String setting = "setting";

    public static final String modify = "modify";

    public static final String operaterecord = "operaterecord";

    public static final String launch = "launch";


    public static final String add = "add";

    /**
     * list2 and list3 are separate values and not variants of one command, so each is matched as
     * its own string.
     */
    public static final String list2 = "list2";

    public static final String list3 = "list3";

    public static final String rename = "rename";

    public static final String backup = "backup";
}
