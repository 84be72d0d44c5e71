/*
 * Holds IDs for XML resources under type byte 0x12, numbered 0 through 0x19, so 26 entries in
 * declaration order. Like the other resource ID classes, its values are constant expressions that
 * any class reading them embeds at build time.
 */
package com.bravatro.wennuanxiaozhen;

public final class R$xml {
  public static final int bd_file_paths = 0x7f120000;

  public static final int meltezo_fileprovider_paths = 0x7f120001;

  public static final int file_paths = 0x7f120002;

  public static final int fileprovider_paths = 0x7f120003;

  public static final int fox_base_cache_path = 0x7f120004;

  public static final int gdt_file_path = 0x7f120005;

  public static final int gdt_file_paths = 0x7f120006;

  /**
   * keep shares its name with R$raw.keep but not its value: 0x7f120007 here versus 0x7f0e0001
   * there, because the type bytes differ. The two are not interchangeable.
   */
  public static final int keep = 0x7f120007;

  public static final int ksad_file_paths = 0x7f120008;

  public static final int magic_auth = 0x7f120009;

  public static final int magic_sync = 0x7f12000a;

  public static final int meishu_file_path = 0x7f12000b;

  public static final int network_security_config = 0x7f12000c;

  public static final int ow_file_paths = 0x7f12000d;

  public static final int provider_paths = 0x7f12000e;

  public static final int qy_file_paths = 0x7f12000f;

  public static final int standalone_badge = 0x7f120010;

  public static final int standalone_badge_gravity_bottom_end = 0x7f120011;

  public static final int standalone_badge_gravity_bottom_start = 0x7f120012;

  public static final int standalone_badge_gravity_top_start = 0x7f120013;

  public static final int standalone_badge_offset = 0x7f120014;

  public static final int update_cache_path = 0x7f120015;

  public static final int util_code_provider_paths = 0x7f120016;

  public static final int wfilepaths = 0x7f120017;

  public static final int wyads_file_paths = 0x7f120018;

  /**
   * Last entry: index 0x19 is 25, matching the 26 fields declared above.
   */
  public static final int ym_file_paths = 0x7f120019;
}
