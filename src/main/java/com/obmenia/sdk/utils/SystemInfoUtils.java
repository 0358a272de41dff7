/*
 * Static readers of device memory, CPU, disk and screen figures, mostly returned as decimal
 * strings. The two file-based readers go through read, which turns any error into an empty string.
 */
package com.obmenia.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.FileInputStream;
import java.util.Scanner;

public class SystemInfoUtils {
    public static String getTotalMemory() {
        // The regex keeps the first run of digits in the file, which in /proc/meminfo is the
        // MemTotal value in kB. For example, "MemTotal: 3891234 kB" gives 3891234, and times 1024
        // that is the size in bytes. An unreadable file leaves an empty string, fails the digit
        // check and returns empty.
        String kb = read("/proc/meminfo").replaceAll("(?s)^\\D*(\\d+).*", "$1");
        return kb.matches("\\d+") ? String.valueOf(Long.parseLong(kb) * 1024) : "";
    }

    public static String getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Available memory in bytes, as ActivityManager reports it.
        return String.valueOf(info.availMem);
    }

    public static String getCpuName() {
        return Build.HARDWARE;
    }

    public static String getCpuMaxFrequency() {
        // cpu0's maximum frequency in kHz; trim drops the trailing newline, and where the file is
        // missing the result is empty.
        return read("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").trim();
    }

    public static int getCpuCount() {
        // Processors available to the runtime right now, which can be fewer than the device has.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getTotalDiskSize() {
        // Both disk figures are bytes on the data partition; usable space counts only what this
        // app may write.
        return String.valueOf(Environment.getDataDirectory().getTotalSpace());
    }

    public static String getAvailableDiskSize() {
        return String.valueOf(Environment.getDataDirectory().getUsableSpace());
    }

    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first in the current orientation, so turning the device swaps the values,
        // for example 1080x2340 and 2340x1080.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    private static String read(String path) {
        try (Scanner in = new Scanner(new FileInputStream(path), "UTF-8")) {
            // The \A delimiter reads the whole file as one token; an empty file has no token and
            // gives an empty string.
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
