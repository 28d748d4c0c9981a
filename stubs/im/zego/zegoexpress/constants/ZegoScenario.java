// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the use the engine is tuned for.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL,
    COMMUNICATION,
    LIVE
}
