/*
 * Holds the fields of one ad request, such as tag URL, slot sizes and autoplay flags; only the tag
 * URL and response can be read.
 */
package ads;

public class AdData {

  private String adTagUrl;
  private Integer linearAdSlotWidth;
  private Integer linearAdSlotHeight;
  private Integer nonLinearAdSlotWidth;
  private Integer nonLinearAdSlotHeight;
  private Boolean adWillAutoPlay;
  private Boolean adWillPlayMuted;
  private String adsResponse;

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public String getAdsResponse() {
    return adsResponse;
  }
}
