/*
 * Holds the single plurals resource ID, with type byte 0x0d and index 0.
 */
package com.bravatro.wennuanxiaozhen;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0d0000;
}
