/*
 * Holds five CPU and memory usage readings as strings, each starting as "" rather than null.
 */
package com.ld.projectcore.entity;

public class PerformanceStatus {
    public String cpuUsageApp = "";
    public String cpuUsageSystem = "";
    public String memoryUsageApp = "";
    public String memoryUsageSystem = "";
    public String memoryUsedApp = "";

    public PerformanceStatus() {
    }
}
