/*
 * Decides whether the device has a Qualcomm CPU from a hardware name. getHardWare starts from
 * Build.HARDWARE. When the last line of /proc/cpuinfo contains "Hardware", it uses the text after
 * the first colon and whitespace instead. isQComCPU then checks that name for "qcom" or
 * "Qualcomm", case-sensitively.
 */
package com.prinono.cloud.core.channel.tcp.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class HardwareUtils {

    public static final String TAG = "HardwareUtils";

    private static String getHardWare() {
        String hardWare = Build.HARDWARE;
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            if (fileReader != null) {
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                if (bufferedReader != null) {
                    String temp = "";
                    String newtemp = "";
                    // Only the last line read is kept, so a Hardware line earlier in the file is
                    // ignored. For an empty file newtemp stays empty, and the Build value is kept.
                    while ((temp = bufferedReader.readLine()) != null) {
                        newtemp = temp;
                    }
                    if (newtemp.contains("Hardware")) {
                        // For example, "Hardware\t: Qualcomm Technologies" splits into two parts
                        // and gives "Qualcomm Technologies"; the limit of 2 keeps any later colons
                        // in the value.
                        String[] hardwares = newtemp.split(":\\s+", 2);
                        hardWare = hardwares[1];
                    }

                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Read errors are only printed, so on failure the Build.HARDWARE value is returned.
        return hardWare;
    }

    public static boolean isQComCPU() {
        String hardWare = getHardWare();
        return hardWare.contains("qcom") || hardWare.contains("Qualcomm");
    }
}
