/*
 * Public, mutable ad playback options with no behavior of their own.
 */
package ads;

import java.util.List;

public class AdSettings {

  public Double playAdsAfterTime;

  public boolean enablePreloading;

  public Integer bitrate;

  public List<String> mimeTypes;

  public Integer loadVideoTimeout;
}
