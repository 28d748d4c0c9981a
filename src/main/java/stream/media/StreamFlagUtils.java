/*
 * Classifies result codes by their low 12 bits only, so higher bits never change the outcome;
 * isSpecialCode is true when either check matches.
 */
package stream.media;

public class StreamFlagUtils {
    /**
     * 是否为特殊结果码
     */
    public static boolean isSpecialCode(int resultCode) {
        return isTypeOne(resultCode) || isTypeTwo(resultCode);
    }

    /**
     * 结果码低12位为 129、225 或 18
     */
    public static boolean isTypeOne(int resultCode) {
        // For example, 0x3081 & 0xFFF gives 0x081, which matches.
        int a = (resultCode & 0xFFF);
        return a == 0x81 || a == 0xE1 || a == 0x12;
    }

    /**
     * 结果码低12位为 145
     */
    public static boolean isTypeTwo(int resultCode) {
        int a = (resultCode & 0xFFF);
        return a == 0x91;
    }
}
