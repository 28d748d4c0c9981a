/*
 * The same fragment host, chosen by startFragment when the bundle sets "isLand".
 */
package com.ld.projectcore.base;

public class LDFragmentLandActivity extends LDFragmentActivity {

}
