/*
 * Pairs an error message string with an integer error code as a plain mutable holder filled by
 * setters or the two-argument constructor.
 */
package im.zego.zim.internal.generated;

/**
* 错误实体类。
*
*/
final class ZIMGenError {
    /**
    * 异常信息。
    */
    String Message;

    /**
    * 错误码。
    */
    int ErrorCode;

    public ZIMGenError() {

    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        // A default-constructed error prints as ZIMGenError{Message=null,ErrorCode=0}, since
        // string concatenation renders a null field as the text null.
        return "ZIMGenError{" +
                "Message=" + Message +
                ",ErrorCode=" + ErrorCode +
                "}";
    }

    public ZIMGenError(String message,int errorCode) {
        Message = message;
        ErrorCode = errorCode;
    }

}
