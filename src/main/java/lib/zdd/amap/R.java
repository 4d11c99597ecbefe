package lib.zdd.amap;

/**
 * Wrapper class for the resources of a specific build. Contains the resource definitions declared by the project itself
 * and all its sub projects.
 *
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0e0022;
  }

  public static final class drawable {
    private drawable() {}

    public static final int infowindow_bg2d = 0x7f07009f;

    public static final int location_marker = 0x7f0700b0;
  }
}
