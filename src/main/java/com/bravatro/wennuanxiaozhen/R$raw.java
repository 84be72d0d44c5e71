/*
 * Lists IDs for five raw resources under type byte 0x0e, indices 0 to 4 in declaration order.
 */
package com.bravatro.wennuanxiaozhen;

public final class R$raw {
  public static final int beep = 0x7f0e0000;

  public static final int keep = 0x7f0e0001;

  public static final int ksad_live_author_icon = 0x7f0e0002;

  public static final int ksad_live_home_entry_icon = 0x7f0e0003;

  public static final int zk_msg = 0x7f0e0004;
}
