/*
 * Gson model of one ad network's identifiers: an app id plus banner, popup and thumbai unit ids,
 * each read from the JSON key in its annotation.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsIds {
  @SerializedName("appid")
  @Expose
  public String appId;

  @SerializedName("banner")
  @Expose
  public String banner;

  @SerializedName("popup")
  @Expose
  public String popup;

  @SerializedName("thumbai")
  @Expose
  public String thumbai;

}
