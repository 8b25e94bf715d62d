/*
 * Gson model of the server configuration: an ordered list of ad network entries, popup settings,
 * and share and more-apps links. The accessors find entries by position or by type name. When the
 * list, the entry or its ids are missing, or the index is past the end, they return "" or -1
 * instead of throwing. A negative index passes the size checks and makes ads.get throw, so callers
 * must pass zero or more.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.util.ActivityUtils;

import java.util.List;

public class AppConfigResponse {

  @SerializedName("ads")
  @Expose
  public List<AdsItem> ads = null;

  @SerializedName("config")
  @Expose
  public PopupConfig config;

  @SerializedName("link_share")
  @Expose
  public String linkShare;

  @SerializedName("link_more_apps")
  @Expose
  public String linkMoreApps;

  /**
   * Unlike the banner and popup getters, this one also turns an appId that ActivityUtils.isEmpty
   * rejects into "".
   */
  public String getAdsAppId(int index) {
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= index) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(index).adsIds)) {
      return "";
    }
    return !ActivityUtils.isEmpty(ads.get(index).adsIds.appId) ? ads.get(index).adsIds.appId : "";
  }

  public String getBannerId(int index) {
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= index) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(index).adsIds)) {
      return "";
    }
    return ads.get(index).adsIds.banner;
  }

  public String getThumbaiId(int index) {
    if (config == null) {
      return "";
    }
    // If the entry at index has type "ironsource", the thumbai id comes from the next entry
    // instead: with ads [ironsource, admob], index 0 reads entry 1.
    index = "ironsource".equals(getAdsType(index)) ? index + 1 : index;
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= index) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(index).adsIds)) {
      return "";
    }
    return ads.get(index).adsIds.thumbai;
  }

  public String getPopupId(int index) {
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= index) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(index).adsIds)) {
      return "";
    }
    return ads.get(index).adsIds.popup;
  }

  public String getAdsType(int index) {
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= index) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(index).type)) {
      return "";
    }
    return ads.get(index).type;
  }

  /**
   * Returns "" when no entry has type "ironsource"; otherwise it returns that entry's appId as
   * stored.
   */
  public String getIronSourceAppId() {
    int position = indexOfIronSource();
    if (position == -1) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads)) {
      return "";
    }
    if (ads.size() <= position) {
      return "";
    }
    if (ActivityUtils.isEmpty(ads.get(position).adsIds)) {
      return "";
    }
    return ads.get(position).adsIds.appId;
  }

  /**
   * The first entry whose type is exactly "admob" wins; the match is case-sensitive.
   */
  public int indexOfAdmob() {
    if (ActivityUtils.isEmpty(ads)) {
      return -1;
    }

    for (int i = 0; i < ads.size(); i++) {
      if ("admob".equals(ads.get(i).type)) {
        return i;
      }
    }
    return -1;
  }

  // index of the ads network named by config.openCloseAdsNetwork, compared case-insensitively
  public int indexOfOpenCloseNetwork() {
    if (ActivityUtils.isEmpty(ads)) {
      return -1;
    }
    if (ActivityUtils.isEmpty(config)) {
      return -1;
    }

    for (int i = 0; i < ads.size(); i++) {
      // Both sides are lowercased and trimmed, so a configured " AdMob " matches an entry of type
      // "admob".
      if (ActivityUtils.isNotEmpty(config.openCloseAdsNetwork)
          && ActivityUtils.isNotEmpty(ads.get(i).type)
          && config.openCloseAdsNetwork.toLowerCase().trim().equals(ads.get(i).type.toLowerCase().trim())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * A null or empty list gives -1 rather than 0, the same sentinel the index lookups use.
   */
  public int getAdsCount() {
    if (ActivityUtils.isEmpty(ads)) {
      return -1;
    }
    return ads.size();
  }

  /**
   * Exact, case-sensitive match on "ironsource"; the first such entry wins.
   */
  public int indexOfIronSource() {
    if (ActivityUtils.isEmpty(ads)) {
      return -1;
    }

    for (int i = 0; i < ads.size(); i++) {
      if ("ironsource".equals(ads.get(i).type)) {
        return i;
      }
    }
    return -1;
  }
}
