/*
 * Three light modes; parse maps null to OFF, unknown names throw.
 */
package com.kathline.barcode.hardware;

public enum FrontLightMode {

  ON,
  AUTO,
  OFF;

  private static FrontLightMode parse(String modeString) {
    return modeString == null ? OFF : valueOf(modeString);
  }

}
