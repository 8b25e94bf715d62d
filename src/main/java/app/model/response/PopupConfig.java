/*
 * Gson model of popup and ad display settings from the server configuration. The int fields hold
 * whatever the JSON gives, and a field missing from the JSON stays 0. openCloseAdsNetwork names
 * the entry that AppConfigResponse.indexOfOpenCloseNetwork searches for.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupConfig {
  @SerializedName("display_rate_popup")
  @Expose
  public int displayRatePopup;

  @SerializedName("open_app_show_popup")
  @Expose
  public int openAppShowPopup;

  @SerializedName("close_app_show_popup")
  @Expose
  public int closeAppShowPopup;

  @SerializedName("show_popup_unlock")
  @Expose
  public int showPopupUnlock;

  @SerializedName("offset_time_show_popup")
  @Expose
  public int offsetTimeShowPopup;

  @SerializedName("offset_time_show_popup_unlock")
  @Expose
  public int offsetTimeShowPopupUnlock;

  @SerializedName("time_start_show_popup")
  @Expose
  public int timeStartShowPopup;

  @SerializedName("open_close_ads_network")
  @Expose
  public String openCloseAdsNetwork;
}
