/*
 * Counts the decimal digits of an int and splits an int into its digits, most significant first,
 * with the digit array sized by the digit count.
 */
package app.prefs;

public class DigitUtils {
    // 计算数字的位数
    public static int countDigits(int number) {
        if (number == 0) return 1;  // 处理0的特殊情况
        int count = 0;
        // Integer division truncates toward zero, so negatives count the same as their magnitude:
        // -123 gives 3.
        while (number != 0) {
            number /= 10;
            count++;
        }
        return count;
    }

    // 将数字转换为单个数字的数组
    public static int[] toDigitArray(int number) {
        if (number < 0) number = Math.abs(number); // 处理负数
        int numDigits = countDigits(number);
        // For 0 the loop below never runs and the one-element array keeps its default 0, giving
        // [0].
        int[] digits = new int[numDigits];
        int i = numDigits - 1;
        while (number > 0) {
            digits[i--] = number % 10;
            number /= 10;
        }
        return digits;
    }
}
