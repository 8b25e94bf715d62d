/*
 * One ads entry: a network type string and its ids, read from the JSON field "key".
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsItem {
  @SerializedName("type")
  @Expose
  public String type;

  @SerializedName("key")
  @Expose
  public AdsIds adsIds;
}
