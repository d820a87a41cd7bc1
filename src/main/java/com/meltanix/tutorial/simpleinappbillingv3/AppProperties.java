/*
 * Exposes one public static string constant, B64_P2, for other app code to read.
 */
package com.meltanix.tutorial.simpleinappbillingv3;

public class AppProperties {
    public static final String B64_P2 = "d13EC9m7fYBBQ3st7RuWhIR9cdWDMDMAGZlD1GF1gXifRAvyAP5j3e9dFiTM/1XUxbx0NRGcpxe7Hhn3k5flXFsa3MzP8QzxWPM9GHRasq1mxeC8zk2D27Ud0TMJv23thOgdgS7s1AUBIaYjpVPSuhwDAaGM3AYxSdS93wlvXWa4xpa7ZS2vAowIDAQAB";
}
