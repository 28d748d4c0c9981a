/*
 * Holds integer status codes and two lookups that turn errors into text for the user.
 * getErrorMessage maps LdMessage.ErrorCode values to fixed Chinese literals; getCodeMessage maps a
 * handful of the integer codes to string resources loaded through AppHolder.appContext. Both
 * return an empty string for anything they do not list.
 */
package app.core3;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;

import app.prefs.AppHolder;

public class ErrorCodes {
    public static final int CODE_1004 = 1004;
    public static final int NEW_DEVICE_ONLINE = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;

    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;
    public static final int CODE_4000 = 4000;

    public static final int CODE_8 =8;
    public static final int CODE_28 =28;


    /**
     * At -1 this differs from every other constant here, all of which are zero or positive.
     */
    public static final int CODE_INVALID =-1;

    public static final int CODE_0 =0;
    public static final int CODE_1 =1;
    public static final int CODE_2 =2;
    public static final int CODE_3 =3;
    public static final int CODE_10 =10;
    public static final int CODE_11 =11;

    public static final int CODE_12 =12;
    public static final int CODE_13 =13;
    public static final int CODE_14 =14;
    public static final int CODE_15 =15;
    public static final int CODE_16 =16;

    public static final int CODE_20 =20;
    public static final int CODE_21 =21;

    public static final int CODE_200 =200;

    /**
     * 101 and 102 both resolve to R.string.token_illegal in getCodeMessage.
     */
    public static final int CODE_101 =101;//token非法
    public static final int CODE_102 =102;//token非法
    public static final int REPEATED_CONNECT =103;//重复连接
    public static final int DEVICE_NOT_FOUND =104;//云手机找不到
    public static final int NOT_CONNECT_TO_WINDOWS =105;//云手机与Windows断开
    public static final int CODE_107 =107;
    public static final int CODE_108 =108;



    /**
     * Of 1000 to 1003, getCodeMessage maps 1000, 1002 and 1003; 1001 falls through to the empty
     * string.
     */
    public static final int NETWORK_ERROR =1000;//网络断开
    public static final int CODE_1001 =1001;
    public static final int SERVER_DATA_ERROR =1002;//服务器解析错误
    public static final int TIMEOUT = 1003;//连接Timeout


    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10010 = 10010;

    /**
     * Returns literals, not resources, so the text does not follow the device locale. A null
     * errorCode throws NullPointerException, as a Java switch on a null enum does.
     */
    public static String getErrorMessage(LdMessage.ErrorCode errorCode) {
        switch (errorCode){
            case ERR_ParseError:
            {
                return "解析错误";
            }
            case ERR_PlayerNotExist:
            {
                return "设备不存在";
            }
            case ERR_FileNotExist:
            {
                return "文件不存在";
            }
            case ERR_FileTypeError:
            {
                return "文件类型错误";
            }
            case ERR_SetResolutionError:
            {
                return "设置旋转错误";
            }
            case ERR_SetCpuError:
            {
                return "设置CPU错误";
            }
            case ERR_SetMemoryError:
            {
                return "设置内存错误";
            }
            case ERR_SetManufacturerError:
            {
                return "设置型号错误";
            }
            case ERR_SetModelError:
            {
                return "设置厂商错误";
            }
            case ERR_SetPNumberError:
            {
                return "设置手机错误";
            }
            case ERR_SetIMEIError:
            {
                return "设置IMEI错误";
            }
            case ERR_SetIMSIError:
            {
                return "设置IMSI错误";
            }
            case ERR_SetSIMSerialError:
            {
                return "设置设置串号错误";
            }
            case ERR_SetAndroidIdError:
            {
                return "设置设置安卓id错误";
            }
            case ERR_SetAutorotateError:
            {
                return "设置旋转错误";
            }
            case ERR_SetLockWindowError:
            {
                return "设置锁定窗口错误";
            }
            case ERR_SetMacError:
            {
                return "设置MAC地址错误";
            }
            case ERR_SetRootError:
            {
                return "设置启动错误";
            }
            case ERR_FileSizeError:
            {
                return "获取文件大小错误";
            }
            case ERR_PlayerInstalling:
            {
                return "模拟器正在安装中，请稍后再试";
            }
            case ERR_PlayerNotInstall:
            {
                return "模拟器不存在，请先安装5.0模拟器";
            }

            case ERR_GameWindowNotInForegroundError:
                return "游戏窗口不是顶层窗口，按键可能无效";
            // Any enum value without a case, including ones added to the enum later, yields "".
            default:
                return "";
        }
    }

    /**
     * Only matched codes touch AppHolder.appContext, which must then be non-null. Example:
     * getCodeMessage(102) returns the token_illegal string, while getCodeMessage(1001) returns ""
     * without reading resources.
     */
    public static String getCodeMessage(int code) {
        switch (code) {
            case SERVER_DATA_ERROR://解析错误
                return AppHolder.appContext.getString(R.string.server_data_error);
            case CODE_101:
                return AppHolder.appContext.getString(R.string.token_illegal);
            case CODE_102:
                return AppHolder.appContext.getString(R.string.token_illegal);
            case REPEATED_CONNECT:
                return AppHolder.appContext.getString(R.string.repeated_connect);
            case DEVICE_NOT_FOUND:
                return AppHolder.appContext.getString(R.string.device_not_found);
            case NOT_CONNECT_TO_WINDOWS://云手机与Windows断开
                return AppHolder.appContext.getString(R.string.not_connect_to_windows);
            case NEW_DEVICE_ONLINE://新设备登陆
                return AppHolder.appContext.getString(R.string.new_device_online);
            case NETWORK_ERROR://网络断开
                return AppHolder.appContext.getString(R.string.network_error);
            case TIMEOUT://连接Timeout
                return AppHolder.appContext.getString(R.string.timeout);

        }
        return "";
    }
}
